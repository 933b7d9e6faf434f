/*
 * Declares the operations that DeviceOnlineDetailReport drives: turning organize node codes into
 * department ids, loading DeviceStatus rows by group or by department, checking for a root node,
 * and writing per-device online detail for a date range into an OutStore.
 */
package com.teldatro.device.modules.onlinereport;

import com.teldatro.device.modules.onlinereport.mysql.DeviceOnlineLogDayDetail;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.iohub.sdk.model.proto.OutStore;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The report injects OnlineDetailServiceImpl directly.
 */
public interface OnlineDetailService {

    /**
     * The caller chooses deviceStatusByDepIds beforehand; DeviceOnlineDetailReport passes null for
     * deptIds and sets allGroupDeptFlag only when a super admin selected a single root node.
     */
    void deviceOnlineDetail(List<DeviceStatus> deviceStatusByDepIds, Integer groupId, LocalDate startLocalDate,
                            LocalDate endLocalDate, boolean allGroupDeptFlag, List<Integer> deptIds, List<Integer> types,
                            Locale locale, OutStore outStore);

    List<DeviceOnlineLogDayDetail> getByDeviceOnlineLogDayIds(List<Integer> deviceOnlineLogDayIdList);

    List<Integer> getDepIdsByOrganizeIdsByDepStatus(String organizeIds, Integer userGroupId, Integer userId, String depStatus);

    List<DeviceStatus> getDeviceStatusListByGroupId(Integer groupId, Integer delFlag);

    List<DeviceStatus> getDeviceStatusByDepIds(List<Integer> depIds);

    List<DeviceStatus> getDeviceStatusByDepIds(List<Integer> depIds, List<Integer> dTypeList);

    Boolean isRootNode(String nodeCode, Integer groupId);

    Map<String, Object> replaceOnlineOffline(Map<String, Object> source);

    String setDeviceType(Integer dType);
}
