/*
 * Jackson binds a device configuration response into this Lombok-generated data holder, with
 * identity and version strings at the top level and the settings in a nested ConfigInfo; unknown
 * JSON properties are skipped at both levels.
 */
package com.teldatro.device.thirdparty.aispeech.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 获取设备配置信息的返回对象
 **/
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceConfigRes {
    /**
     * Stays null when the response has no configInfo object.
     */
    private ConfigInfo configInfo;
    private String deviceType;
    private String snCode;
    private String sysVersion;
    private String version4G;

    /**
     * Declared static so Jackson can build it without an enclosing instance.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConfigInfo {
        /**
         * These are Integer wrappers, so a key missing from the response stays null and can be
         * told apart from an explicit 0.
         */
        private Integer bleSwitch;
        private Integer eraseMode;
        private Integer keepOn;
        private Integer keyEnd;
        private Integer keyRecordEnable;
        private Integer ledBright;
        private Integer recordAuto;
        private Integer recordFmt;
        private Integer recordIgnoreTime;
        private Integer recordLed;
        private Integer recordMode;
        private Integer recordOrigin;
        private Integer recordSectionTime;
        private Integer recordTime;
        private Integer shutdown4gSoc;
        private Integer shutdownVolt;
        private Integer uploadMode;
        private Integer uploadRate;
        private Integer uploadSocLowest;
        private Integer uploadTotalTime;
        private Integer usboutOn;
        private Integer warningSoc;
    }
}
