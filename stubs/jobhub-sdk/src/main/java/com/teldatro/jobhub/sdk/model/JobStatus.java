package com.teldatro.jobhub.sdk.model;

/**
 * Stand-in for the maker's job SDK: the states of a job or task.
 */
public enum JobStatus {
    INIT,
    SUCCESS,
    FAIL,
    COMPLETED
}
