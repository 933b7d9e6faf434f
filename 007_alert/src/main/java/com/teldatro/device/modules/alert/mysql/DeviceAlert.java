/*
 * Maps one tb_device_alert row. Five extra fields are marked exist = false, so MyBatis-Plus leaves
 * them out of its generated SQL and they carry values set elsewhere.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备报警
 */
@Data
@TableName("tb_device_alert")
public class DeviceAlert {
    /**
     * The key is generated by the database and set back on the object after insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceStatusId;

    private Integer depId;

    private Integer alertType;

    private Integer isHandled;

    private Integer attachId;

    private String i18nKey;

    private String i18nParam;

    private LocalDateTime alertTime;

    private LocalDateTime createTime;

    /**
     * This field and the four below it are neither inserted, updated nor selected by
     * MyBatis-Plus's generated statements.
     */
    @TableField(exist = false)
    private String picUrl;

    @TableField(exist = false)
    private Integer type;

    @TableField(exist = false)
    private String deviceName;

    @TableField(exist = false)
    private String description;

    @TableField(exist = false)
    private String depName;
}
