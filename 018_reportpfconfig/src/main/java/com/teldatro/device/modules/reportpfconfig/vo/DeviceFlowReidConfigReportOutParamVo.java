/*
 * Holds one row of a device configuration report as text values plus one Boolean flag. It can be
 * filled either through the Lombok no-argument constructor and generated setters or through the
 * nested Builder. The Builder gathers values by chained calls, and build() hands the builder to
 * the private constructor, which copies them into a new instance. Any field never set stays null.
 */
package com.teldatro.device.modules.reportpfconfig.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 配置报表参数
 **/
@Data
@NoArgsConstructor
public class DeviceFlowReidConfigReportOutParamVo {
    /** 门店名称 */
    private String depName;

    /** 设备名称 */
    private String deviceName;

    /** 设备型号 */
    private String deviceType;

    /** 设备mac */
    private String mac;

    /** 全天合并 */
    private String allDayMerging;

    /** 进店顾客模式 */
    private String enableStorePasserbyStr;

    /** 对比阈值 */
    private String employeeCompareLevelStr;

    /** 人员携带状态功能 */
    private Boolean employeeTimeMarkEnable;

    /** 设置时间 */
    private String employeeTimeMarkTime;

    /** 人员轨迹连续性 */
    private String employeeTrackTimeThresholdStr;

    /**
     * Copies every builder field. All of them are Strings or a Boolean, so setting a builder value
     * again later does not change an object already built.
     */
    private DeviceFlowReidConfigReportOutParamVo(Builder builder) {
        depName = builder.depName;
        deviceName = builder.deviceName;
        deviceType = builder.deviceType;
        mac = builder.mac;
        allDayMerging = builder.allDayMerging;
        enableStorePasserbyStr = builder.enableStorePasserbyStr;
        employeeCompareLevelStr = builder.employeeCompareLevelStr;
        // This is a boxed Boolean, so a null passes through unchanged and stays distinct from
        // false.
        employeeTimeMarkEnable = builder.employeeTimeMarkEnable;
        employeeTimeMarkTime = builder.employeeTimeMarkTime;
        employeeTrackTimeThresholdStr = builder.employeeTrackTimeThresholdStr;
    }

    /**
     * Values sit in plain fields until build(). One builder may be reused, and each build() call
     * yields a separate object from the builder's current values.
     */
    public static class Builder {
        private String depName;
        private String deviceName;
        private String deviceType;
        private String mac;
        private String allDayMerging;
        private String enableStorePasserbyStr;
        private String employeeCompareLevelStr;
        private Boolean employeeTimeMarkEnable;
        private String employeeTimeMarkTime;
        private String employeeTrackTimeThresholdStr;

        /**
         * Each setter stores its value as given, with no null or format check, and returns the
         * same builder so calls chain, e.g. new Builder().depName(d).mac(m).build().
         */
        public Builder depName(String depName) {
            this.depName = depName;
            return this;
        }

        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder allDayMerging(String allDayMerging) {
            this.allDayMerging = allDayMerging;
            return this;
        }

        public Builder enableStorePasserbyStr(String enableStorePasserbyStr) {
            this.enableStorePasserbyStr = enableStorePasserbyStr;
            return this;
        }

        public Builder employeeCompareLevelStr(String employeeCompareLevelStr) {
            this.employeeCompareLevelStr = employeeCompareLevelStr;
            return this;
        }

        public Builder employeeTimeMarkEnable(Boolean employeeTimeMarkEnable) {
            this.employeeTimeMarkEnable = employeeTimeMarkEnable;
            return this;
        }

        public Builder employeeTimeMarkTime(String employeeTimeMarkTime) {
            this.employeeTimeMarkTime = employeeTimeMarkTime;
            return this;
        }

        public Builder employeeTrackTimeThresholdStr(String employeeTrackTimeThresholdStr) {
            this.employeeTrackTimeThresholdStr = employeeTrackTimeThresholdStr;
            return this;
        }

        public DeviceFlowReidConfigReportOutParamVo build() {
            return new DeviceFlowReidConfigReportOutParamVo(this);
        }
    }
}
