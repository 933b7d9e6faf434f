/*
 * Data holder for one device's reported state, such as battery, charging, GPS, SIM and modem ids,
 * storage, recording settings and versions. Jackson fills it from JSON and Lombok generates its
 * accessors.
 */
package com.teldatro.device.sdk.common.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * With ignoreUnknown, Jackson skips JSON properties that have no matching field instead of
 * throwing, so extra keys in a response do not break mapping.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceInfoFeignVo {

    // 自动录音
    private Integer autoRecord;

    // 设备电量
    private Integer batteryPer;

    // 充电状态
    private Integer chargeFlag;

    // 设备型号
    private String deviceType;

    // gps状态
    private Integer gpsStatus;

    // 设备卡号（4G卡）
    private String iccid;

    // 设备4G模块号
    private String imei;

    // 设备剩余空间
    private Integer leftSpace;

    // 设备在离线状态
    private Integer online;

    // 录音忽略时间
    private Integer recordIgnoreTime;

    // 设备录音状态
    private Integer recordStatus;

    // 设备信号
    private Integer signalQuality;

    // 设备唯一id
    private String snCode;

    // 设备系统时间
    private String sysTime;

    // 设备总的存储空间
    private Integer totalSpace;

    // 设备状态更新时间
    private String updateTime;

    // 设备版本号
    private String version;

    // 设备4G版本号
    private String version4G;
}
