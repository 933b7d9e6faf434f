/*
 * Defines one operation that takes string content and a job log, returning an int.
 */
package com.teldatro.device.modules.platform.sync;

import com.teldatro.messagehub.sdk.job.JobLog;

public interface DataSync {
    int sync(String content, JobLog jobLog);
}
