/*
 * Carries filter criteria for a device online-status query: device ids, delete flag, department
 * and group scope, brand types, fuzzy name and type text, and flags for platform id and RTSP
 * video. mainTable is meant to hold one of the two table-name constants.
 */
package com.teldatro.device.modules.platform.mysql.query;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class DeviceStatusForOnlineQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 设备表
     */
    public static final String MAIN_TABLE_DEVICES = "devices";

    /**
     * 设备状态表
     */
    public static final String MAIN_TABLE_DEVICE_STATUS = "devices_status";

    /**
     * 设备表主键
     */
    private List<Integer> ids;

    /**
     * 已删除标识
     */
    private Integer deleteFlag;

    /**
     * 部门Id列表
     */
    private List<Long> depIdList;

    /**
     * 集团
     */
    private Integer groupId;

    /**
     * 首先查询的表: devices 或者 devices_status
     */
    private String mainTable;

    /**
     * 设备类型, 海康、海信等设备厂商品牌标识
     */
    private List<Integer> dtypeList;

    /**
     * 模糊搜索: 设备名称
     */
    private String deviceName;

    /**
     * 模糊搜索: 设备类型
     */
    private String deviceType;

    /**
     * 平台id非空
     */
    private Boolean platformIdNotNull;

    /**
     * 无RTSP视频标识
     */
    private Boolean noRtspVideoFlag;
}
