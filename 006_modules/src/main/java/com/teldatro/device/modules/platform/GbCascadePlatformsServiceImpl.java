/*
 * Reads GbCascadePlatforms rows by primary key through the mapper, singly or in batch.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.mysql.GbCascadePlatforms;
import com.teldatro.device.modules.platform.mysql.GbCascadePlatformsMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GbCascadePlatformsServiceImpl implements GbCascadePlatformsService {
    @Autowired
    private GbCascadePlatformsMapper baseMapper;

    @Override
    public GbCascadePlatforms getGbCascadePlatforms(Integer gbCcId){
        return baseMapper.selectById(gbCcId);
    }

    @Override
    public List<GbCascadePlatforms> getGbCascadePlatformsList(List<Integer> gbCcIdList){
        // A null or empty id list returns a new empty list without touching the database, so no
        // query with an empty id list is built.
        if (CollectionUtils.isEmpty(gbCcIdList)){
            return new ArrayList<>();
        }
        return baseMapper.selectBatchIds(gbCcIdList);
    }
}
