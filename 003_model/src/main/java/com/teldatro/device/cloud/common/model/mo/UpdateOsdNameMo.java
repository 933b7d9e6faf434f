/*
 * Serializable request to change an on-screen display name, naming both a device id and a device
 * status id along with the new text and a character position. All setters return this, so the
 * object can be built in one chain, and none of them checks for null or range.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;

public class UpdateOsdNameMo implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = -7810717284729697205L;

    /**
     * 设备ID
     */
    private Integer devicesId;
    /**
     * deviceStatus对象id
     */
    private Integer deviceStatusId;
    /**
     * osd名字
     */
    private String osdName;
    /**
     * 字符位置
     */
    private Integer position;

    public Integer getDevicesId() {
        return devicesId;
    }

    public UpdateOsdNameMo setDevicesId(Integer devicesId) {
        this.devicesId = devicesId;
        return this;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public UpdateOsdNameMo setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
        return this;
    }

    public String getOsdName() {
        return osdName;
    }

    public UpdateOsdNameMo setOsdName(String osdName) {
        this.osdName = osdName;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public UpdateOsdNameMo setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @Override
    public String toString() {
        // Quotes osdName so that spaces at either end of it stay visible in logs.
        return "UpdateOsdNameMo{" +
                "devicesId=" + devicesId +
                ", deviceStatusId=" + deviceStatusId +
                ", osdName='" + osdName + '\'' +
                ", position=" + position +
                '}';
    }
}
