/*
 * MyBatis-Plus mapper with inherited generic CRUD methods for ThirdDevice rows.
 */
package com.teldatro.device.modules.appkey.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Sends every query of this mapper to the dynamic data source named device.
 */
@DS("device")
public interface ThirdDeviceMapper extends BaseMapper<ThirdDevice> {

}
