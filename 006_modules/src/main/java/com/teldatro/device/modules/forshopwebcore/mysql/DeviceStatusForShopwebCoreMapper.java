/*
 * MyBatis-Plus mapper for DeviceStatusForShopWebCore rows: it inherits generic CRUD from
 * BaseMapper and adds custom queries filtered by enterprise, department, map or mac, some
 * returning entities and some the DeviceStatusPojo view.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusPojo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 设备信息表 Mapper 接口
 * </p>
 */
public interface DeviceStatusForShopwebCoreMapper extends BaseMapper<DeviceStatusForShopWebCore> {

    /**
     * 解绑企业map下的uwb设备
     *
     * @param enterpriseId 企业id
     * @param mapId        map地图id
     * @return 修改数量
     */
    int unbindEnterpriseHotspotMapByMapId(@Param("enterpriseId")Integer enterpriseId,
                                          @Param("mapId")Integer mapId);

    /**
     * Both values are bound under the names depId and mapId, which the mapped statement must
     * reference.
     */
    List<DeviceStatusPojo> listHotspotDeviceByCondition(@Param("depId")Integer depId,
                                             @Param("mapId")Integer mapId);

    /**
     * The whole list is bound as depIds, so the statement iterates it to match several departments
     * in one query.
     */
    List<DeviceStatusPojo> getHotspotDevicesByDepIds(@Param("depIds")List<Integer> depIds);

    /**
     * A single unannotated parameter is bound by MyBatis whatever placeholder name the statement
     * uses.
     */
    List<DeviceStatusForShopWebCore> getValidDeviceByMacOrMac1(String mac);

    /**
     * Takes only the enterprise id, so the statement may name its single placeholder freely.
     */
    List<DeviceStatusForShopWebCore> getEnterpriseCountDevices(Integer enterpriseId);

    /**
     * Same single-parameter binding as the enterprise variant, keyed by department id instead.
     */
    List<DeviceStatusForShopWebCore> getCountDevicesByDepId(Integer depId);

    /**
     * warningOpen is passed through as a separate bound value alongside depId for the statement to
     * filter on.
     */
    List<DeviceStatusPojo> getDeviceStatusByDepId(@Param("depId") Integer depId,
                                                  @Param("warningOpen") Integer warningOpen);
}
