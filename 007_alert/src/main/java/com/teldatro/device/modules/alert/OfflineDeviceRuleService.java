package com.teldatro.device.modules.alert;

import com.teldatro.device.modules.alert.mysql.OfflineDeviceRule;

import java.util.List;

/**
 *  设备离线告警配置
 */
public interface OfflineDeviceRuleService {
    /**
     * 配置一个设备
     * @param deviceId device
     * @param offlineDuration  离线时间
     * @param receiverIds 接受者
     */
    void upset(final Integer deviceId, final Integer offlineDuration, final List<Integer> receiverIds);

    /**
     * 配置一批
     * @param deviceIds  devices
     * @param offlineDuration 离线时间
     * @param receiverIds 接受者
     */
    void upset(final List<Integer> deviceIds, final Integer offlineDuration, final List<Integer> receiverIds);

    /**
     * 删除
     * @param deviceId device
     */
    void delete(final Integer deviceId);

    /**
     * 根据设备 ID 获取规则
     * @param deviceId
     * @return rule record
     */
    OfflineDeviceRule ruleAtDevice(final Integer deviceId);

    /**
     * 根据设备 ID 获取 配置的人员 ID
     * @param deviceId
     * @return  List<userId>
     */
    List<Integer> userIdsAtDevice(final Integer deviceId);

    /**
     * 从数据库获取
     * @param deviceId
     */
    OfflineDeviceRule ruleAtDeviceNoCache(final Integer deviceId);
}
