package com.teldatro.jobhub.sdk.client;

/**
 * Stand-in for the maker's job SDK: a bean run by a cron task.
 */
public interface JobTaskListener {

    void on(JobContext jobContext, JobLog jobLog);
}
