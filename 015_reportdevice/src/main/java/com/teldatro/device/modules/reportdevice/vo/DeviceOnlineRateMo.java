/*
 * Carries the filters for a device online-rate query (enterprise, organization, device types,
 * status flags and department tags), with Lombok @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.util.List;

import lombok.Data;

/**
 * 查询设备在线率
 */
@Data
public class DeviceOnlineRateMo {

    private Integer enterpriseId;
    private String organizeId;
    private List<String> deviceTypeList;
    /** 全部，在线，离线*/
    private Integer type;
    /** 离线时间*/
    private int offlineSecond = 0;

    private Integer deptStatus;
    private Integer validateStatus;
    private List<Integer> deptTagList;
}
