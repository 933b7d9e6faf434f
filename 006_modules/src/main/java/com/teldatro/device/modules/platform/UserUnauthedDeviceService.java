/*
 * Declares a check of a user's access to one device and a listing of the device ids the user lacks
 * access to.
 */
package com.teldatro.device.modules.platform;

import java.util.List;

public interface UserUnauthedDeviceService{

    /**
     * 检查数据权限
     */
    Boolean checkHasAuth(Integer userId, Integer deviceId);

    /**
     * 获取未授权的设备id
     */
    List<Integer> getUnauthedDeviceIdListByUserId(Integer userId);
}
