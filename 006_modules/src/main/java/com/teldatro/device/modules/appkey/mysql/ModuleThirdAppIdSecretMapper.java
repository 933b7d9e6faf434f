/*
 * MyBatis-Plus mapper with only the inherited generic CRUD methods for ModuleThirdAppIdSecret
 * rows.
 */
package com.teldatro.device.modules.appkey.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface ModuleThirdAppIdSecretMapper extends BaseMapper<ModuleThirdAppIdSecret> {

}
