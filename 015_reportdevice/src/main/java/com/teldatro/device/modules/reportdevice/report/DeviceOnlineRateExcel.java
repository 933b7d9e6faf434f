/*
 * Carries one export row with the device total, online count and online rate as preformatted
 * Strings. The deviceTotal header comes from an i18Key, while the other two use fixed showName
 * text.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@HeaderDef
@Data
public class DeviceOnlineRateExcel implements Model {

	
	@CellDef(i18Key = "device.excel.totalCount")
	private String deviceTotal;
	
	@CellDef(showName = "在线设备数")
	private String onlineNum;
	
	@CellDef(showName = "设备在线率")
	private String onlineRate;
	
}
