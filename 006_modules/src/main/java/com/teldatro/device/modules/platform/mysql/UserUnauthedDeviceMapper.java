package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * (UserUnauthedDevice)表数据库访问层
 *
 */

public interface UserUnauthedDeviceMapper extends BaseMapper<UserUnauthedDevice> {

}
