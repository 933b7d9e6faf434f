/*
 * Serializable value object for one device's status-report row: identity, online and link state,
 * certificate validity, offline and online millisecond counts, and shop and organization fields.
 */
package com.teldatro.device.modules.reportdevice.vo.open;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field below.
 */
@Data
public class DeviceStatusReportOpenVo implements Serializable {
    /**
     * A fixed version id lets Java serialization read older streams while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -6963760991159694198L;

    /**
     * 设备id
     */
    private Integer deviceId;
    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * MAC地址
     */
    private String mac;

    /**
     * 在线状态
     */
    private Integer online;
    private String dtype;
    private String deviceType;
    private String createTime;
    /**
     * 链路名称
     */
    private String depName;
    /**
     * 链路状态
     */
    private Integer depOpenStatus;
    /**
     * 证书状态 0:过期 1:有效
     */
    private Integer validateStatus;
    private String depTel;
    /**
     * 离线时间（时间戳） 单位毫秒
     */
    private long offlineTimeStamp;
    /**
     * 上线毫秒数
     */
    private Long onlineTimeStamp;



    private String shopId;
    private Integer menDianId;
    private String orgName;
    private String tagNames;



}
