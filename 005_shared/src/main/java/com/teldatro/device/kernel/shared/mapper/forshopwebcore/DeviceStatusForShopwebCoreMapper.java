/*
 * Extends MyBatis-Plus BaseMapper, so the generic CRUD operations for DeviceStatus come with it,
 * and declares further statements that MyBatis binds by method name.
 */
package com.teldatro.device.kernel.shared.mapper.forshopwebcore;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusPojo;
import com.teldatro.device.kernel.shared.model.mysql.forshopwebcore.DeviceStatus;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (DeviceStatus)表数据库访问层
 */
public interface DeviceStatusForShopwebCoreMapper extends BaseMapper<DeviceStatus> {

    /**
     * The int result is the number of rows the update affected, as MyBatis reports for update
     * statements.
     */
    int unbindEnterpriseHotspotMapByMapId(@Param(value = "enterpriseId") Integer enterpriseId, @Param(value = "mapId") Integer mapId);

    List<DeviceStatusPojo> listHotspotDeviceByCondition(@Param(value = "depId") Integer depId, @Param(value = "mapId") Integer mapId);

    List<DeviceStatusPojo> getHotspotDevicesByDepIds(@Param(value = "depIds") List<Integer> depIds);

    /**
     * Has one unannotated parameter, which MyBatis lets the statement refer to by any name.
     */
    List<DeviceStatus> getValidDeviceByMacOrMac1(String mac);

    List<DeviceStatus> getEnterpriseCountDevices(Integer enterpriseId);

    List<DeviceStatus> getCountDevicesByDepId(Integer depId);

    List<DeviceStatusPojo> getDeviceStatusByDepId(@Param(value = "depId") Integer depId,
                                                  @Param(value = "warningOpen") Integer warningOpen);
}
