package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * (SunshineKitchenConfig)表数据库访问层
 *
 */
@DS("device")
public interface SunshineKitchenConfigMapper extends BaseMapper<SunshineKitchenConfig> {

}
