/*
 * Contract for fetching platform records, either as a batch by id list or one at a time by id.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.Platforms;

import java.util.List;

public interface PlatformsService {

    List<Platforms> getPlatforms(List<Integer> platformIds);

    Platforms getPlatformsById(Integer platformId);
}
