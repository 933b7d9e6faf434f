/*
 * Extends MyBatis-Plus BaseMapper for Devices CRUD and adds lookups by id list and depId plus one
 * bulk update keyed by userId.
 */
package com.teldatro.device.kernel.shared.mapper.forshopwebcore;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.IdAndNameVo;
import com.teldatro.device.kernel.shared.model.mysql.forshopwebcore.Devices;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DevicesForShopwebCoreMapper extends BaseMapper<Devices> {

    List<IdAndNameVo> selectIdAndName(@Param(value ="idList") List<Integer> idList);

    List<DevicesVo> selectDevicesListBydepId(@Param(value = "depId")Integer depId);

    /**
     * Returns the affected row count; zero when nothing matched.
     */
    int clearRandomCheckDevices(@Param("userId") Integer userId);
}
