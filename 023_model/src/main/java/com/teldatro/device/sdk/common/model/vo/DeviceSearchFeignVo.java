/*
 * Plain holder for device identity, department and channel fields; Lombok @Data generates the
 * accessors, and every Integer field defaults to null.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * @ClassName DeviceSearchFeignVo
 * @Description : 设备搜索类用于接受device服务返回相关信息
 */
@Data
public class DeviceSearchFeignVo {
    private Integer deviceStatusId;
    private String deviceMac;
    private Integer deviceVideoId;
    private String deviceName;
    private String depName;
    private Integer depId;
    private Integer channelId;
    private Integer dtype;

}
