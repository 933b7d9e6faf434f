package com.teldatro.jobhub.sdk.model;

/**
 * Stand-in for the maker's job SDK: the kinds of job.
 */
public enum JobType {
    offlineConfigure,
    sdConfigure,
    diskFormatTask,
    deviceControlReplyTask,
    videoTimeJob
}
