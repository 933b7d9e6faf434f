/*
 * Maps one tb_group_org_gprs_licenses row, which links a group to a single store or organisation.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 流量组关联的组织；orgType 0 门店、1 组织
 */
@Data
@TableName("tb_group_org_gprs_licenses")
public class GroupOrgGprsLicenses {
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * A Long, while orgId is an Integer.
     */
    private Long groupId;

    private Integer orgType;

    /**
     * Whether this is a store or an organisation id depends on orgType.
     */
    private Integer orgId;
}
