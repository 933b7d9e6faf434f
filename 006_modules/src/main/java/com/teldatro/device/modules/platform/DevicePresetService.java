/*
 * Declares allocation and deletion of per-device preset numbers.
 */
package com.teldatro.device.modules.platform;

public interface DevicePresetService {

    Integer createNewPresetNum(Integer userId, Integer deviceId);

    void delDevicePreset(Integer userId, Integer deviceId, Integer presetNo);

}
