/*
 * Declares the MyBatis-Plus mapper for AppProduct, inheriting all generic CRUD from BaseMapper.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppProductMapper extends BaseMapper<AppProduct> {

}
