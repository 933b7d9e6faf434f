/*
 * Gives MyBatis-Plus CRUD on DayChannelInfoEs rows, run on the "mms" datasource.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("mms")
public interface DayChannelInfoEsMapper extends BaseMapper<DayChannelInfoEs> {
}
