/*
 * Holds a run mode and a master host and mac, with a toString that prints all three and quotes the
 * two strings.
 */
package com.teldatro.device.signalling.model.request;

public class SetPflowMultiCamCfgReq {

    /**
     * Integer, so an absent run mode stays null and toString prints runMode=null.
     */
    private Integer runMode;
    private String masterHost;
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

    /**
     * The strings are quoted, so an empty host prints masterHost='' while a null one prints
     * masterHost='null'.
     */
    @Override
    public String toString() {
        return "SetPflowMultiCamCfgReq{" +
                "runMode=" + runMode +
                ", masterHost='" + masterHost + '\'' +
                ", masterMac='" + masterMac + '\'' +
                '}';
    }
}
