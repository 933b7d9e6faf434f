/*
 * Holds the settings of a park request for one camera: a mac and channel, enable, device and park
 * type values, a wait time, a preset index, and a user name and password. All numeric fields are
 * Integer and start null, and every setter is void, so values are set one call at a time.
 */
package com.teldatro.device.signalling.model.request;

public class SetOnvifParkReqReq {

    /**
     * The mac is held as a plain String and is not validated or normalised here.
     */
    private String ipcMac;

    private Integer channelId;

    /**
     * Integer, not Boolean, so the enable state is passed as a number, and null leaves it unset.
     */
    private Integer parkEnable;

    private Integer devType;

    private Integer parkType;

    /**
     *  寻停倒计时
     */
    private Integer parkWaitTime;

    /**
     *  预置点索引
     */
    private Integer presetNum;

    private String userName;

    private String passWord;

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

    public Integer getParkEnable() {
        return parkEnable;
    }

    public void setParkEnable(Integer parkEnable) {
        this.parkEnable = parkEnable;
    }

    public Integer getDevType() {
        return devType;
    }

    public void setDevType(Integer devType) {
        this.devType = devType;
    }

    public Integer getParkType() {
        return parkType;
    }

    public void setParkType(Integer parkType) {
        this.parkType = parkType;
    }

    public Integer getParkWaitTime() {
        return parkWaitTime;
    }

    public void setParkWaitTime(Integer parkWaitTime) {
        this.parkWaitTime = parkWaitTime;
    }

    public Integer getPresetNum() {
        return presetNum;
    }

    public void setPresetNum(Integer presetNum) {
        this.presetNum = presetNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
