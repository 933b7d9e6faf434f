/*
 * Serializable request parameters for downloading one device's video between a start and an end
 * time on behalf of a user. Most setters return this, so calls can be chained, e.g. new
 * VideoDownloadFeignMo().setDeviceId(5).setUserId(7). setType, setPlayrate and
 * setPlayCloudMediaFlag return void and must be called as separate statements. type and preemption
 * start at 1, and every other field starts at null.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;

public class VideoDownloadFeignMo implements Serializable {
    private static final long serialVersionUID = 8375214472810008742L;
    //期望下载的设备id
    private Integer deviceId;
    //视频开始时间
    private String startTime;
    //视频结束时间
    private String endTime;
    // 用户id
    private Integer userId;
    // 来源, 默认为1
    private Integer type = 1;
    // 设备本身倍速
    private Integer playrate;
    // 判断是否抢占式 1-是，0-否，默认为1
    private Integer preemption = 1;
    // 点播画中画标记
    private Integer playCloudMediaFlag;

    public Integer getDeviceId() {
        return deviceId;
    }

    public VideoDownloadFeignMo setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public VideoDownloadFeignMo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public VideoDownloadFeignMo setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public Integer getUserId() {
        return userId;
    }

    public VideoDownloadFeignMo setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns void, unlike the chained setters, so it cannot sit in a setter chain; passing null
     * replaces the default of 1.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPreemption() {
        return preemption;
    }

    public VideoDownloadFeignMo setPreemption(Integer preemption) {
        this.preemption = preemption;
        return this;
    }

    public Integer getPlayrate() {
        return playrate;
    }

    public void setPlayrate(Integer playrate) {
        this.playrate = playrate;
    }

    public Integer getPlayCloudMediaFlag() {
        return playCloudMediaFlag;
    }

    public void setPlayCloudMediaFlag(Integer playCloudMediaFlag) {
        this.playCloudMediaFlag = playCloudMediaFlag;
    }

    @Override
    public String toString() {
        // Quotes the two time strings but not the numbers; a null field prints as null, e.g.
        // startTime='null'.
        return "VideoDownloadFeignMo{" +
                "deviceId=" + deviceId +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userId=" + userId +
                ", type=" + type +
                ", playrate=" + playrate +
                ", preemption=" + preemption +
                ", playCloudMediaFlag=" + playCloudMediaFlag +
                '}';
    }
}
