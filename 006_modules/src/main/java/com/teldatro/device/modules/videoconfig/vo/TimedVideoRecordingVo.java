/*
 * Lombok-backed value object holding one device's timed recording setup: store and device
 * identity, connection state, an all-day flag and custom begin/end time sections.
 */
package com.teldatro.device.modules.videoconfig.vo;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString; field values such as online are not
 * range-checked.
 */
@Data
public class TimedVideoRecordingVo {

    /**
     * 设备数据库id
     */
    private Integer deviceStatusId;
    /**
     * 门店id
     */
    private Integer depId;
    /**
     * 设备名称
     */

    private String deviceName;
    /**
     * 门店名称
     */
    private String depName;
    /**
     * 设备mac
     */
    private String mac;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 0是正常，1是心跳断线，2是离线
     */
    private Integer online;
    /**
     * 是否全天录像 1是 0否
     */
    private Integer allTimeRecord;
    /**
     * 自定义区间
     */
    private List<TimeSectionInfosDTO> timeSectionInfos;

    /**
     * Static, so sections exist without an outer instance; begin and end are unparsed strings.
     */
    @Data
    public static class TimeSectionInfosDTO {
        /**
         * 开始时间
         */
        private String begin;
        /**
         * 结束时间
         */
        private String end;
    }

}
