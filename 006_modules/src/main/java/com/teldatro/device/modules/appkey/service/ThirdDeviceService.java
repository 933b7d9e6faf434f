/*
 * Contract for managing third-party device channels. It covers adding a channel, restoring it,
 * looking it up by main serial, channel and type, listing with filters, binding it to or unbinding
 * it from a department, and renaming it.
 */
package com.teldatro.device.modules.appkey.service;

import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.DeviceBackMo;
import com.teldatro.device.modules.appkey.mo.GetThirdDeviceListMo;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ThirdDeviceService {

    void add(ThirdDevice thirdDevice);

    void deviceToBack(DeviceBackMo mo);

    /**
     * Passing null for delFlag matches rows whatever their deletion state.
     */
    ThirdDevice getByMainDeviceSerialAndChannelNo(@NotNull String mainDeviceSerial, @NotNull Integer channelNo, @NotNull AppkeyEnum thirdType, Integer delFlag);

    List<ThirdDevice> getThirdDeviceList(GetThirdDeviceListMo mo);

    /**
     * A null depId leaves the device unbound.
     */
    void bind(Integer id, Integer depId);

    void unbind(Integer id);

    void updateChannelName(Integer id, String channelName);
}
