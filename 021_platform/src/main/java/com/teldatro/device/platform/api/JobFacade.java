/*
 * Declares job operations: insert a scheduled task request to get a response, then mark a task by
 * id as failed with an error, succeeded, or cancelled with a reason.
 */
package com.teldatro.device.platform.api;

import com.teldatro.device.platform.api.job.ScheduledTaskRequest;
import com.teldatro.device.platform.api.job.ScheduledTaskResponse;

public interface JobFacade {

    ScheduledTaskResponse insert(ScheduledTaskRequest request);

    void updateAsError(String id, String error);

    void updateAsSuccess(String id);

    void cancel(String id, String reason);
}
