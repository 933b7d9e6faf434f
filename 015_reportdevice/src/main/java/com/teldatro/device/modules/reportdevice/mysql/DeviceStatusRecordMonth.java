/*
 * Holds one row of the tb_device_status_record_month table: a device status id with a year and
 * month, an onlineStr value and the owning group id. Its setters return this, so a row can be
 * built in one chained expression before it is handed to DeviceStatusRecordMonthMapper.
 */
package com.teldatro.device.modules.reportdevice.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

/**
 * id uses IdType.AUTO, so it stays null until an insert, and MyBatis-Plus then fills it with the
 * key the database generated. The other fields map to columns through MyBatis-Plus's default
 * camel-case-to-underscore naming.
 */
@TableName("tb_device_status_record_month")
public class DeviceStatusRecordMonth {
    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 年
     */
    private Integer year;
    /**
     * 月
     */
    private Integer month;
    /**
     * 设备id
     */
    private Integer deviceStatusId;
    /**
     * 在线列表
     */
    private String onlineStr;
    /**
     * 所属组织
     */
    private Integer groupId;
    
    public Integer getId() {
        return id;
    }
    
    /**
     * Returns this rather than void, which allows chaining such as new
     * DeviceStatusRecordMonth().setGroupId(7).setMonth(3).
     */
    public DeviceStatusRecordMonth setId(Integer id) {
        this.id = id;
        return this;
    }
    
    public Integer getYear() {
        return year;
    }
    
    public DeviceStatusRecordMonth setYear(Integer year) {
        this.year = year;
        return this;
    }
    
    public Integer getMonth() {
        return month;
    }
    
    public DeviceStatusRecordMonth setMonth(Integer month) {
        this.month = month;
        return this;
    }
    
    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }
    
    public DeviceStatusRecordMonth setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
        return this;
    }
    
    public String getOnlineStr() {
        return onlineStr;
    }
    
    public DeviceStatusRecordMonth setOnlineStr(String onlineStr) {
        this.onlineStr = onlineStr;
        return this;
    }
    
    public Integer getGroupId() {
        return groupId;
    }
    
    public DeviceStatusRecordMonth setGroupId(Integer groupId) {
        this.groupId = groupId;
        return this;
    }
    
    /**
     * Only onlineStr is wrapped in quotes, so a null value prints as 'null' with quotes while the
     * numeric fields print bare.
     */
    @Override
    public String toString() {
        return "DeviceStatusRecordMonth{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", deviceStatusId=" + deviceStatusId +
                ", onlineStr='" + onlineStr + '\'' +
                ", groupId=" + groupId +
                '}';
    }
}
