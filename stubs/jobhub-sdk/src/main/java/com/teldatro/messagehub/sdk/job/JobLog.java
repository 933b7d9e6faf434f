package com.teldatro.messagehub.sdk.job;

/**
 * Stand-in for the maker's message hub SDK: the progress log of one run of a scheduled bean call.
 */
public interface JobLog extends com.teldatro.kernel.shared.vclient.JobLog {
}
