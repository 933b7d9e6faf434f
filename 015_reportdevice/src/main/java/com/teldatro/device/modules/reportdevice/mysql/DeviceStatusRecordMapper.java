/*
 * Declares MyBatis data access for device status records. It has the CRUD methods inherited from
 * BaseMapper plus three custom queries: a single-object online count for one record time, record
 * counts between a start and end time, and per-device online counts over a time range. All three
 * custom queries take the device ids as one String, not a list.
 */
package com.teldatro.device.modules.reportdevice.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.modules.reportdevice.DeviceOnlineCountDto;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordPojo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordCountVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

@DS("device")
public interface DeviceStatusRecordMapper extends BaseMapper<DeviceStatusRecord> {

	/**
	 * 根据在线状态和记录日期统计
	 * @param groupId 企业id
	 * @param online 在线状态
	 * @param recordTime 记录日期
	 * @return DeviceStatusRecordPojo
	 */
	DeviceStatusRecordPojo getDeviceStatusRecordCountByOnlineAndRecordTime(@Param("groupId") Integer groupId,
			                                                               @Param("online") Integer online,
			                                                               @Param("recordTime") String recordTime,
			                                                               @Param("deviceIds") String deviceIds,
			                                                               @Param("groupDataFlag") Integer groupDataFlag);
	
	/**
	 * 获取pv设备统计
	 * <P>根据记录时间
	 * @param groupId 企业id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return 统计结果
	 */
	List<DeviceRecordCountVo> getDeviceStatusRecordNumByRecordTime(@Param("groupId") Integer groupId,
                                                                   @Param("startTime") String startTime,
                                                                   @Param("endTime") String endTime,
                                                                   @Param("deviceIds") String deviceIds);
	
	/**
	 * 获取范围内设备是否一直在线
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param deviceIds 设备id
	 * @return List
	 */
	List<DeviceOnlineCountDto> getOnlineCountInTimesGroupByDeviceId(@Param("startTime") String startTime,
                                                                     @Param("endTime") String endTime,
                                                                     @Param("deviceIds") String deviceIds);
}
