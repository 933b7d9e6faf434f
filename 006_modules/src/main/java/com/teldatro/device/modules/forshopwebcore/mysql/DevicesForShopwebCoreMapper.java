/*
 * MyBatis-Plus mapper for DevicesForShopWebCore with CRUD from BaseMapper plus custom lookups by
 * id list and department, and an update keyed by user id.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.IdAndNameVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 设备信息表 Mapper 接口
 * </p>
 */
public interface DevicesForShopwebCoreMapper extends BaseMapper<DevicesForShopWebCore> {

    /**
     * The method parameter is named devicesIds, but the statement sees it as idList.
     */
    List<IdAndNameVo> selectIdAndName(@Param("idList") List<Integer> devicesIds);

    List<DevicesVo> selectDevicesListBydepId(@Param("depId")Integer depId);

    /**
     * Returns the affected-row count, so 0 means no row matched the user id.
     */
    int clearRandomCheckDevices(@Param("userId")Integer userId);
}
