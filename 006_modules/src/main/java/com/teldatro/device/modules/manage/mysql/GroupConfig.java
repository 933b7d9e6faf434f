/*
 * Row of tb_group_config keyed by group_id; with IdType.INPUT the caller must set groupId before
 * an insert.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, equals and hashCode ignore any fields inherited from BaseEntity.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@TableName(value = "tb_group_config")
public class GroupConfig extends BaseEntity{
    @TableId(value = "group_id",type = IdType.INPUT)
    private Integer groupId;

    private Integer sendMailPerDay;
}
