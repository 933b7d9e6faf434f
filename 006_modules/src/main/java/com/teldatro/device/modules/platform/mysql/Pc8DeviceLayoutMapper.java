package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 部署PC端的设备布局信息Mapper
 *
 */
@DS("device")
public interface Pc8DeviceLayoutMapper extends BaseMapper<Pc8DeviceLayout> {
}
