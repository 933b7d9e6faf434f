/*
 * Contract for running a scheduled task execution, with each call paired with a job log.
 */
package com.teldatro.device.platform.api.job;

/**
 * JobTask 执行类
 */
public interface JobTaskExecutor {

    /**
     * 该方法返回是否能处理该对象
     */
    default boolean accept(ScheduledTaskExecution execution, JobLog jobLog) {
        // An implementation that keeps this default declines every execution.
        return false;
    }

    void execute(ScheduledTaskExecution execution, JobLog jobLog);
}
