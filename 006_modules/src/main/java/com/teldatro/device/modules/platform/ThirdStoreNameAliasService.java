/*
 * Keeps, for each vendor type and app id, a map from a third-party store name to a local store
 * name, stored as one JSON string value in Redis, and uses it to translate incoming store names.
 * Reads parse the JSON, trim keys and values, and drop blank pairs. Writes go through
 * updateAliasMap, which watches the key, changes a copy of the map and commits it in a MULTI/EXEC
 * transaction, retrying when EXEC aborts. resolveStoreName normalizes the name through the
 * auto-bind support, looks up an alias by the trimmed raw name and then by the normalized name,
 * and normalizes any alias it finds.
 */
package com.teldatro.device.modules.platform;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;

import jakarta.annotation.Resource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.data.redis.core.SessionCallback;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class ThirdStoreNameAliasService {

    private static final Logger log = LoggerFactory.getLogger(ThirdStoreNameAliasService.class);

    /**
     * buildRedisKey appends ":" plus the vendor type and ":" plus the app id to this prefix, so
     * each vendor and app pair has its own map.
     */
    private static final String STORE_NAME_ALIAS_KEY_PREFIX =
            "business:third:auto-bind:store-name-map";

    /**
     * Every read and write checks this template for null first: reads then return an empty map and
     * writes do nothing.
     */
    @Resource(name = "shopwebStringRedisTemplate")
    private StringRedisTemplate shopwebRedisTemplate;

    @Autowired
    private ThirdDeviceStoreAutoBindSupport thirdDeviceStoreAutoBindSupport;

    /**
     * Returns the stored pairs trimmed and without blanks. The result is an empty map when the key
     * cannot be built, the value is absent or blank, or the JSON fails to parse.
     */
    public Map<String, String> listAliasMap(String vendorType, String appId) {
        return readAliasMap(buildRedisKey(vendorType, appId));
    }

    /**
     * Reads the same key in the same way as listAliasMap. The four-argument resolveStoreName loads
     * its map through this method.
     */
    public Map<String, String> getEffectiveAliasMap(String vendorType, String appId) {
        return readAliasMap(buildRedisKey(vendorType, appId));
    }

    /**
     * Wraps the single pair in a one-entry map and passes it to saveAliasMap, so the same blank
     * checks and trimming apply.
     */
    public void saveAlias(String vendorType,
                          String appId,
                          String thirdStoreName,
                          String localStoreName) {
        Map<String, String> aliasMap = new LinkedHashMap<>(1);
        aliasMap.put(thirdStoreName, localStoreName);
        saveAliasMap(vendorType, appId, aliasMap);
    }

    /**
     * Merges the pairs into the stored map. Keys that already exist are overwritten and other
     * entries are kept. A null or empty batch throws before Redis is touched.
     */
    public void saveAliasMap(String vendorType,
                             String appId,
                             Map<String, String> aliasPairs) {
        if (aliasPairs == null || aliasPairs.isEmpty()) {
            throw new IllegalArgumentException("third store alias batch is empty");
        }
        String redisKey = buildRedisKey(vendorType, appId);
        // Validation runs inside the watched mutation. A blank key or value throws partway through
        // the loop, updateAliasMap unwatches and rethrows, and EXEC is never reached, so the pairs
        // put before the bad one are not stored either. For example, {"A":"x"," ":"y"} saves
        // nothing.
        updateAliasMap(redisKey, aliasMap -> {
            for (Map.Entry<String, String> entry : aliasPairs.entrySet()) {
                if (entry == null
                        || StringUtils.isBlank(entry.getKey())
                        || StringUtils.isBlank(entry.getValue())) {
                    throw new IllegalArgumentException("third store alias batch is incomplete");
                }
                aliasMap.put(entry.getKey().trim(), entry.getValue().trim());
            }
            // Always reports a change, so the map is rewritten even when every pair already
            // matched.
            return true;
        });
    }

    /**
     * Returns true only when the trimmed name was present and the removal was committed, and false
     * when the name was absent, in which case nothing is written. Removing the last entry leaves
     * an empty map, which writeAliasMap turns into a key delete.
     */
    public boolean deleteAlias(String vendorType,
                               String appId,
                               String thirdStoreName) {
        if (StringUtils.isBlank(thirdStoreName)) {
            throw new IllegalArgumentException("third store alias key is blank");
        }
        String redisKey = buildRedisKey(vendorType, appId);
        return updateAliasMap(redisKey, aliasMap -> aliasMap.remove(thirdStoreName.trim()) != null);
    }

    /**
     * The mutation edits the map it is given and returns whether anything changed. Without a
     * template or key, the mutation runs on a copy of an empty map and its result is returned, but
     * nothing is stored.
     */
    private boolean updateAliasMap(String redisKey, Predicate<Map<String, String>> mutation) {
        if (shopwebRedisTemplate == null || StringUtils.isBlank(redisKey)) {
            return mutation.test(new LinkedHashMap<>(readAliasMap(redisKey)));
        }
        while (true) {
            Boolean result = shopwebRedisTemplate.execute(new SessionCallback<Boolean>() {
                @Override
                @SuppressWarnings("unchecked")
                public <K, V> Boolean execute(RedisOperations<K, V> operations) {
                    RedisOperations<String, String> ops = (RedisOperations<String, String>) operations;
                    // WATCH comes before the read, so a change to the key by another client
                    // between this read and EXEC makes the transaction abort.
                    ops.watch(redisKey);
                    // Inside a SessionCallback the template runs on the connection bound for this
                    // callback, so this read and the SET or DEL queued by writeAliasMap happen
                    // under the same WATCH and MULTI.
                    Map<String, String> aliasMap = new LinkedHashMap<>(readAliasMap(redisKey));
                    boolean changed;
                    try {
                        changed = mutation.test(aliasMap);
                    } catch (RuntimeException e) {
                        ops.unwatch();
                        throw e;
                    }
                    // Nothing changed, so nothing is written. FALSE is returned, which ends the
                    // retry loop.
                    if (!changed) {
                        ops.unwatch();
                        return Boolean.FALSE;
                    }
                    // After MULTI, the SET or DEL from writeAliasMap is only queued and is applied
                    // at EXEC.
                    ops.multi();
                    writeAliasMap(redisKey, aliasMap);
                    // Exactly one command is queued, so a committed EXEC yields a one-element
                    // list. A null or empty result means the watched key changed, and null makes
                    // the outer loop retry with a fresh read.
                    List<Object> results = ops.exec();
                    return results == null || results.isEmpty() ? null : Boolean.TRUE;
                }
            });
            // The loop has no retry limit. It ends only on a committed write, on a mutation
            // reporting no change, or on an exception.
            if (result != null) {
                return result;
            }
        }
    }

    /**
     * Reads the map from Redis on every call. Callers resolving many names can load the map once
     * and use the five-argument form.
     */
    public String resolveStoreName(Integer groupId,
                                   String vendorType,
                                   String appId,
                                   String storeName) {
        return resolveStoreName(groupId, vendorType, appId, storeName,
                getEffectiveAliasMap(vendorType, appId));
    }

    /**
     * Example: storeName " Shop A " with map {"Shop A":"Local 1"} matches on the trimmed name and
     * returns the normalized "Local 1". If the trimmed name misses, the normalized name is tried.
     * If both miss, the normalized input is returned. The normalization runs first, even for a
     * blank storeName.
     */
    public String resolveStoreName(Integer groupId,
                                   String vendorType,
                                   String appId,
                                   String storeName,
                                   Map<String, String> aliasMap) {
        String normalizedStoreName = thirdDeviceStoreAutoBindSupport.normalizeStoreName(groupId, storeName);
        // A blank input or an empty map skips the lookup and returns the normalized name.
        if (StringUtils.isBlank(storeName) || aliasMap == null || aliasMap.isEmpty()) {
            return normalizedStoreName;
        }
        String trimmedStoreName = storeName.trim();
        String aliasStoreName = aliasMap.get(trimmedStoreName);
        if (StringUtils.isBlank(aliasStoreName)) {
            aliasStoreName = aliasMap.get(normalizedStoreName);
        }
        if (StringUtils.isBlank(aliasStoreName)) {
            return normalizedStoreName;
        }
        // The alias value is normalized as well, so callers get the same normalized form whether
        // or not an alias applied.
        return thirdDeviceStoreAutoBindSupport.normalizeStoreName(groupId, aliasStoreName);
    }

    /**
     * Keeps JSON order in a LinkedHashMap. If two keys trim to the same text, the later one wins.
     * A value that fails to parse is logged and read as no aliases, so the next save replaces it
     * with only the new pairs.
     */
    private Map<String, String> readAliasMap(String redisKey) {
        if (shopwebRedisTemplate == null || StringUtils.isBlank(redisKey)) {
            return Collections.emptyMap();
        }
        String value = shopwebRedisTemplate.opsForValue().get(redisKey);
        if (StringUtils.isBlank(value)) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> aliasMap = JsonUtils.objectMapper.readValue(
                    value,
                    new TypeReference<Map<String, String>>() {
                    }
            );
            if (aliasMap == null || aliasMap.isEmpty()) {
                return Collections.emptyMap();
            }
            Map<String, String> result = new LinkedHashMap<>(aliasMap.size());
            for (Map.Entry<String, String> entry : aliasMap.entrySet()) {
                if (entry == null
                        || StringUtils.isBlank(entry.getKey())
                        || StringUtils.isBlank(entry.getValue())) {
                    continue;
                }
                result.put(entry.getKey().trim(), entry.getValue().trim());
            }
            return result;
        } catch (Exception e) {
            log.warn("third store alias config parse failed - key: {}, err: {}", redisKey, e.getMessage());
            return Collections.emptyMap();
        }
    }

    /**
     * An empty map deletes the key instead of storing an empty JSON object.
     */
    private void writeAliasMap(String redisKey, Map<String, String> aliasMap) {
        if (shopwebRedisTemplate == null || StringUtils.isBlank(redisKey)) {
            return;
        }
        if (aliasMap == null || aliasMap.isEmpty()) {
            shopwebRedisTemplate.delete(redisKey);
            return;
        }
        shopwebRedisTemplate.opsForValue().set(redisKey, JsonUtils.beanToJsonString(aliasMap));
    }

    /**
     * Returns null when either part is blank, which makes reads empty and writes no-ops. Example:
     * ("v1", "a9") gives "business:third:auto-bind:store-name-map:v1:a9".
     */
    private String buildRedisKey(String vendorType, String appId) {
        if (StringUtils.isBlank(vendorType) || StringUtils.isBlank(appId)) {
            return null;
        }
        return STORE_NAME_ALIAS_KEY_PREFIX + ":" + vendorType + ":" + appId;
    }
}
