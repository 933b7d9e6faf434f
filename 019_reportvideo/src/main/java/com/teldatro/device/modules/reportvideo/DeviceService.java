/*
 * Declares one lookup that turns a storage request model into a list of device storage results.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.cloud.common.model.mo.GetDeviceStoragesFeignMo;
import com.teldatro.device.cloud.common.model.vo.GetDeviceStoragesFeignVo;

import java.util.List;

public interface DeviceService {

	List<GetDeviceStoragesFeignVo> getDeviceStorages(GetDeviceStoragesFeignMo mo);
}
