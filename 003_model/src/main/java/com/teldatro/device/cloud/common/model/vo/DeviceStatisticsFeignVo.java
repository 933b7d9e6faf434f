/*
 * Carries three online/total count pairs, for devices, shops and video, as plain int fields that
 * are set and read one by one. Nothing here computes them or checks that an online count stays
 * within its total.
 */
package com.teldatro.device.cloud.common.model.vo;

public class DeviceStatisticsFeignVo {

    private static final long serialVersionUID = -6963760991159694198L;
    /**
     * 设备在线
     */
    private int deviceOnline;

    /**
     * 设备总数
     */
    private int deviceTotal;

    /**
     * 门店在线
     */
    private int shopOnline;

    /**
     * 门店总数
     */
    private int shopTotal;

    /**
     * 视频-在线
     */
    private int videoOnline;

    /**
     * 视频总数
     */
    private int videoTotal;


    /**
     * Counts are primitive int, so a field never set reads as 0 and cannot be told apart from a
     * real zero. A caller deriving a rate, e.g. 3 online of 5 total giving 60 percent, must guard
     * against a zero total itself.
     */
    public int getDeviceOnline() {
        return deviceOnline;
    }

    public void setDeviceOnline(int deviceOnline) {
        this.deviceOnline = deviceOnline;
    }

    public int getDeviceTotal() {
        return deviceTotal;
    }

    public void setDeviceTotal(int deviceTotal) {
        this.deviceTotal = deviceTotal;
    }

    public int getShopOnline() {
        return shopOnline;
    }

    public void setShopOnline(int shopOnline) {
        this.shopOnline = shopOnline;
    }

    public int getShopTotal() {
        return shopTotal;
    }

    public void setShopTotal(int shopTotal) {
        this.shopTotal = shopTotal;
    }

    public int getVideoOnline() {
        return videoOnline;
    }

    public void setVideoOnline(int videoOnline) {
        this.videoOnline = videoOnline;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    @Override
    public String toString() {
        // Prints all six counts unquoted in field order, e.g. deviceOnline=3, deviceTotal=5.
        return "DeviceStatisticsFeignVo{" +
                "deviceOnline=" + deviceOnline +
                ", deviceTotal=" + deviceTotal +
                ", shopOnline=" + shopOnline +
                ", shopTotal=" + shopTotal +
                ", videoOnline=" + videoOnline +
                ", videoTotal=" + videoTotal +
                '}';
    }
}
