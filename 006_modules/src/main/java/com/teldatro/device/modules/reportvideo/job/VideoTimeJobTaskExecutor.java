/*
 * A Spring-registered JobTaskExecutor for executions of type VIDEO_TIME. It parses the execution's
 * task data as an ISO date and passes it, with the execution id, to
 * SimpleVideoTimeGetJob.generate. It then records the outcome through JobFacade.
 */
package com.teldatro.device.modules.reportvideo.job;

import com.teldatro.device.platform.api.JobFacade;
import com.teldatro.device.platform.api.job.JobLog;
import com.teldatro.device.platform.api.job.JobTaskExecutor;
import com.teldatro.device.platform.api.job.JobTaskType;
import com.teldatro.device.platform.api.job.ScheduledTaskExecution;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Runs VIDEO_TIME tasks: the task data is the day (yyyy-MM-dd) whose recording times are fetched.
 */
@Component
public class VideoTimeJobTaskExecutor implements JobTaskExecutor {

    @Autowired
    private SimpleVideoTimeGetJob simpleVideoTimeGetJob;

    @Autowired
    private JobFacade jobFacade;

    @Override
    public boolean accept(ScheduledTaskExecution execution, JobLog jobLog) {
        // Compares against the enum constant's name, so the execution type must match it exactly,
        // case included.
        return JobTaskType.VIDEO_TIME.name().equals(execution.getType());
    }

    @Override
    public void execute(ScheduledTaskExecution execution, JobLog jobLog) {
        // Any exception marks the execution failed with its message instead of propagating,
        // including a DateTimeParseException from bad task data. Success is recorded only after
        // generate returns.
        try {
            simpleVideoTimeGetJob.generate(LocalDate.parse(execution.getTaskData()), execution.getId());
            jobFacade.updateAsSuccess(execution.getId());
        } catch (Exception e) {
            jobFacade.updateAsError(execution.getId(), e.getMessage());
        }
    }
}
