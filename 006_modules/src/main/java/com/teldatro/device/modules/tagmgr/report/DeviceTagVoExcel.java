/*
 * Defines the row shape of the tag export. Each @CellDef field is one column, headed by the
 * message for its i18Key. deptId is kept out of the header and only carries the id used to fill
 * deptName.
 */
package com.teldatro.device.modules.tagmgr.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
@HeaderDef
public class DeviceTagVoExcel implements Model {
	
	@CellDef(i18Key = "export.deviceTag.tagName")
	private String tagName;

	@CellDef(i18Key = "DeviceReport.deviceName")
	private String ipcName;

	@CellDef(i18Key = "DeviceReport.MAC")
	private String ipcMac;
	
	@CellDef(i18Key = "CascadeDownChannelsReport.onlineFlag")
	private String onOffStatusStr;

	/**
	 * Filled by property copy and read to find the department name.
	 */
	@ExcludeInHeader
	private Integer deptId;
	
	@CellDef(i18Key = "DeviceReport.storeName")
	private String deptName;

}
