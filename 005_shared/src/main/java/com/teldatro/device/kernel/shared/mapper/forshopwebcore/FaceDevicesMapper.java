/*
 * Declares one MyBatis query returning FaceDevices rows for a given depId.
 */
package com.teldatro.device.kernel.shared.mapper.forshopwebcore;

import com.teldatro.device.kernel.shared.model.mysql.forshopwebcore.FaceDevices;

import java.util.List;

public interface FaceDevicesMapper{

    List<FaceDevices> getCountFaceDevices(Integer depId);
}
