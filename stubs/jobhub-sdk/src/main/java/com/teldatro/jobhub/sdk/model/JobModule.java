package com.teldatro.jobhub.sdk.model;

/**
 * Stand-in for the maker's job SDK: the module owning a cron task.
 */
public enum JobModule {
    device
}
