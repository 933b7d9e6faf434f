/*
 * Declares how trusteeship of device-status records is granted to and revoked from a target group,
 * how those grants are read, and whether a group holds one for a given device.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.DeviceTrusteeship;
import com.teldatro.device.sdk.common.model.mo.CheckGroupTrusteeshipPriFMo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DeviceTrusteeshipService {

    void add(Integer userId, @NotNull List<Integer> deviceStatusIds, @NotNull Integer targetGroupId);

    void cancel(Integer userId, @NotNull List<Integer> deviceStatusIds, Integer targetGroupId);

    List<DeviceTrusteeship> getDeviceTrusteeshipList(Integer targetGroupId);

    DeviceTrusteeship getDeviceTrusteeship(Integer targetGroupId, Integer deviceStatusId);
    /**
     * 判断分组是否有 监控点托管权限
     * @param fMo
     * @return
     */
    Boolean checkGroupHasTrusteeshipPri(CheckGroupTrusteeshipPriFMo fMo);
}
