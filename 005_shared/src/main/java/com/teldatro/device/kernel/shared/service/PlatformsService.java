/*
 * Declares Platforms lookups, either for a list of ids or a single id.
 */
package com.teldatro.device.kernel.shared.service;

import com.teldatro.device.kernel.shared.model.mysql.Platforms;

import java.util.List;

public interface PlatformsService {


    /**
     * 根据 ids 查询平台
     *
     * @param ids
     * @return
     */
    List<Platforms> getPlatforms(List<Integer> ids);

    Platforms getPlatformsById(Integer id);
}
