/*
 * Turns a numeric device type into a display label by checking VersionConstant's box, ipc and alg
 * sets, then the literal 22; anything else stays "IPC".
 */
package com.teldatro.device.modules.platform.util;

import com.teldatro.device.thirdparty.ovoIot.util.VersionConstant;

import java.util.Locale;

public class DeviceTypeUtils {

	public static String getTypeStr(Integer dtype, Locale locale) {
		String typeStr = "IPC";
		// The checks run in order, so a dtype found in several sets gets the first matching label.
		if(VersionConstant.box.contains(dtype)) {
			typeStr = "NVR";
		}
		else if(VersionConstant.ipc.contains(dtype)) {
			typeStr = "IPC";
		}
		else if(VersionConstant.alg.contains(dtype)) {
			typeStr = "客流设备";
		}
		else if(22 == dtype) {
			typeStr = "网管设备";
		}
		return typeStr;
	}

}
