/*
 * Holds a group id and a list of device strings named nvrMacList; Lombok generates accessors.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class GetDeviceStoragesFeignMo {

    /**
     * 分组id
     */
    private Integer groupId;

    /**
     * 设备校验码列表
     */
    private List<String> nvrMacList;
}
