/*
 * Declares storing, listing by time range and MAC, and paged querying of device in/out log
 * entries.
 */
package com.teldatro.device.modules.reportlog;

import com.teldatro.device.modules.reportlog.mysql.DeviceInOrOutLog;
import com.teldatro.device.modules.reportlog.vo.DeviceInoutLogQueryVo;
import com.teldatro.device.modules.reportlog.vo.DeviceInoutLogResultVo;
import com.teldatro.module.shared.PageModel;

import java.util.List;

public interface DeviceInOrOutLogService {

  void saveLog(DeviceInOrOutLog deviceInOrOutLog);

  List<DeviceInOrOutLog> getLogList(String starTime, String endTime, String mac);

  PageModel< DeviceInoutLogResultVo > query(DeviceInoutLogQueryVo deviceInoutLogQueryVo);
}
