/*
 * Jackson maps a third-party response about a device's SIM card and data usage onto this Lombok
 * bean, ignoring unknown JSON properties. A nested object repeats the top-level package and period
 * field names.
 */
package com.teldatro.device.thirdparty.aispeech.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceFlowInfoRes {
    /**
     * Kept as Integer, so an absent status stays null rather than zero.
     */
    private Integer dicCardStatus;
    private String iccid;
    private String imei;
    private String mac;
    private MainPackageInfo mainPackage;
    private String mainPackageName;
    private String period;
    private String periodStartDate;
    private String periodStopDate;
    private String startDate;
    private String stopDate;
    /**
     * Flow totals and percentages stay strings, leaving any numeric parsing to callers.
     */
    private String totalMainPackageFlow;
    private String usePercent;
    private String monthUsedTotalFlow;
    private String msisdn;
    private String snCode;
    private String totalFlow;


    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MainPackageInfo{
        private String mainPackageName;
        private String period;
        private String periodStartDate;
        private String periodStopDate;
        private String startDate;
        private String stopDate;
        private String totalMainPackageFlow;
        private String usePercent;
    }
}
