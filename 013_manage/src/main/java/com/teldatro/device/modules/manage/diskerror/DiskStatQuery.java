/*
 * Filter and paging input. Unless set, paging starts at page 1 with 20 rows per page.
 */
package com.teldatro.device.modules.manage.diskerror;

import lombok.Data;

/**
 * 硬盘异常查询：按门店或企业，分页
 */
@Data
public class DiskStatQuery {
    private Integer enterpriseId;

    private Integer deptId;

    private long pageNumber = 1;

    private long pageSize = 20;
}
