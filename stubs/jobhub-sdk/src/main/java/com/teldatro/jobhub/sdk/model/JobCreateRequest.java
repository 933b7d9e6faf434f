package com.teldatro.jobhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the maker's job SDK: a job, i.e. a batch of device tasks.
 */
@Data
public class JobCreateRequest {
    private String type;
    private Integer userId;
    private Integer groupId;
    private Integer deviceAffectCount;
    private Long cfgVer;
    private String jsonStr;
}
