package com.teldatro.iohub.sdk.model.proto;

/**
 * Stand-in for the maker's export SDK: the progress log of an export.
 */
public interface LimitLogger {

    void log(String content);
}
