/*
 * A vendor-keyed contract: init takes an app id, a group and an auto-bind flag, and snapshotByHand
 * returns a string.
 */
package com.teldatro.device.modules.integration.api.service;

import com.teldatro.device.modules.integration.api.model.req.SnapshotByHandReq;

/**
 * 第三方设备管理：同步设备、手动抓拍。
 */
public interface BaseDevManageService extends BaseVendorService {

    void init(String appId, Integer groupId, Boolean autoBindStore);

    String snapshotByHand(SnapshotByHandReq req);
}
