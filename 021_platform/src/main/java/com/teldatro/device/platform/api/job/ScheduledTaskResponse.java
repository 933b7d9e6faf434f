package com.teldatro.device.platform.api.job;

import lombok.Data;

/**
 * The id a stored scheduled task got, and whether storing it succeeded.
 */
@Data
public class ScheduledTaskResponse {

    private String id;

    private boolean success;
}
