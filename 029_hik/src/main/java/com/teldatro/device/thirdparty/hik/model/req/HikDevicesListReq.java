/*
 * Paged device-list query filtered by group, immutable apart from the inherited appKey and
 * keyType.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Getter;

/**
 *  设备列表 请求参数
 */
@Getter
@SuppressWarnings("unused")
public class HikDevicesListReq extends HikAppKeyReq {

    /**
     * 页码
     */
    private final Integer pageNo;

    /**
     * 每页条数
     */
    private final Integer pageSize;

    /**
     * 组编码，组的唯一标识
     */
    private final String groupNo;

    /**
     * None of the arguments is checked; appKey is stored on the base class through its setter.
     */
    public HikDevicesListReq(Integer pageNo, Integer pageSize, String groupNo, String appKey) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.groupNo = groupNo;
        super.setAppKey(appKey);
    }
}
