package com.teldatro.organize.common.model.mo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a user's department lookup: the user, group, organizations (O_ / department ids), statuses and deleted flag.
 */
@Data
public class DepIdsAndUserMo {
    private Integer userId;
    private Integer userGroupId;
    private String organizeId;
    private List<String> organizeIdList;
    private List<Integer> status;
    private Integer isDel;
}
