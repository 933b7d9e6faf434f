/*
 * Declares reads of version records: choosing one version for a device type and group, paging
 * versions by heading, device type and group, building write metadata for a heading, and listing
 * versions in the IPC categories.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.model.VersionWriteMeta;
import com.teldatro.device.modules.platform.mysql.Version;
import com.teldatro.service.dto.CommonPage;

import java.util.List;

public interface VersionService {
    Version getVersion(String deviceType, Integer groupId,Boolean flag);

    CommonPage<Version> getVersionByConditions(String broadHeading, String names, Integer groupId, Integer pageNum, Integer pageSize);

    VersionWriteMeta getVersionWriteMeta(String broadHeading);

    List<Version> getAllIpcGroupByDeviceType();
}
