/*
 * Entity for tb_pc8_device_layout_device that places a device in a layout slot by position index,
 * together with its picture URL. It also records the latest sync attempt: status, time, result
 * message and retry count. Each field names its column explicitly through @TableField.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@TableName("tb_pc8_device_layout_device")
public class Pc8DeviceLayoutDevice {

    /**
     * No column is named here, so the key maps to the id column by default, and the database
     * generates its value on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 组织机构id
     */
    @TableField("group_id")
    private Integer groupId;

    /**
     * 部门id
     */
    @TableField("dep_id")
    private Integer depId;

    /**
     * 布局id
     */
    @TableField("layout_id")
    private Integer layoutId;

    /**
     * 设备id
     */
    @TableField("device_status_id")
    private Integer deviceStatusId;


    /**
     * 照片地址
     */
    @TableField("pic_url")
    private String picUrl;

    /**
     * 编号
     */
    @TableField("position_index")
    private Integer positionIndex;

    /**
     * 同步状态
     */
    @TableField("sync_status")
    private Integer syncStatus;

    /**
     * 同步时间
     */
    @TableField("sync_time")
    private LocalDateTime syncTime;

    /**
     * 同步结果
     */
    @TableField("sync_msg")
    private String syncMsg;

    /**
     * 同步次数
     */
    @TableField("sync_retry_count")
    private Integer syncRetryCount;

    /**
     *创建时间
     */
    @TableField("create_time")
    private LocalDateTime createTime;
}
