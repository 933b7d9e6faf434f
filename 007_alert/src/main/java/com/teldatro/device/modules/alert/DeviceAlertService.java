package com.teldatro.device.modules.alert;

import com.teldatro.device.modules.alert.mysql.DeviceAlert;

import java.util.List;
import java.util.Locale;

/**
 * page is the 1-based page number and rows is the page size. The implementation uses 1 and 20 when
 * they are null.
 */
public interface DeviceAlertService {


    /**
     * 获取设备预警列表
     *
     * @param unhandled 是否处理
     * @param alarmType 告警类型
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param page      页数
     * @param rows      页面条数
     * @return
     */
    List<DeviceAlert> getDevicesAlertList(final Integer unhandled, final Integer alarmType, final String startTime,
                                         final String endTime, final Integer page, final Integer rows, String orgId,
                                         final Integer userId, final Integer groupId, final String devicesName,
                                         Locale locale, final Integer type);
}
