package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 设备异常报警表 Mapper 接口
 * </p>
 */
public interface DeviceAlertForShopwebCoreMapper extends BaseMapper<DeviceAlertForShopWebCore> {

}
