/*
 * Reads PlatformsGb rows with a cache-aside pattern. It tries Redis first, falls back to the
 * mapper on a miss, and writes a found row back to Redis as JSON for five minutes.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.platform.mysql.PlatformsGb;
import com.teldatro.device.modules.platform.mysql.PlatformsGbMapper;

import jakarta.annotation.Resource;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlatformsGbServiceImpl implements PlatformsGbService {

    private static final Logger log = LoggerFactory.getLogger(PlatformsGbServiceImpl.class);

    @Resource
    private PlatformsGbMapper platformsGbMapper;

    @Resource(name = "shopwebStringRedisTemplate")
    private StringRedisTemplate shopwebRedisTemplate;


    /**
     * Each id has its own key, for example id 42 is stored under "cache:device:platforms:gb:42".
     */
    private static final String KEY_F = "cache:device:platforms:gb:";

    @Override
    public PlatformsGb getPlatformsGbById(Integer id) {
        // A null id returns null at once, without touching Redis or the database.
        if (id != null){
            PlatformsGb platformsGb = null;
            platformsGb = getFromCache(id);
            if (platformsGb != null){
                return platformsGb;
            }

            // Only rows that are found get cached. A missing id queries the database again on
            // every call.
            platformsGb = platformsGbMapper.selectById(id);
            if (platformsGb != null){
                setCache(id, platformsGb);
            }

            return platformsGb;
        }

        return null;
    }

    private void setCache(Integer id, PlatformsGb gb){
        // Because of the five-minute expiry, a database change can stay invisible to readers for
        // up to five minutes after the row was cached.
        shopwebRedisTemplate.opsForValue().set(KEY_F + id, JsonUtils.beanToJsonString(gb),
                5L, TimeUnit.MINUTES);
    }

    private void removeCache(Integer id){
        shopwebRedisTemplate.delete(KEY_F + id);
    }

    /**
     * A missing key returns null, which makes the caller load the row from the database.
     */
    private PlatformsGb getFromCache(Integer id){
        String json = shopwebRedisTemplate.opsForValue().get(KEY_F + id);
        if (json != null){
            return JsonUtils.jsonToBean(json,PlatformsGb.class);
        }

        return null;
    }
}
