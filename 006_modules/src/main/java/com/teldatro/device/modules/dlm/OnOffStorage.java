/*
 * Reads and upserts OnOffESModel documents by id, with a day string that implementations may use
 * to pick the index.
 */
package com.teldatro.device.modules.dlm;

public interface OnOffStorage {

    OnOffSnapshot.OnOffESModel get(String id, String dayRouter);

    void upsert(OnOffSnapshot.OnOffESModel onOffESModel, String dayRouter);
}
