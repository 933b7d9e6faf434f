/*
 * A row of the third-party credential table, with columns matched to field names by MyBatis-Plus.
 */
package com.teldatro.device.modules.appkey.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 第三方平台 appKey/appSecret
 */
@Data
@TableName("tb_module_third_app_id_secret")
public class ModuleThirdAppIdSecret {
    /**
     * The id is left null on insert and filled from the database auto-increment.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer groupId;

    private String appKey;

    private String appSecret;

    /**
     * Holds an AppkeyEnum code, for example 2 for ulucu, not the enum itself.
     */
    private Integer keyType;

    private String remark;

    private Integer delFlag;

    private Integer createBy;

    private LocalDateTime createTime;
}
