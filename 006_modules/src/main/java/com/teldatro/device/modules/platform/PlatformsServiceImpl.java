/*
 * Serves Platforms rows through the mapper, with a Redis JSON cache used only for single-id
 * lookups. Batch lookups always query the database directly. Cached single rows expire after five
 * minutes, and a miss falls through to the database.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlatformsServiceImpl implements PlatformsService {

    @Autowired
    private PlatformsMapper platformsMapper;

    @Resource(name = "shopwebStringRedisTemplate")
    private StringRedisTemplate shopwebRedisTemplate;


    /**
     * For example, platform 7 is cached under "cache:device:platform:7".
     */
    private static final String KEY_F = "cache:device:platform:";


    /**
     * A null or empty id list returns an empty ArrayList without querying. Otherwise one SQL IN
     * query runs, and ids with no row are simply absent from the result.
     */
    @Override
    public List<Platforms> getPlatforms(List<Integer> platformIds){
        if (CollectionUtils.isEmpty(platformIds)){
            return new ArrayList<>();
        }

        List<Platforms> platforms = platformsMapper.selectList(
                new LambdaQueryWrapper<Platforms>().in(Platforms::getId,
                        platformIds));

        return platforms;
    }

    /**
     * There is no null check on platformId here, unlike PlatformsGbServiceImpl. A null id builds
     * the cache key "cache:device:platform:null" before the mapper is called.
     */
    @Override
    public Platforms getPlatformsById(Integer platformId) {
        Platforms result = null;
        result = getFromCache(platformId);
        if (result != null){
            return result;
        }


        // Reached only on a cache miss. A row that is not found is not cached, so later calls for
        // that id query the database again.
        result = platformsMapper.selectById(platformId);

        if (result != null){
            setCache(platformId, result);
        }

        return result;
    }


    /**
     * Stores the row as JSON for five minutes, so changes made elsewhere may show up only after
     * the key expires.
     */
    private void setCache(Integer id, Platforms platform){
        shopwebRedisTemplate.opsForValue().set(KEY_F + id, JsonUtils.beanToJsonString(platform),
                5L, TimeUnit.MINUTES);
    }

    private void removeCache(Integer id){
        shopwebRedisTemplate.delete(KEY_F + id);
    }

    /**
     * Deserializes the cached JSON into Platforms. A missing key returns null, which sends
     * getPlatformsById to the database.
     */
    private Platforms getFromCache(Integer id){
        String json = shopwebRedisTemplate.opsForValue().get(KEY_F + id);
        if (json != null){
            return JsonUtils.jsonToBean(json,Platforms.class);
        }

        return null;
    }
}
