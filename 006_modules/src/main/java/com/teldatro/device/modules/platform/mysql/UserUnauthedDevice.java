/*
 * Maps tb_user_unauthed_device through MyBatis-Plus; each row ties a user id, a department id and
 * a device id under a database-generated id.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 用户未授权的设备
 */
@Data
@TableName("tb_user_unauthed_device")
public class UserUnauthedDevice {
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer userId;

    private Integer depId;

    private Integer deviceId;
}
