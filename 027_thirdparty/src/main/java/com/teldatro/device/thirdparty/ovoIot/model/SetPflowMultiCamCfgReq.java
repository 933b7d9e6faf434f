/*
 * Plain mutable request body holding a run mode and the host and mac of a master box. Its
 * hand-written getters and setters store and return values without checks, so null passes through.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

/**
 * 人流量统计多视（补盲功能） 主分析盒设置请求 body
 */
public class SetPflowMultiCamCfgReq {

    /**
     * 运行模型
     */
    private Integer runMode;

    /**
     * 主分析盒host
     */
    private String masterHost;

    /**
     * 主分析盒mac
     */
    private String masterMac;

    public Integer getRunMode() {
        return runMode;
    }

    public void setRunMode(Integer runMode) {
        this.runMode = runMode;
    }

    public String getMasterHost() {
        return masterHost;
    }

    public void setMasterHost(String masterHost) {
        this.masterHost = masterHost;
    }

    public String getMasterMac() {
        return masterMac;
    }

    public void setMasterMac(String masterMac) {
        this.masterMac = masterMac;
    }

    @Override
    public String toString() {
        // The two string fields are wrapped in single quotes but runMode is not, and a null field
        // prints as null.
        return "SetPflowMultiCamCfgReq{" +
                "runMode=" + runMode +
                ", masterHost='" + masterHost + '\'' +
                ", masterMac='" + masterMac + '\'' +
                '}';
    }
}
