/*
 * Holds OnOffSnapshot instances keyed by string in a concurrent map for access from several
 * threads.
 */
package com.teldatro.device.modules.dlm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OnOffSnapshotGroup {
    final Map<String, OnOffSnapshot> onOffSnapshotMap = new ConcurrentHashMap<>();


}
