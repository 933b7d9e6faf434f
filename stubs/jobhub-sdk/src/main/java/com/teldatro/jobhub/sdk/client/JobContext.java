package com.teldatro.jobhub.sdk.client;

/**
 * Stand-in for the maker's job SDK: which cron task a run belongs to.
 */
public record JobContext(Long id, String name, String args) {
}
