/*
 * Holds one row of the device online-rate export as three text cells: device total, online count
 * and online rate, each labelled by a @CellDef translation key.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

/**
 * @Description: 设备在线率导出实体类
 **/
@HeaderDef
@Data
public class DeviceOnlineRateExcel implements Model {

	@CellDef(i18Key = "device.excel.totalCount")
	private String deviceTotal;

	@CellDef(i18Key = "device.excel.onlineNum")
	private String onlineNum;

	@CellDef(i18Key = "device.excel.onlineRate")
	private String onlineRate;
}
