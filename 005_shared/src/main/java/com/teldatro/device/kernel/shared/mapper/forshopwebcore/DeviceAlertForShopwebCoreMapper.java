package com.teldatro.device.kernel.shared.mapper.forshopwebcore;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.kernel.shared.model.mysql.forshopwebcore.DeviceAlert;

/**
 * (DeviceAlert)表数据库访问层
 */
public interface DeviceAlertForShopwebCoreMapper extends BaseMapper<DeviceAlert> {

}
