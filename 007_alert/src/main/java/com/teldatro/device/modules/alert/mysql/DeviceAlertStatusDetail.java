/*
 * Holds one row of tb_device_alert_status_detail for MyBatis-Plus, with a database-generated id, a
 * device status id, four int fields, a group id, start and end time strings and ten nullable
 * Integer fields. MyBatis-Plus reads and writes it through the hand-written getter and setter
 * pairs, mapping camel-case names to underscore columns except where an annotation fixes the name.
 * No Lombok is used, so each added field needs its own accessors written out.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

@TableName("tb_device_alert_status_detail")
public class DeviceAlertStatusDetail {


    /**
     * Static, so MyBatis-Plus does not map it to a column.
     */
    private static final long serialVersionUID = 1613730965058322810L;

    /**
     * AUTO leaves the key to database auto-increment; after insert MyBatis-Plus writes the
     * generated value back into id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer deviceStatusId;

    /**
     * Primitive int fields are never null, so inserts and updates by id always write them,
     * defaulting to 0; null Integer fields are skipped under the default not-null strategy.
     */
    private int motionDetect;
    private int jobVacancy;
    /**
     * Pins the column name to IO instead of the name the default camel-case to underscore
     * conversion would derive.
     */
    @TableField(value = "IO")
    private int IO;

    private int offLineAlarmStatus;

    private Integer groupId;

    /**
     * Kept as raw strings; no parsing or format check happens here.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Integer fields can be null, which is distinct from 0 and leaves the column out of inserts.
     */
    private Integer businessTimeInherit;
    private Integer diskOnOff;
    private Integer diskPushMail;
    private Integer sdBusinessTimeInherit;

    private Integer sdOnOff;

    private Integer sdPushMail;

    private Integer diskDeptMail;

    private Integer diskUserMail;

    private Integer offlineDeptMail;

    private Integer offlineUserMail;

    public Integer getDiskDeptMail() {
        return diskDeptMail;
    }

    public void setDiskDeptMail(Integer diskDeptMail) {
        this.diskDeptMail = diskDeptMail;
    }

    public Integer getDiskUserMail() {
        return diskUserMail;
    }

    public void setDiskUserMail(Integer diskUserMail) {
        this.diskUserMail = diskUserMail;
    }

    public Integer getOfflineDeptMail() {
        return offlineDeptMail;
    }

    public void setOfflineDeptMail(Integer offlineDeptMail) {
        this.offlineDeptMail = offlineDeptMail;
    }

    public Integer getOfflineUserMail() {
        return offlineUserMail;
    }

    public void setOfflineUserMail(Integer offlineUserMail) {
        this.offlineUserMail = offlineUserMail;
    }

    public Integer getSdBusinessTimeInherit() {
        return sdBusinessTimeInherit;
    }

    public void setSdBusinessTimeInherit(Integer sdBusinessTimeInherit) {
        this.sdBusinessTimeInherit = sdBusinessTimeInherit;
    }

    public Integer getSdOnOff() {
        return sdOnOff;
    }

    public void setSdOnOff(Integer sdOnOff) {
        this.sdOnOff = sdOnOff;
    }

    public Integer getSdPushMail() {
        return sdPushMail;
    }

    public void setSdPushMail(Integer sdPushMail) {
        this.sdPushMail = sdPushMail;
    }

    public Integer getDiskPushMail() {
        return diskPushMail;
    }

    public void setDiskPushMail(Integer diskPushMail) {
        this.diskPushMail = diskPushMail;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public Integer getBusinessTimeInherit() {
        return businessTimeInherit;
    }

    public void setBusinessTimeInherit(Integer businessTimeInherit) {
        this.businessTimeInherit = businessTimeInherit;
    }

    public Integer getDiskOnOff() {
        return diskOnOff;
    }

    public void setDiskOnOff(Integer diskOnOff) {
        this.diskOnOff = diskOnOff;
    }

    /**
     * Null on a new object until an insert fills it from the database.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getMotionDetect() {
        return motionDetect;
    }

    public void setMotionDetect(int motionDetect) {
        this.motionDetect = motionDetect;
    }

    public int getJobVacancy() {
        return jobVacancy;
    }

    public void setJobVacancy(int jobVacancy) {
        this.jobVacancy = jobVacancy;
    }

    public int getIO() {
        return IO;
    }

    public void setIO(int IO) {
        this.IO = IO;
    }

    public int getOffLineAlarmStatus() {
        return offLineAlarmStatus;
    }

    public void setOffLineAlarmStatus(int offLineAlarmStatus) {
        this.offLineAlarmStatus = offLineAlarmStatus;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    @Override
    public String toString() {
        // Prints only id, deviceStatusId, the four int fields and groupId; the time strings and
        // the ten Integer fields never appear in this output.
        return "DeviceAlertStatusDetail{" +
                "id=" + id +
                ", deviceStatusId=" + deviceStatusId +
                ", motionDetect=" + motionDetect +
                ", jobVacancy=" + jobVacancy +
                ", IO=" + IO +
                ", offLineAlarmStatus=" + offLineAlarmStatus +
                ", groupId=" + groupId +
                '}';
    }
}
