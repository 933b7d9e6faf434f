/*
 * Carries one export row per device: department name, shop id, tag names, organisation, device
 * name, MAC, type fields, status text and register time. Every field is a String, so the caller
 * formats all values before filling the row.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@HeaderDef
@Data
public class DeviceRecordExcel implements Model{
	
	@CellDef(i18Key = "DeviceReport.storeName")
	private String  deptName;
		
	@CellDef(i18Key = "DeviceReport.shopId")
	private String shopId;
	
	@CellDef(i18Key = "department.export.shopTags")
	private String tagNames;
	
	@CellDef(i18Key = "DeviceReport.orgName")
	private String orgName;
	
	@CellDef(i18Key = "DeviceReport.deviceName")
	private String deviceName;
	
	@CellDef(i18Key = "DeviceReport.MAC")
	private String mac;
	
	@CellDef(i18Key = "DeviceReport.deviceTypeName")
	private String deviceType;
	
	@CellDef(i18Key = "DeviceReport.deviceType")
	private String deviceTypeName;
	
	@CellDef(i18Key = "DeviceReport.deviceStatus")
	private String onlineStr;
	
	@CellDef(i18Key = "DeviceReport.createTime")
	private String registerTime;
	
	
}
