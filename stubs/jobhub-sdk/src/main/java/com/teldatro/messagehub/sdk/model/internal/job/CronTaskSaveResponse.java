package com.teldatro.messagehub.sdk.model.internal.job;

import lombok.Data;

/**
 * Stand-in for the maker's message hub SDK: the saved cron task's id.
 */
@Data
public class CronTaskSaveResponse {
    private Long id;
}
