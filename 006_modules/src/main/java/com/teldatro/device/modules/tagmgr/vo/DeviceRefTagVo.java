/*
 * Pairs a device id and name with an authorized flag.
 */
package com.teldatro.device.modules.tagmgr.vo;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class DeviceRefTagVo implements Model {
	private Integer deviceId;
	private String deviceName;
	private boolean authorized;
}
