package com.teldatro.jobhub.sdk.client;

/**
 * Stand-in for the maker's job SDK: the progress log of one run of a cron task.
 */
public interface JobLog extends com.teldatro.kernel.shared.vclient.JobLog {
}
