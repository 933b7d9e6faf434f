/*
 * Maps tb_enterprise_gb_client through MyBatis-Plus: a client with a string id, the group it
 * belongs to and a name.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 企业国标客户端
 */
@Data
@TableName("tb_enterprise_gb_client")
public class EnterpriseGbClient {
    /**
     * IdType.INPUT: the caller must set id before inserting, because nothing generates it.
     */
    @TableId(type = IdType.INPUT)
    private String id;

    private Integer groupId;

    private String name;
}
