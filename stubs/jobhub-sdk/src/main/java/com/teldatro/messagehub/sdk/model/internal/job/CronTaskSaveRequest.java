package com.teldatro.messagehub.sdk.model.internal.job;

import lombok.Data;

/**
 * Stand-in for the maker's message hub SDK: a cron task calling the URI with the args; with
 * lockName, a task saved again under the same name replaces the earlier one.
 */
@Data
public class CronTaskSaveRequest {
    private String name;
    private Boolean lockName;
    private Integer createBy;
    private Integer modifyBy;
    private String uri;
    private String args;
    private String cron;
}
