/*
 * Contract for looking up one PlatformsGb record by integer id.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.PlatformsGb;

public interface PlatformsGbService {

    PlatformsGb getPlatformsGbById(Integer id);
}
