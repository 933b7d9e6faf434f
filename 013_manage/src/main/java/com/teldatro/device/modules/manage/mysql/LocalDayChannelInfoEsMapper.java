package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * MyBatis-Plus mapper providing the inherited CRUD methods for LocalDayChannelInfoEs rows.
 */
public interface LocalDayChannelInfoEsMapper extends BaseMapper<LocalDayChannelInfoEs> {
}
