/*
 * MyBatis-Plus mapper for Pc8ConfigPicture rows, with queries routed to the "device" datasource by
 * @DS.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface Pc8ConfigPictureMapper extends BaseMapper<Pc8ConfigPicture> {

}
