/*
 * Declares lookup of GbCascadePlatforms records by one id or by a list of ids.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.GbCascadePlatforms;

import java.util.List;

public interface GbCascadePlatformsService {
    GbCascadePlatforms getGbCascadePlatforms(Integer gbCcId);

    List<GbCascadePlatforms> getGbCascadePlatformsList(List<Integer> gbCcIdList);
}
