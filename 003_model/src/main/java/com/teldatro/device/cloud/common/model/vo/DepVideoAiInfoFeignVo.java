/*
 * Per-device summary of online state, name and usable algorithm codes, with Lombok @Data supplying
 * the accessors.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

import java.util.List;

@Data
public class DepVideoAiInfoFeignVo {
    // 期望相关设备ID
    private Integer deviceId;
    // 1:在线 0:离线
    private Integer online;
    // 设备名称
    private String deviceName;
    // 可用算法集合
    private List<String> canUseAlgoCodeList;
    // 设备类型是否支持摄像回放(1-是; 0-否)
    private Integer supportVideoFlag = 1;
}
