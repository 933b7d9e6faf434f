/*
 * Gives MyBatis-Plus base CRUD on the bind relation table, routed to the "device" data source.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface VoiceBadgeUserBindRelationMapper extends BaseMapper<VoiceBadgeUserBindRelation> {

}
