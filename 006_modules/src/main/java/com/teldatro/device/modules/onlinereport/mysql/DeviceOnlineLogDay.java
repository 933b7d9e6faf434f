/*
 * Row type for the MyBatis-Plus table tb_device_online_log_day: each record carries a device's
 * identity (mac, channel, type, name), its department and group, a data date, department open and
 * close times, and four online/offline totals. Setters return the instance so a row can be filled
 * in one chained expression, and toString prints every field.
 */
package com.teldatro.device.modules.onlinereport.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

@TableName("tb_device_online_log_day")
public class DeviceOnlineLogDay implements Serializable {

    /**
     * Fixed so a serialized instance stays readable after the class is recompiled, as long as the
     * fields keep compatible types.
     */
    private static final long serialVersionUID = -5484899450372778641L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment; after a MyBatis-Plus insert the
     * generated value is written back into this field.
     */
    @TableId(value = "id",type = IdType.AUTO)
    private Integer id;

    private String mac;

    private Integer channelId;

    private String deviceType;

    private String deviceName;

    /**
     * deviceStatusType is held as an Integer code, while deviceType is held as a String.
     */
    private Integer deviceStatusType;

    private String shopId;

    private Integer deptId;

    private String deptName;

    /**
     * createAt holds a date and a time, whereas dataDate below is a LocalDate with no time part,
     * the same type as the bounds taken by DeviceOnlineLogDayMapper's list query.
     */
    private LocalDateTime createAt;

    private Integer groupId;

    private LocalDate dataDate;

    /**
     * Department open and close times are LocalDateTime, so they carry a date as well as a time of
     * day and have no zone.
     */
    private LocalDateTime deptOpenTime;

    private LocalDateTime deptCloseTime;

    /**
     * The four totals are boxed Long, so an unset value is null rather than 0; code that adds them
     * up must handle null before unboxing.
     */
    private Long onlineTime;

    private Long offlineTime;

    private Long openTimeOnlineTime;

    private Long openTimeOfflineTime;

    public Integer getId() {
        return id;
    }

    /**
     * Each setter assigns and returns this, so new
     * DeviceOnlineLogDay().setMac(m).setDeptId(3).setGroupId(1) builds a row in one expression.
     */
    public DeviceOnlineLogDay setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public DeviceOnlineLogDay setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public DeviceOnlineLogDay setChannelId(Integer channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public DeviceOnlineLogDay setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceOnlineLogDay setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public Integer getDeviceStatusType() {
        return deviceStatusType;
    }

    public DeviceOnlineLogDay setDeviceStatusType(Integer deviceStatusType) {
        this.deviceStatusType = deviceStatusType;
        return this;
    }

    public String getShopId() {
        return shopId;
    }

    public DeviceOnlineLogDay setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public DeviceOnlineLogDay setDeptId(Integer deptId) {
        this.deptId = deptId;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public DeviceOnlineLogDay setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public LocalDateTime getCreateAt() {
        return createAt;
    }

    public DeviceOnlineLogDay setCreateAt(LocalDateTime createAt) {
        this.createAt = createAt;
        return this;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public DeviceOnlineLogDay setGroupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }

    public LocalDate getDataDate() {
        return dataDate;
    }

    public DeviceOnlineLogDay setDataDate(LocalDate dataDate) {
        this.dataDate = dataDate;
        return this;
    }

    public LocalDateTime getDeptOpenTime() {
        return deptOpenTime;
    }

    public DeviceOnlineLogDay setDeptOpenTime(LocalDateTime deptOpenTime) {
        this.deptOpenTime = deptOpenTime;
        return this;
    }

    public LocalDateTime getDeptCloseTime() {
        return deptCloseTime;
    }

    public DeviceOnlineLogDay setDeptCloseTime(LocalDateTime deptCloseTime) {
        this.deptCloseTime = deptCloseTime;
        return this;
    }

    public Long getOnlineTime() {
        return onlineTime;
    }

    public DeviceOnlineLogDay setOnlineTime(Long onlineTime) {
        this.onlineTime = onlineTime;
        return this;
    }

    public Long getOfflineTime() {
        return offlineTime;
    }

    public DeviceOnlineLogDay setOfflineTime(Long offlineTime) {
        this.offlineTime = offlineTime;
        return this;
    }

    public Long getOpenTimeOnlineTime() {
        return openTimeOnlineTime;
    }

    public DeviceOnlineLogDay setOpenTimeOnlineTime(Long openTimeOnlineTime) {
        this.openTimeOnlineTime = openTimeOnlineTime;
        return this;
    }

    public Long getOpenTimeOfflineTime() {
        return openTimeOfflineTime;
    }

    public DeviceOnlineLogDay setOpenTimeOfflineTime(Long openTimeOfflineTime) {
        this.openTimeOfflineTime = openTimeOfflineTime;
        return this;
    }

    /**
     * Lists all eighteen fields in declaration order with string fields quoted; a null string
     * prints as 'null' in quotes and other null fields as null, so a fresh instance still prints
     * without error.
     */
    @Override
    public String toString() {
        return "DeviceOnlineLogDay{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", channelId=" + channelId +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceStatusType=" + deviceStatusType +
                ", shopId='" + shopId + '\'' +
                ", deptId=" + deptId +
                ", deptName='" + deptName + '\'' +
                ", createAt=" + createAt +
                ", groupId=" + groupId +
                ", dataDate=" + dataDate +
                ", deptOpenTime=" + deptOpenTime +
                ", deptCloseTime=" + deptCloseTime +
                ", onlineTime=" + onlineTime +
                ", offlineTime=" + offlineTime +
                ", openTimeOnlineTime=" + openTimeOnlineTime +
                ", openTimeOfflineTime=" + openTimeOfflineTime +
                '}';
    }
}
