/*
 * Request for one remote zoom command on a camera channel: device identifiers, a command code,
 * four integer parameters and a time value. The class passes these through unchanged and checks
 * nothing. Its toString lists all nine fields for logging.
 */
package com.teldatro.device.signalling.model.request;

/**
 * <h>PtzQwtPlotZoomerByNvrMo 远程变焦</h>
 */
public class PtzQwtPlotZoomerByNvrMo {

    private String ipcMac;
    private Integer channelId;
    private String devType;
    /**
     * Nothing here ties cmd to the para1 to para4 fields it uses. Any combination is stored as
     * given, and unused parameters may be left null.
     */
    private Integer cmd;
    private Integer para1;
    private Integer para2;
    private Integer para3;
    private Integer para4;
    private Integer time;

    public String getIpcMac() {
        return ipcMac;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getPara1() {
        return para1;
    }

    public void setPara1(Integer para1) {
        this.para1 = para1;
    }

    public Integer getPara2() {
        return para2;
    }

    public void setPara2(Integer para2) {
        this.para2 = para2;
    }

    public Integer getPara3() {
        return para3;
    }

    public void setPara3(Integer para3) {
        this.para3 = para3;
    }

    public Integer getPara4() {
        return para4;
    }

    public void setPara4(Integer para4) {
        this.para4 = para4;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * Writes the fields in declaration order and quotes the two string fields, so a null shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PtzQwtPlotZoomerByNvrMo{" +
                "ipcMac='" + ipcMac + '\'' +
                ", channelId=" + channelId +
                ", devType='" + devType + '\'' +
                ", cmd=" + cmd +
                ", para1=" + para1 +
                ", para2=" + para2 +
                ", para3=" + para3 +
                ", para4=" + para4 +
                ", time=" + time +
                '}';
    }
}
