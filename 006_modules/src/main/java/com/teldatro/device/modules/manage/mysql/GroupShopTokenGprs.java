/*
 * Maps only the token table's id, which is a Long and so allows values beyond the Integer range.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 门店流量 token
 */
@Data
@TableName("tb_group_shop_token_gprs")
public class GroupShopTokenGprs {
    @TableId(type = IdType.AUTO)
    private Long id;
}
