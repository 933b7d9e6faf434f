package com.teldatro.organize.common.model.pojo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a department query by user, group, ids, organization/tag type ids and statuses.
 */
@Data
public class DepAndTagsPojo {
    private Integer userId;
    private Integer groupId;
    private List<Integer> departmentIds;
    private List<String> typeIds;
    private List<Integer> openStatue;
    private List<Integer> validateStatus;
    private Boolean containAll;
}
