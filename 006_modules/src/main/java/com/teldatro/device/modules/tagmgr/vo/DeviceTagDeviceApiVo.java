/*
 * Flat row joining a tag's id and name with one device, its department and a shop id.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class DeviceTagDeviceApiVo implements Model {
	private String tagName;
	private Integer tagId;
	private Integer deviceId;
	private String ipcName;
	private String deptName;
	private Integer deptId;
	private String shopId;
}
