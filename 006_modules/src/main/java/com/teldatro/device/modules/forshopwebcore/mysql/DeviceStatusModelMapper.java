package com.teldatro.device.modules.forshopwebcore.mysql;

import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusModel;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.OcrDeviceAreaConfigPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.PlateDeviceDto;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * This interface does not extend BaseMapper, so every method needs its own mapped statement.
 */
@Mapper
public interface DeviceStatusModelMapper {

	/**
	 * 根据deviceInfo表id查询对应台账id
	 * @param id
	 * @return
	 */
	public Integer getDeviceIdByDeviceInfoId(@Param("id")Integer id) ;

	/**
	 * 根据组id查询对应部门
	 * @param groupId
	 * @return
	 */
	public List<Integer> getHasR2DepsByGroupId(@Param("groupId")Integer groupId);
	
	
	/**
	 * 根据depIdList排除已经有red2，list,group= groupId进行sql查询，并返回对应结果
	 * @param depIdList
	 * @param groupId
	 * @return
	 */
	public List<Integer> getHasCwNoR2DepList(@Param("depIdList")List<Integer> depIdList, @Param("groupId")Integer groupId) ;

	/**
	 * 根据mac查询传屏设备
	 * @param mac  
	 * @return
	 */
	public DeviceStatusModel getCWDeviceByMac(@Param("mac") String mac);
	
	
	/**
	 * 获取各组下所有的已存在有红外工控机的部门id
	 * @param groupIdList
	 * @return
	 */
	public List<Integer> getHasR2DepsByGroupIds(@Param("groupIdList")List<Integer> groupIdList);

	
	/**
	 * 更新秒数更新设备状态
	 * @param plateDeviceDto
	 */
	public void updateDeviceStatusById(PlateDeviceDto plateDeviceDto) ;
	
	/**
	 * Both lists are bound by name. How null or empty lists behave is decided by the mapped SQL,
	 * not here.
	 */
	public List<PlateDeviceDto> getOfflineDevcies(@Param("lastSyncTime")Date lastSyncTime, 
			@Param("deviceTypes")List<String> deviceTypes,@Param("deviceIdList")List<Integer> deviceIdList) ;

	/**
	 * 根据mac和设备类型
	 * @param mac  
	 * @param deviceType  
	 * @return DeviceStatusModel
	 */
	public DeviceStatusModel getDeviceByMacAndDeviceType(@Param("mac") String mac, @Param("deviceType") Integer deviceType);

	/**
	 * 根据mac信息批量获取deviceId
	 * @param macList  
	 * @param deviceType  
	 * @return List<Integer> deviceId
	 */
	public List<Integer> getDeviceIdListByMacList(@Param("macList") List<String> macList, @Param("deviceType") Integer deviceType);

	/**
	 * 获取离线设备
	 * @param lastSyncTime
	 * @param deviceTypes
	 * @return
	 */
	public List<PlateDeviceDto> getOfflineDevcieListByTypeList(@Param("lastSyncTime")Date lastSyncTime, 
															   @Param("deviceTypes")List<String> deviceTypes);

	/**
	 * 根据车牌Id或者DeviceInfoId
	 * @param id
	 * @return
	 */
	public List<PlateDeviceDto> getDeviceInfoById(@Param("id")Integer id);

	/**
	 * The bound name is dType, not deviceType as in getDeviceByMacAndDeviceType. The SQL must use
	 * dType.
	 */
	public List<PlateDeviceDto> getPlateDeviceByMacAndDType(@Param("mac")String mac, @Param("dType")Integer dType);
	
	/**
	 * Returns a list, so one mac may yield several area config rows.
	 */
	public List<OcrDeviceAreaConfigPojo> selectGroupByMac(@Param("mac")String mac);
	
}
