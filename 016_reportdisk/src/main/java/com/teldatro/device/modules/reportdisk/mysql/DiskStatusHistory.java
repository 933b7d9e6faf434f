/*
 * Row of tb_disk_status_history holding one status value for one disk of a device on one calendar
 * day, plus the columns the disk report filters on. It is a plain mutable bean that MyBatis-Plus
 * fills through its setters.
 */
package com.teldatro.device.modules.reportdisk.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDate;

@TableName("tb_disk_status_history")
public class DiskStatusHistory {

    /**
     * Database-assigned auto-increment key, so callers need not set it before an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * Filter key the disk report uses for types 1 and 2.
     */
    private Integer deviceStatusId;
    private Integer groupId;
    private Integer status;
    /**
     * Disk position within a device; the report sorts and groups rows by it.
     */
    private Integer diskIndex;
    /**
     * A LocalDate rather than a timestamp, so the report's range filter and per-day map key
     * compare whole days, and at most one status per disk per day is shown.
     */
    private LocalDate createAt;
    /**
     * Department id; together with serialNumber it selects the rows for report type 3.
     */
    private Integer depId;

    private String serialNumber;

    private Integer type;

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public LocalDate getCreateAt() {
        return createAt;
    }

    public void setCreateAt(LocalDate createAt) {
        this.createAt = createAt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDiskIndex() {
        return diskIndex;
    }

    public void setDiskIndex(Integer diskIndex) {
        this.diskIndex = diskIndex;
    }

    @Override
    public String toString() {
        return "DiskStatusHistory{" +
                "id=" + id +
                ", deviceStatusId=" + deviceStatusId +
                ", groupId=" + groupId +
                ", status=" + status +
                ", diskIndex=" + diskIndex +
                ", createAt=" + createAt +
                ", depId=" + depId +
                ", serialNumber='" + serialNumber + '\'' +
                ", type=" + type +
                '}';
    }
}
