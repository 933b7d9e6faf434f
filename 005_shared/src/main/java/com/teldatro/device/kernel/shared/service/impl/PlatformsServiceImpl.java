/*
 * Looks up platform rows through PlatformsMapper, either as a batch by id or as one row by primary
 * key, with no isDelete filter in either case.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.kernel.shared.mapper.PlatformsMapper;
import com.teldatro.device.kernel.shared.model.mysql.Platforms;
import com.teldatro.device.kernel.shared.service.PlatformsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Platforms Inner Service Implement
 */
@Service
public class PlatformsServiceImpl implements PlatformsService {

    @Autowired
    private PlatformsMapper platformsMapper;

    @Override
    public List<Platforms> getPlatforms(List<Integer> platformIds) {
        // Null or empty input returns a new empty list straight away, so no query with an empty IN
        // list is sent.
        if (CollectionUtils.isEmpty(platformIds)) {
            return new ArrayList<>();
        }
        return platformsMapper.selectList(new LambdaQueryWrapper<Platforms>()
                .in(Platforms::getId, platformIds));
    }

    @Override
    public Platforms getPlatformsById(Integer platformId) {
        // Returns null when no platform has this id.
        return platformsMapper.selectById(platformId);
    }
}
