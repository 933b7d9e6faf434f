package com.teldatro.device.modules.platform;

import jakarta.annotation.Resource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A lock in the device Redis: the key holds the holder's requestId until released or expired.
 */
@Component
public class RedisLock {

    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    @Resource(name = "deviceStringRedisTemplate")
    private StringRedisTemplate redisTemplate;

    /**
     * True when the lock was free and is now held by requestId for at most the timeout.
     */
    public boolean tryLock(String key, String requestId, long timeout, TimeUnit unit) {
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, requestId, timeout, unit));
    }

    /**
     * Releases the lock only if requestId still holds it.
     */
    public void releaseLock(String key, String requestId) {
        redisTemplate.execute(RELEASE, List.of(key), requestId);
    }
}
