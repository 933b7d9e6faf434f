/*
 * Maps one row of the tb_device_alert_status_detail table to a MyBatis-Plus entity. A row belongs
 * to a device status record and a group. It holds on/off flags for motion, vacancy, IO and offline
 * alarms, and separate switches and mail-recipient department and user ids for disk, SD card and
 * offline alerts. The general alarms and the SD card alarms each have their own start and end time
 * strings and their own business-time inheritance flag.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_device_alert_status_detail")
public class DeviceAlertStatusDetail {

    /**
     * 系列化ID
     */
    private static final long serialVersionUID = 1613730965058322810L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 状态Id
     */
    private Integer deviceStatusId;

    /**
     * 动检
     * 0未报警 1报警
     */
    private int motionDetect;

    /**
     * 岗位
     */
    private int jobVacancy;

    /**
     * IO
     */
    @TableField("IO")
    private int IO;

    /**
     * 0正常 1断网 2停电
     */
    private int offLineAlarmStatus;

    /**
     * 集团Id
     */
    private Integer groupId;

    /**
     * 时间段。分隔
     */
    private String startTimeStr;

    /**
     * 结束时间
     */
    private String endTimeStr;

    /**
     * 是否继承营业时间
     */
    private Integer businessTimeInherit;

    /**
     * 硬盘报警开关,0关閉1開啟
     */
    private Integer diskOnOff;

    /**
     * 硬盘邮件推送开关,0关閉1開啟
     */
    private Integer diskPushMail;

    /**
     * SD卡报警开关,0关閉1開啟
     */
    private Integer sdOnOff;

    /**
     * SD卡邮件推送开关,0关閉1開啟
     */
    private Integer sdPushMail;

    /**
     * 部门Id
     */
    private Integer diskDeptMail;

    /**
     * 用户Id
     */
    private Integer diskUserMail;

    /**
     * 部门Id
     */
    private Integer offlineDeptMail;

    /**
     * 脱机报警用户
     */
    private Integer offlineUserMail;

    /**
     * 门店设备脱机报警用户
     */
    private Integer offlineUserMail4Shop;

    /**
     * SD卡报警部门
     */
    private Integer sdDeptMail;

    /**
     * SD卡报警用户
     */
    private Integer sdUserMail;

    /**
     * 门店SD卡报警用户
     */
    private Integer sdUserMail4Shop;

    /**
     * 时间段。分隔
     */
    private String sdStartTimeStr;

    /**
     * 结束时间
     */
    private String sdEndTimeStr;

    /**
     * 是否继承营业时间
     */
    private Integer sdBusinessTimeInherit;

}
