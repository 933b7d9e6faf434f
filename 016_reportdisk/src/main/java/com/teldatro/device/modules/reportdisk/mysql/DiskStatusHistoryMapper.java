/*
 * MyBatis-Plus mapper for DiskStatusHistory rows; the disk report service calls its selectList.
 */
package com.teldatro.device.modules.reportdisk.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DiskStatusHistoryMapper extends BaseMapper<DiskStatusHistory> {
}
