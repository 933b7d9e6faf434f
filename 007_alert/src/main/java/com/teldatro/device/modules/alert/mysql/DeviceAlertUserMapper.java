package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 接收报警信息的用户信息 Mapper 接口
 * </p>
 *
 */
public interface DeviceAlertUserMapper extends BaseMapper<DeviceAlertUser> {

}
