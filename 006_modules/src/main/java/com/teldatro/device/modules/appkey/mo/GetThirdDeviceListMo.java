/*
 * Filters for listing third-party devices. Every field is boxed, so any filter can be left absent
 * as null.
 */
package com.teldatro.device.modules.appkey.mo;

import lombok.Data;

import java.util.List;

/**
 * 第三方设备列表查询条件；pageNum 与 pageSize 同时给出时分页。
 */
@Data
public class GetThirdDeviceListMo {
    /**
     * Several department ids can be given at once, unlike the single groupId.
     */
    private List<Integer> depIds;
    private Integer groupId;
    private String appKey;
    private String channelName;
    private Integer thirdType;
    private Integer bindFlag;
    private Integer delFlag;
    private String mainDeviceSerial;
    private Integer pageNum;
    private Integer pageSize;
}
