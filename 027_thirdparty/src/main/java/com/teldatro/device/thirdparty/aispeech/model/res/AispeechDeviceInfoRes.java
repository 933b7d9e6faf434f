package com.teldatro.device.thirdparty.aispeech.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * @description: DeviceInfoRes
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class AispeechDeviceInfoRes {
    //录音状态：0不录音 1正在录音
    private Integer autoRecord;
    //电池电量（正数表示电池电量百分比，负数表示使用电源）
    private Integer batteryPer;
    //充电状态（0不在充电 1充电）
    private Integer chargeFlag;
    //设备型号
    private String deviceType;
    //GPS状态：0 不在线 1在线
    private Integer gpsStatus;
    //sim卡真实号码
    private String iccid;
    //设备序列号
    private String imei;
    /**
     * Boxed so that a response without this key leaves it null rather than 0. Check for null
     * before doing arithmetic with totalSpace.
     */
    private Integer leftSpace;
    //在线标识：0离线1在线
    private Integer online;
    //忽略小于多少秒的录音
    private Integer recordIgnoreTime;
    //录音设备启动状态：0关机1开机
    private Integer recordStatus;
    //GSM信号强度，hammer设备为wifi强度（0-31）
    private Integer signalQuality;
    //设备唯一号
    private String snCode;
    //系统时间
    private String sysTime;
    /**
     * May be null. Check for null and zero before dividing leftSpace by it.
     */
    private Integer totalSpace;
    //最后在线时间
    private String updateTime;
    //设备版本号
    private String version;
    /**
     * Bound from the JSON key "version4G" and kept apart from version.
     */
    private String version4G;

}
