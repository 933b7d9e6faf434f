package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @description 针对表【tb_gb_client_device(国标映射表)】的数据库操作Mapper
 */
@DS("device")
public interface GbClientDeviceMapper extends BaseMapper<GbClientDevice> {

}
