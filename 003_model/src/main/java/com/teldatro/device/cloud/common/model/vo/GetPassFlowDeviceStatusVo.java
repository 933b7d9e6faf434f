/*
 * Holds one device status record; Lombok generates all accessors, and no field is validated.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

@Data
public class GetPassFlowDeviceStatusVo
{
    private Integer deviceStatusId;
    private String mac;
    private String mac1;
    private String deviceType;
    private String deviceName;
    private Integer dType;
    private Integer depId;
    private String capability;
    private Integer startTime;
    private Integer endTime;
    private String ability;
    private String extendCapacity;
    private Integer enterpriseId;
    private Integer isPassengerFlow;
    private Integer isHotspot;
    /**
     * Primitive int, so it defaults to 0 where the Integer fields default to null.
     */
    private int passFlowUseDepTimeFlag;
}
