/*
 * Keeps one offline alert rule per device: a rule row holds the device id and a minute value, and
 * user rows linked by rule id list the users tied to it. upset replaces any existing rule and its
 * user links with a new rule, and the list form does this for each device in one transaction.
 * ruleAtDevice reads through a Redis cache keyed by device id, and keeps each result for 180
 * seconds. userIdsAtDevice and ruleAtDeviceNoCache query the database directly.
 */
package com.teldatro.device.modules.alert;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceRule;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceRuleMapper;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceUser;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceUserMapper;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OfflineDeviceRuleServiceImpl implements OfflineDeviceRuleService{

    @Autowired
    private OfflineDeviceRuleMapper offlineDeviceRuleMapper;

    @Autowired
    private OfflineDeviceUserMapper offlineDeviceUserMapper;

    @Resource(name = "deviceStringRedisTemplate")
    private StringRedisTemplate deviceRedisTemplate;

    @Override
    @Transactional
    public void upset(Integer deviceId, Integer timeMin, List<Integer> userIds) {
        // A null device or minute value, or a null or empty user list, returns without touching
        // the stored rule.
        if (deviceId == null || timeMin == null || Util.isEmpty(userIds)) return;
        final OfflineDeviceRule offlineDeviceRule =
                offlineDeviceRuleMapper.selectOne(Wrappers.<OfflineDeviceRule>lambdaQuery().
                        eq(OfflineDeviceRule::getDeviceId, deviceId));
        if (offlineDeviceRule != null) {
            // User links are removed by the old rule's id first, because once the rule row is
            // deleted that id can no longer be found by device.
            offlineDeviceUserMapper.delete(Wrappers.<OfflineDeviceUser>lambdaQuery()
            .eq(OfflineDeviceUser::getRuleId, offlineDeviceRule.getId()));
            offlineDeviceRuleMapper.delete(Wrappers.<OfflineDeviceRule>lambdaQuery().eq(OfflineDeviceRule::getDeviceId,
                    deviceId));
        }

        final OfflineDeviceRule rule = new OfflineDeviceRule();
        rule.setDeviceId(deviceId);
        rule.setTimeMin(timeMin);
        // The loop below reads rule.getId(), so it relies on insert writing the generated id back
        // into rule.
        offlineDeviceRuleMapper.insert(rule);
        Util.log.info("config new rule: " + JSONAccessor.impl().format(rule));
        // Each listed id becomes one link row, so a duplicate user id yields duplicate rows.
        for (Integer userId : userIds) {
            final OfflineDeviceUser offlineDeviceUser = new OfflineDeviceUser();
            offlineDeviceUser.setRuleId(rule.getId());
            offlineDeviceUser.setUserId(userId);
            offlineDeviceUserMapper.insert(offlineDeviceUser);
        }

    }

    @Override
    @Transactional
    public void upset(List<Integer> deviceIds, Integer timeMin, List<Integer> userIds) {
        // The inner calls go through this rather than the Spring proxy, so every device shares
        // this method's transaction and one failure rolls back all of them. A null element is
        // skipped by the guard in the single-device upset.
        for (Integer integer : deviceIds) {
            upset(integer, timeMin, userIds);
        }
    }

    @Override
    public void delete(Integer deviceId) {
        // When the device has no rule, nothing is deleted.
        final OfflineDeviceRule offlineDeviceRule =
                offlineDeviceRuleMapper.selectOne(Wrappers.<OfflineDeviceRule>lambdaQuery().
                        eq(OfflineDeviceRule::getDeviceId, deviceId));
        if (offlineDeviceRule != null) {
            offlineDeviceUserMapper.delete(Wrappers.<OfflineDeviceUser>lambdaQuery()
                    .eq(OfflineDeviceUser::getRuleId, offlineDeviceRule.getId()));
            offlineDeviceRuleMapper.delete(Wrappers.<OfflineDeviceRule>lambdaQuery().eq(OfflineDeviceRule::getDeviceId,
                    deviceId));
        }
    }


    /**
     * A marker with id -1 is cached when a device has no rule, so repeated lookups for that device
     * skip the database until the 180-second entry expires.
     */
    static OfflineDeviceRule MISSING = new OfflineDeviceRule();
    static {
        MISSING.setId(-1);
    }


    @Override
    public OfflineDeviceRule ruleAtDevice(Integer deviceId) {
        String ruleDeviceKey = "rule-id:device:" + deviceId;
        String rule = deviceRedisTemplate.opsForValue().get(ruleDeviceKey);
        if (Util.isEmpty(rule)) {
            // The lock is on the whole service instance, not per device, and the key is read again
            // inside it. Threads that were waiting then find the value the first thread cached and
            // do not query the database again.
            synchronized (this) {
                Util.log.info("query rule at device: " + deviceId);
                rule = deviceRedisTemplate.opsForValue().get(ruleDeviceKey);
                if (Util.isEmpty(rule)) {
                    final OfflineDeviceRule offlineDeviceRule = ruleAtDeviceNoCache(deviceId);
                    Util.log.info("query rule form db: " + offlineDeviceRule);
                    if (offlineDeviceRule == null) {
                        deviceRedisTemplate.opsForValue().set(ruleDeviceKey, JSONAccessor.impl().format(MISSING),
                                180L, TimeUnit.SECONDS);
                        return null;
                    } else {
                        deviceRedisTemplate.opsForValue().set(ruleDeviceKey, JSONAccessor.impl().format(offlineDeviceRule),
                                180L, TimeUnit.SECONDS);
                        return offlineDeviceRule;
                    }
                }
            }
        }

        // For example, cached JSON whose id is -1 deserializes to the marker and returns null. Any
        // other id returns the stored rule.
        final OfflineDeviceRule offlineDeviceRule = Util.isEmpty(rule) ? null :
                JSONAccessor.impl().read(rule, OfflineDeviceRule.class);
        if (offlineDeviceRule != null && offlineDeviceRule.getId().compareTo(-1) == 0) {
            return null;
        }
        return offlineDeviceRule;
    }

    @Override
    public List<Integer> userIdsAtDevice(Integer deviceId) {
        // This reads the database rather than the cache. It returns null, never an empty list,
        // when there is no rule or the rule has no users.
        OfflineDeviceRule offlineDeviceRule = this.ruleAtDeviceNoCache(deviceId);
        if (offlineDeviceRule == null) {
            return null;
        }
        List<OfflineDeviceUser> users = offlineDeviceUserMapper.selectList(Wrappers.<OfflineDeviceUser>lambdaQuery().
                eq(OfflineDeviceUser::getRuleId, offlineDeviceRule.getId()));
        if (Util.isNotEmpty(users)) {
            return users.stream().mapToInt(OfflineDeviceUser::getUserId)
                    .boxed().collect(Collectors.toList());
        }
        return null;
    }

    @Override
    public OfflineDeviceRule ruleAtDeviceNoCache(Integer deviceId) {
        OfflineDeviceRule offlineDeviceRule = offlineDeviceRuleMapper.selectOne(Wrappers
                .<OfflineDeviceRule>lambdaQuery().eq(OfflineDeviceRule::getDeviceId, deviceId)
                .last(" limit 1"));
        return offlineDeviceRule;
    }

}
