/*
 * Plain data object with a device's id, MAC addresses, channel, department, enterprise and type
 * codes.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class DeviceTagChangedVo implements Model {

	private Integer deviceId;

	private String nvrMac;

	private String ipcMac;

	private Integer channelId;

	private Integer deptId;

	private Integer type;

	private Integer deviceSnapshotType;

	private Integer enterpriseId;
}
