/*
 * Carries one device's status, online state, thumbnail and storage details, and nests child
 * entries of the same type; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.teldatro.device.modules.model.vo;

import com.teldatro.device.signalling.model.response.GetStorageInfoParamsRes;
import lombok.Data;

import java.util.List;

@Data
public class DeviceStatusForAppVo {
    private Integer deviceStatusId;
    private Integer deviceId;
    private String thumbUrl;
    /**
     * This self-typed list lets entries form a tree, and the generated equals and hashCode recurse
     * through it.
     */
    private List<DeviceStatusForAppVo> childList;
    private String name;
    private Integer online;
    private Long offlineTimeStamp;
    private String deviceType;
    private Integer dtype;
    private Integer channelId;
    private String mac;
    private GetStorageInfoParamsRes storageInfo;
    private Integer ptzEnable;
    private Integer thumbUrlType;
}
