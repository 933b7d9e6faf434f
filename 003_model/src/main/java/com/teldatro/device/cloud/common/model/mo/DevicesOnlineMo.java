/*
 * Serializable record of one device's online state: its id, name, status-table id and a 0/1 online
 * flag; Lombok's @Data supplies all accessors.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

import java.io.Serializable;

@Data
public class DevicesOnlineMo implements Serializable {

    private static final long serialVersionUID = -9060336682244083496L;
    /**
     * 设备id。
     */
    private Integer devicesId;

    /**
     * 0:offline 1:online
     */
    private Integer onlineFlag;

    /**
     * 设备状态表id
     */
    private Integer deviceStatusId;

    /**
     * 设备名称
     */
    private String deviceName;
}
