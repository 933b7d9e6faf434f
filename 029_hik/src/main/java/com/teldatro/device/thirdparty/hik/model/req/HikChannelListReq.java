/*
 * Paged channel-list query for one device, fixed at construction and exposed only through getters.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Getter;

/**
 *  通道列表 请求参数
 */
@Getter
@SuppressWarnings("unused")
public class HikChannelListReq extends HikAppKeyReq {

    /**
     * 页码
     */
    private final Integer pageNo;

    /**
     * 每页条数
     */
    private final Integer pageSize;

    /**
     * 设备序列号
     */
    private final String deviceSerial;


    /**
     * appKey lives in the base class, so it is set through the inherited setter; no argument is
     * checked, so nulls are accepted.
     */
    public HikChannelListReq(Integer pageNo, Integer pageSize, String deviceSerial, String appKey) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.deviceSerial = deviceSerial;
        super.setAppKey(appKey);
    }
}
