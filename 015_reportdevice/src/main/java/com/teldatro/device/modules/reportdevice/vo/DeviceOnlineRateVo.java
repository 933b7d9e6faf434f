/*
 * Holds online and total device counts, overall and per device category, as serializable primitive
 * ints that start at zero, with Lombok-generated accessors.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 在线率
 */
@Data
public class DeviceOnlineRateVo implements Serializable {
    private static final long serialVersionUID = -6963760991159694198L;

    private int deviceOnlineNum = 0;

    private int deviceTotal = 0;

    private int nvrOnlineNum = 0;

    private int nvrTotal = 0;

    private int ipcOnlineNum = 0;

    private int ipcTotal = 0;

    private int pcOnlineNum = 0;

    private int pcTotal = 0;

    /**
     * These two counters have no explicit initializer, but as primitive ints they still default to
     * zero.
     */
    private int gatewayIpcOnlineNum;

    private int gatewayIpcTotal;

}
