/*
 * Declares the contract for device status reporting: record lookups by period, paged department
 * and device lists, trend chart data, online-rate figures and per-device counts.
 * getDeviceOnlineRate takes all eight filters held by DeviceStatusQueryParams, and most of the
 * other methods take a subset of them, each passed as a separate argument. Paged results come back
 * as PageModel, except getDeviceStatusReport1, which returns CommonPage. Some methods also take a
 * Locale alongside their filters.
 */
package com.teldatro.device.modules.reportdevice;

import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.vo.DeviceOnlineRateVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordCountVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReport1Vo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.EchartDataVo;
import com.teldatro.module.shared.PageModel;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.service.dto.CommonPage;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface DeviceStatusRecordService {

    /**
     * Unlike the range queries below, the period here is given as separate year and month integers
     * rather than as time strings, and the result maps Integer keys to String values.
     */
    Map<Integer, String> queryRecordMonth(Integer entId, Integer entType, Integer lastVersion, Integer userId,
                                          Integer type, Integer year, Integer month, Integer start);

    /**
     * Takes a single deviceType string, while the trend, online-rate and current-list queries take
     * a list of device types.
     */
    PageModel<DeviceRecordVo> getDeptDeviceRecordListTotal(String startTime, String endTime, Integer enterpriseId, Integer userId, Integer type, String organizeId, Integer pageNum, Integer pageSize, Integer deptStatus, Integer online, String deviceType, List<Integer> deptTagList, Integer validateStatus, Locale locale);

    /**
     * Besides the start and end strings, timeType is passed as a separate selector, and the result
     * is chart data rather than a list of rows.
     */
    EchartDataVo getDeviceStatusTrend(Integer enterpriseId, Integer userId, String organizeId,
                                      String startTime, String endTime,
                                      Integer timeType, Integer type, Integer online,
                                      List<String> deviceTypeList,
                                      Integer deptStatus, List<Integer> deptTagList);

    /**
     * departmentId is a String here, although other methods identify departments by Integer, and
     * the LocalDate map is keyed by Integer.
     */
    List<DeviceStatusRecordPojo> getDeviceStatusRecordCountByOnlineAndRecordTime(Integer enterpriseId, Integer online,
                                                                                 String departmentId,
                                                                                 String timeStr,
                                                                                 Map<Integer, LocalDate> localDateMap,
                                                                                 Integer type);

    /**
     * Restricts the counts to the given device ids within the start and end time strings.
     */
    List<DeviceRecordCountVo> getDeviceStatusRecordNumByRecordTime(Integer enterpriseId, String startTime, String endTime, List<Integer> deviceIds);

    /**
     * The caller loads the device status and department maps, both keyed by Integer id, and passes
     * them in together with the list of department ids to cover.
     */
    List<DeviceRecordVo> getDepDeviceStatusVoListFromDeviceStatusRecordV2(Integer enterpriseId,
                                                                          LocalDate localDate,
                                                                          List<Integer> needDepartmentIdList,
                                                                          Integer type,
                                                                          Map<Integer, DeviceStatus> userDeviceStatusMap,
                                                                          Map<Integer, DepartmentPojo> departmentMap,
                                                                          Integer online, Locale locale);

    /**
     * timeType is a primitive int here, so it can never be null, unlike the Integer parameters
     * around it.
     */
    DeviceOnlineRateVo getDeviceOnlineRate(Integer enterpriseId, Integer userId, String organizeId,
                                           List<String> deviceTypeList, Integer deptStatus, int timeType, Integer type,
                                           List<Integer> deptTagList, Integer validateStatus);

    /**
     * type is a primitive int here, while the other queries take Integer. The call also carries an
     * export flag, a sort direction and an order type alongside the page number and page size.
     */
    PageModel<DeviceStatusReportVo> getDeviceStatusCurrentList(Integer enterpriseId, Integer userId, String organizeId, Integer page, Integer pageSize, String recordTime, List<String> deviceTypeList, int type, Integer online, Integer asc, Integer deptStatus, List<Integer> deptTagList, Integer validateStatus, Integer orderType, Integer departmentId, Boolean export, Locale locale);

    /**
     * Takes the date range as LocalDate values instead of strings and returns CommonPage instead
     * of PageModel.
     */
    CommonPage<DeviceStatusReport1Vo> getDeviceStatusReport1(String organizeId,
                                                             Integer enterpriseId, Integer userId, LocalDate startDate,
                                                             LocalDate endDate, Integer page, Integer pageSize, Integer deptStatus, String deviceType, Integer validateStatus, Locale locale);

    PageModel<DeviceRecordVo> getDeptDeviceRecordList(Integer enterpriseId, Integer userId, String organizeId, Integer page, Integer pageSize, String recordTime, Integer online, Integer deptStatus, String deviceType, Integer asc, List<Integer> deptTagList);

    /**
     * Returns online counts for the listed device ids within the time range, as its name says,
     * grouped by device id.
     */
    List<DeviceOnlineCountDto> getOnlineCountInTimesGroupByDeviceId(String startTime, String endTime, List<Integer> deviceIds);
}
