package com.teldatro.jobhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the maker's job SDK: one device task of a job. With a topic, its jsonStr is sent
 * there keyed by partitionKey, for the task's consumer to run.
 */
@Data
public class TaskCreateRequest {
    private String jobId;
    private String type;
    private String group;
    private String status;
    private String desc;
    private String completedDesc;
    private Integer userId;
    private Integer groupId;
    private Integer deviceStatusId;
    private String mac;
    private String deviceType;
    private String dType;
    private String deviceName;
    private Integer deptId;
    private String deptName;
    private Long cfgVer;
    private String jsonStr;
    private String topic;
    private String partitionKey;
}
