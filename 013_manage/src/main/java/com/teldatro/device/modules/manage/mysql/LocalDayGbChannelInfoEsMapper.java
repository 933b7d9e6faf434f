package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
  * Mapper 接口
 * </p>
 *
 */
public interface LocalDayGbChannelInfoEsMapper extends BaseMapper<LocalDayGbChannelInfoEs> {

}
