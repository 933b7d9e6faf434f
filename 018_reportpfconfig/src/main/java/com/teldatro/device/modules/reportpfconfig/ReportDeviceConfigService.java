/*
 * Declares the entry point that returns the paged device flow-reid configuration report for a
 * user's group.
 */
package com.teldatro.device.modules.reportpfconfig;

import com.teldatro.device.modules.reportpfconfig.vo.DeviceFlowReidConfigReportInParamMo;
import com.teldatro.module.shared.BaseResult;

public interface ReportDeviceConfigService {

    BaseResult getDeviceFlowReidConfigReport(DeviceFlowReidConfigReportInParamMo inParam, Integer groupId, Integer userId);
}
