/*
 * Data access for tb_device_delay_alarm rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * Declares no queries of its own and relies only on inherited BaseMapper operations.
 */
@Mapper
public interface DeviceDelayAlarmMapper extends BaseMapper<DeviceDelayAlarm> {

}
