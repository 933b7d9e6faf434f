package com.teldatro.device.platform.api.job;

import lombok.Data;

/**
 * One run of a scheduled task as handed to the executors: its id, type, group and task data.
 */
@Data
public class ScheduledTaskExecution {

    private String id;

    private String taskData;

    private String type;

    private String group;
}
