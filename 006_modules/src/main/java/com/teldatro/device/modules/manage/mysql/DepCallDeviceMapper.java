package com.teldatro.device.modules.manage.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 呼叫设备数据接口
 */
@DS("device")
public interface DepCallDeviceMapper extends BaseMapper<DepCallDevice> {


}
