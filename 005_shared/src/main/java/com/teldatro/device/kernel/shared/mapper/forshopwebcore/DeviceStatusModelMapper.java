/*
 * Declares MyBatis statements over device status, device info and plate device data; unlike the
 * BaseMapper-based mappers it has no generic CRUD, so only the methods listed here exist.
 */
package com.teldatro.device.kernel.shared.mapper.forshopwebcore;

import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusModel;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.OcrDeviceAreaConfigPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.PlateDeviceDto;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeviceStatusModelMapper {
    Integer getDeviceIdByDeviceInfoId(@Param("id") Integer id);

    List<Integer> getHasR2DepsByGroupId(@Param("groupId") Integer groupId);

    List<Integer> getHasCwNoR2DepList(@Param("depIdList") List<Integer> depIdList, @Param("groupId") Integer groupId);

    DeviceStatusModel getCWDeviceByMac(@Param("mac") String mac);

    List<Integer> getHasR2DepsByGroupIds(@Param("groupIdList") List<Integer> groupIdList);

    /**
     * With a single unannotated object parameter, the statement reads the PlateDeviceDto's
     * properties by their own names.
     */
    void updateDeviceStatusById(PlateDeviceDto plateDeviceDto);

    List<PlateDeviceDto> getOfflineDevcies(@Param("lastSyncTime") Date lastSyncTime, @Param("deviceTypes") List<String> deviceTypes
            ,@Param("deviceIdList") List<Integer> deviceIdList);

    List<OcrDeviceAreaConfigPojo> selectGroupByMac(@Param("mac") String mac);

    DeviceStatusModel getDeviceByMacAndDeviceType(@Param("mac") String mac, @Param("deviceType") Integer deviceType);

    List<Integer> getDeviceIdListByMacList(@Param("macList") List<String> macList, @Param("deviceType") Integer deviceType);

    List<PlateDeviceDto> getOfflineDevcieListByTypeList(@Param("lastSyncTime") Date lastSyncTime, @Param("deviceTypes") List<String> deviceTypes);

    /**
     * MyBatis returns an empty list, not null, when no rows match, so callers can iterate the
     * result directly.
     */
    List<PlateDeviceDto> getDeviceInfoById(@Param("id") Integer id);

    List<PlateDeviceDto> getPlateDeviceByMacAndDType(@Param("mac") String mac, @Param("dType") Integer dType);
}
