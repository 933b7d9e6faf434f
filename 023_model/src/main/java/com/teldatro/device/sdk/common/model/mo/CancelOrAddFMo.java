/*
 * Plain data holder with Lombok accessors, built either empty and filled by setters or with all
 * four values at once.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

/**
 * 设备加入某个群组入参
 */
@Data
public class CancelOrAddFMo {

    /**
     * 设备的唯一id
     */
    private List<Integer> deviceStatusIdList;

    /**
     * 目标群组id
     */
    private Integer targetGroupId;


    /**
     * 群组所属的门店或区域的用户id
     */
    private Integer userId;

    /**
     * 被选中的群组所属的门店或者区域的群组id
     */
    private Integer userGroupId;

    /**
     * Needed because declaring the four-argument constructor removes Java's implicit no-argument
     * one.
     */
    public CancelOrAddFMo() {
    }

    /**
     * Stores the given list reference itself, not a copy.
     */
    public CancelOrAddFMo(List<Integer> deviceStatusIdList, Integer targetGroupId, Integer userId, Integer userGroupId) {
        this.deviceStatusIdList = deviceStatusIdList;
        this.targetGroupId = targetGroupId;
        this.userId = userId;
        this.userGroupId = userGroupId;
    }
}
