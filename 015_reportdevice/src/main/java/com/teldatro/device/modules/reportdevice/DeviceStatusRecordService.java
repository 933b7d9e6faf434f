/*
 * Declares the reporting contract for device status records: paged device record lists,
 * online-status trend chart data, online and offline records for a date, record counts over a time
 * span, online rate and current status lists. Callers give scope as a group id plus department
 * ids, passed as a String in some methods and as a List<Integer> in others. Most methods also take
 * a recordDay value, and two take a Locale. Results come back as view objects, PageModel pages or
 * lists, and no default methods are declared, so all behaviour comes from implementations.
 */
package com.teldatro.device.modules.reportdevice;

import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.vo.DeviceOnlineRateVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordCountVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.EchartDataVo;
import com.teldatro.module.shared.PageModel;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filters arrive as separate parameters rather than a query object. Most are boxed types and can
 * carry null, and what a null filter means is left to each implementation.
 */
public interface DeviceStatusRecordService {

	
	
	/**
	 * Year and month come as separate integers, the same split used by the year and month columns
	 * of DeviceStatusRecordMonth, and the result is a map with Integer keys and String values.
	 * Unlike most other methods here it takes no department list, so scope comes only from
	 * groupId, deviceStatusId and dataScope.
	 */
	Map<Integer, String> queryRecordMonth(Integer year, Integer month, Integer groupId, Integer deviceStatusId, Integer pageNum, Integer pageSize,Integer recordDay, Integer dataScope);

	/**
	 * 批量获取设备数据
	 */
	PageModel<DeviceRecordVo> getDeptDeviceRecordListTotal(String keyword, String deviceType, Integer status, Integer pageNum, Integer pageSize, String createTime, Integer recordDay, Integer groupId, Integer departmentId, Integer dataScope, String deptIds, List<Integer> departmentTagIds, Integer providerId, Locale locale);
	
	/**
	 * 获取设备在线状态变化趋势
	 * @param onlineStatus 在线状态
	 * @param fromTime 开始时间
	 * @param toTime 结束时间
	 * @param dateType 统计类型
	 * @return EchartDataVo 趋势图数据
	 *
	 */
	EchartDataVo getDeviceStatusTrend(Integer groupId, Integer onlineStatus, String fromTime, String toTime,
			String dateType, Integer deviceType,Integer deviceStatus,Integer recordDay, List<String> deviceThumb, Integer departmentId, List<Integer> departmentTagIds);
	
	/**
	 * 获取在线或离线设备的记录
	 * @param groupId 集团ID
	 * @param online 在线状态
	 * @param dateStr pv日期
	 * @param departmentIds 用户可见的部门ID
	 * @return List<DeviceStatusRecordPojo> 返回数据
	 */
	List<DeviceStatusRecordPojo> getDeviceStatusRecordCountByOnlineAndRecordTime(
            Integer groupId,
            Integer online,
            String dateStr,
            String departmentIds,
            Map<Integer, LocalDate> deviceStatusRecordDateMap,
            Integer recordDay);
	
	/**
	 * 获取pv设备统计
	 * <P>根据记录时间
	 * @param companyId 企业id
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return 统计结果
	 */
	List<DeviceRecordCountVo> getDeviceStatusRecordNumByRecordTime(Integer companyId, String startTime, String endTime, List<Integer> departmentIds);

    /**
     * The date comes as a LocalDate here rather than a String. The device status and department
     * lookups arrive already built as maps keyed by Integer, so the caller loads DeviceStatus and
     * DepartmentPojo data once and passes it in. As in getDeptDeviceRecordListTotal, the Locale is
     * the last argument.
     */
    List<DeviceRecordVo> getDepDeviceStatusVoListFromDeviceStatusRecordV2(Integer groupId,
                                                                          LocalDate dateStr, List<Integer> departmentIds, Integer online,
                                                                          Map<Integer, DeviceStatus> deviceStatusMap,
                                                                          Map<Integer, DepartmentPojo> departmentMap,
                                                                          Integer recordDay,Locale locale);

	/**
	 * 获取部门设备在线率
	 * @param groupId 集团ID
	 * @param deviceTypes 设备类型
	 * @param deviceIds 设备id
	 * @param dateStr 时间
	 * @param onlineFlag 在线状态标识
	 */
	DeviceOnlineRateVo getDeviceOnlineRate(Integer groupId,
                                           Integer deviceTypes,
                                           String deviceIds,
                                           List<String> onlineAreas,
                                           Integer dateStr,
                                           int onlineFlag,
                                           Integer departType,
                                           List<Integer> departmentIds,
                                           Integer recordDay);
	
	/**
	 * Paging comes as current and pageSize: current is a primitive int and cannot be null, while
	 * pageSize can be. deviceIds is a String and onlineAreas a list, the same shapes
	 * getDeviceOnlineRate takes. Department scope comes both as one departmentId and as
	 * authorizedDepartmentIds.
	 */
	List<DeviceStatusReportVo> getDeviceStatusCurrentList(Integer groupId, Integer deviceType, 
			String keyword, Integer online, Integer deviceStatus,String deviceIds, 
			List<String> onlineAreas, int current, Integer departmentId, Integer pageSize,
			Integer dataScope, List<Integer> authorizedDepartmentIds, Integer recordDay);

    /**
	 * 批量获取设备数据
	 */
	PageModel<DeviceRecordVo> getDeptDeviceRecordList(Integer groupId, Integer departmentId, String keyword, Integer deviceType,
													  Integer status, String createTime, Integer pageSize, Integer recordDay,
													  String deptIds, Integer dataScope, List<Integer> deviceIds);
}
