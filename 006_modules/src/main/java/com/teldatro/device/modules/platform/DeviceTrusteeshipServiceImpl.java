/*
 * Records which user groups hold trusteeship of which device-status records in the database,
 * writes a log row for each grant or revocation that changes data, and caches the answer to
 * whether a group holds trusteeship of a device in Redis. add and cancel write through the mappers
 * and then delete the matching Redis key. Because of that delete, the next
 * checkGroupHasTrusteeshipPri call reads the database again instead of a stale cached answer. Both
 * sides build the same key from the group id and the device-status id.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.modules.platform.mysql.DeviceTrusteeship;
import com.teldatro.device.modules.platform.mysql.DeviceTrusteeshipLog;
import com.teldatro.device.modules.platform.mysql.DeviceTrusteeshipLogMapper;
import com.teldatro.device.modules.platform.mysql.DeviceTrusteeshipMapper;
import com.teldatro.device.sdk.common.model.mo.CheckGroupTrusteeshipPriFMo;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class DeviceTrusteeshipServiceImpl implements DeviceTrusteeshipService {
    @Autowired
    private DeviceTrusteeshipMapper deviceTrusteeshipMapper;
    @Autowired
    private DeviceTrusteeshipLogMapper deviceTrusteeshipLogMapper;

    /**
     * Holds the cached checkGroupHasTrusteeshipPri answers as the strings "true" or "false".
     */
    @Resource(name = "deviceStringRedisTemplate")
    public StringRedisTemplate deviceStringRedisTemplate;

    /**
     * The full key is this prefix plus group id, ":" and device-status id; group 12 and device 345
     * give "ovo:device:TRUSTEESHIP:groupId:12:345".
     */
    private static final String GroupTrusteeshipPriKey = "ovo:device:TRUSTEESHIP:groupId:";

    @Override
    public void add(Integer userId, @NotNull List<Integer> deviceStatusIds, @NotNull Integer targetGroupId) {
        // One timestamp is shared by every row and log written in this call.
        LocalDateTime now = LocalDateTime.now();
        for (Integer deviceStatusId : deviceStatusIds) {
            // Skips any device already granted to this group, so repeating add for a device, or
            // listing it twice in one call, inserts only one row.
            List<DeviceTrusteeship> deviceTrusteeships = deviceTrusteeshipMapper.selectList(new LambdaQueryWrapper<DeviceTrusteeship>()
                    .eq(DeviceTrusteeship::getTargetGroupId, targetGroupId)
                    .eq(DeviceTrusteeship::getDeviceStatusId, deviceStatusId)
            );
            if (CollectionUtils.isEmpty(deviceTrusteeships)) {
                DeviceTrusteeship deviceTrusteeship = new DeviceTrusteeship();
                deviceTrusteeship.setDeviceStatusId(deviceStatusId);
                deviceTrusteeship.setCreateBy(userId);
                deviceTrusteeship.setCreateAt(now);
                deviceTrusteeship.setTargetGroupId(targetGroupId);
                // A log row and a cache eviction follow only when the insert reports an affected
                // row.
                int num = deviceTrusteeshipMapper.insert(deviceTrusteeship);
                if (num!=0){
                    DeviceTrusteeshipLog log = new DeviceTrusteeshipLog();
                    log.setDeviceStatusId(deviceStatusId);
                    log.setCreateBy(userId);
                    log.setCreateAt(now);
                    log.setTargetGroupId(targetGroupId);
                    log.setType(DeviceTrusteeshipLog.TYPE_ADD);
                    deviceTrusteeshipLogMapper.insert(log);

                    CheckGroupTrusteeshipPriFMo fMo = new CheckGroupTrusteeshipPriFMo();
                    fMo.setUserGroupId(targetGroupId);
                    fMo.setDeviceStatusId(deviceStatusId);
                    // Without this delete, a cached "false" for this pair would keep denying the
                    // new grant for up to five minutes.
                    removeCheckGroupTrusteeshipPri(fMo);
                }
            }
        }
    }

    @Override
    public void cancel(Integer userId, @NotNull List<Integer> deviceStatusIds, Integer targetGroupId) {
        for (Integer deviceStatusId : deviceStatusIds) {
            LambdaQueryWrapper<DeviceTrusteeship> queryWrapper = new LambdaQueryWrapper<>();
            // With a null targetGroupId the group condition is dropped, so the device's
            // trusteeship is deleted from every group at once.
            queryWrapper.eq(DeviceTrusteeship::getDeviceStatusId, deviceStatusId)
                    .eq(targetGroupId!=null,DeviceTrusteeship::getTargetGroupId, targetGroupId);
            int delete = deviceTrusteeshipMapper.delete(queryWrapper);
            // Logs only when rows were removed; with a null targetGroupId the log row also has a
            // null group.
            if (delete!=0){
                DeviceTrusteeshipLog log = new DeviceTrusteeshipLog();
                log.setDeviceStatusId(deviceStatusId);
                log.setCreateBy(userId);
                log.setCreateAt(LocalDateTime.now());
                log.setTargetGroupId(targetGroupId);
                log.setType(DeviceTrusteeshipLog.TYPE_CANCEL);
                deviceTrusteeshipLogMapper.insert(log);

                CheckGroupTrusteeshipPriFMo fMo = new CheckGroupTrusteeshipPriFMo();
                fMo.setUserGroupId(targetGroupId);
                fMo.setDeviceStatusId(deviceStatusId);
                // With a null group this returns without deleting anything, so cached answers for
                // the device's groups stay until their five-minute expiry.
                removeCheckGroupTrusteeshipPri(fMo);
            }
        }

    }

    @Override
    public List<DeviceTrusteeship> getDeviceTrusteeshipList(Integer targetGroupId) {
        LambdaQueryWrapper<DeviceTrusteeship> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceTrusteeship::getTargetGroupId, targetGroupId);
        return deviceTrusteeshipMapper.selectList(queryWrapper);
    }

    @Override
    public DeviceTrusteeship getDeviceTrusteeship(Integer targetGroupId, Integer deviceStatusId) {
        LambdaQueryWrapper<DeviceTrusteeship> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceTrusteeship::getTargetGroupId, targetGroupId)
                .eq(DeviceTrusteeship::getDeviceStatusId, deviceStatusId);
        // Returns the first match when several rows exist for the pair, logging "has err data";
        // returns null when none exist.
        List<DeviceTrusteeship> deviceTrusteeships = deviceTrusteeshipMapper.selectList(queryWrapper);
        if (CollectionUtils.isNotEmpty(deviceTrusteeships)) {
            if (deviceTrusteeships.size()>1){
                log.info("has err data");
            }
            return deviceTrusteeships.getFirst();
        }
        return null;
    }

    private void removeCheckGroupTrusteeshipPri(CheckGroupTrusteeshipPriFMo fMo) {
        // cancel without a target group has no single cache key to clear
        if (fMo.getUserGroupId() == null) {
            return;
        }
        String key = GroupTrusteeshipPriKey +
                fMo.getUserGroupId().toString() +
                ":" +
                fMo.getDeviceStatusId();
        deviceStringRedisTemplate.delete(key);
    }

    @Override
    public Boolean checkGroupHasTrusteeshipPri(CheckGroupTrusteeshipPriFMo fMo) {
        // Starts as false and is reset from the database on a cache miss.
        Boolean result = false;
        Integer userGroupId = fMo.getUserGroupId();
        Integer deviceStatusId = fMo.getDeviceStatusId();
        if (userGroupId!=null && deviceStatusId!=null){
            String key = GroupTrusteeshipPriKey +
                    userGroupId.toString() +
                    ":" +
                    deviceStatusId.toString();
            String value = deviceStringRedisTemplate.opsForValue().get(key);
            // A cached empty string counts as a miss, and any cached value other than "true"
            // returns false.
            if (StringUtils.isNotEmpty(value)){
                return StringUtils.equals("true",value);
            }
            // On a miss, both positive and negative answers are cached for five minutes, so a
            // grant made without this class's eviction shows up only after expiry.
            DeviceTrusteeship deviceTrusteeship = getDeviceTrusteeship(userGroupId, deviceStatusId);
            result=deviceTrusteeship != null;
            deviceStringRedisTemplate.opsForValue().set(key,result?"true":"false",5L, TimeUnit.MINUTES);
            return result;
        }else {
            // A null group id or a null device-status id is rejected with PARAM_ERROR instead of
            // being cached under a key containing "null".
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
    }
}
