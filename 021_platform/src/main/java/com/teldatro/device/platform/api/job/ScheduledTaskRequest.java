package com.teldatro.device.platform.api.job;

import lombok.Data;

/**
 * A scheduled task to store; without an id the store picks one.
 */
@Data
public class ScheduledTaskRequest {

    private String id;

    private String taskData;
}
