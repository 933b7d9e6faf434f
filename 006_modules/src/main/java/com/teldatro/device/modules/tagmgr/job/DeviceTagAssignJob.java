/*
 * Runs automatic tag assignment for each device group. It loads tags whose delFlag is 0 and groups
 * them by group id. A group is skipped when its tb_device_tag_cnf row is missing or its auto flag
 * compares equal to 0. Otherwise it loads the group's devices whose isDelete is 0, takes a Redis
 * lock for that group and passes tags and devices to DeviceTagService.assign. The tag ids changed
 * by that call are then published through send2Kafka0.
 */
package com.teldatro.device.modules.tagmgr.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.platform.RedisLock;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.DevicesMapper;
import com.teldatro.device.modules.tagmgr.model.TagChanged;
import com.teldatro.device.modules.tagmgr.model.TagOpeResult;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTag;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagCnfMapper;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagCnfVo;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagMapper;
import com.teldatro.device.modules.tagmgr.service.DeviceTagService;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component
public class DeviceTagAssignJob {
    private static final Logger log = LoggerFactory.getLogger(DeviceTagAssignJob.class);

    @Autowired private DeviceTagMapper deviceTagMapper;
    @Autowired private DeviceTagCnfMapper deviceTagCnfMapper;
    @Autowired private DevicesMapper devicesMapper;
    @Autowired private DeviceTagService deviceTagService;
    @Autowired @Qualifier("kafkaMainTemplate") private KafkaTemplate<Object, String> kafkaTemplate;
    @Autowired private RedisLock redisLock;

    public void assign() {
        List<DeviceTag> deviceTagList = deviceTagMapper.selectList(new LambdaQueryWrapper<DeviceTag>(DeviceTag.class)
                .eq(DeviceTag::getDelFlag, 0));
        // Collectors.groupingBy throws if a tag has a null group id, so every live tag needs one.
        Map<Integer, List<DeviceTag>> listMap = deviceTagList.stream().collect(Collectors.groupingBy(DeviceTag::getGroupId));

        for (Map.Entry<Integer, List<DeviceTag>> entry : listMap.entrySet()) {
            Integer groupId = entry.getKey();
            DeviceTagCnfVo tagCnf = deviceTagCnfMapper.selectById(groupId);
            // Util.compare2 returning 0 against 0 means the group is skipped without a lock and
            // without messages.
            if (tagCnf == null || Util.compare2(tagCnf.getAutoFlag(), 0) == 0) {
                log.info("autoFlag is closed: " + groupId);
                continue;
            }

            List<DeviceTag> tagList = entry.getValue();
            List<Devices> devicesList = devicesMapper.selectList(new LambdaQueryWrapper<>(Devices.class)
                    .eq(Devices::getGroupId, groupId)
                    .eq(Devices::getIsDelete, 0));

            // One key per group, so two runs cannot assign the same group at once; the lock
            // expires after 30 seconds.
            String lockKey = "deviceTagPut:lock:" + groupId;
            // The random requestId marks this run as the holder, so the release in the finally
            // block is tied to it.
            String requestId = UUID.randomUUID().toString();
            try {
                boolean locked = redisLock.tryLock(lockKey, requestId, 30L, TimeUnit.SECONDS);
                if (!locked) {
                    // The group is skipped if the lock is held elsewhere; continue inside try
                    // still runs the finally block, so releaseLock is called with this requestId
                    // either way.
                    continue;
                }
                TagOpeResult tagOpeResult = deviceTagService.assign(groupId, null, tagList, devicesList);
                // Only update messages are produced here, because the deleted set is always empty.
                send2Kafka0(kafkaTemplate, tagOpeResult.getChangedSet(), new HashSet<>());
            } finally {
                redisLock.releaseLock(lockKey, requestId);
            }
        }
    }

    /**
     * Sends every id in deleted as type 2 first, then every id in updated as type 1, each as a
     * JSON TagChanged on topic device-tag-ref-changed with a null key; null ids are skipped, and
     * an id in both sets is sent twice.
     */
    public static void send2Kafka0(KafkaTemplate kafkaTemplate, Set<Integer> updated, Set<Integer> deleted) {
        for (Integer t : deleted) {
            if (t == null) {
                continue;
            }
            TagChanged tagChanged = new TagChanged();
            tagChanged.setType(2);
            tagChanged.setDeviceTag(t);
            String data = JSONAccessor.impl().format(tagChanged);
            ProducerRecord<Object, String> record = new ProducerRecord<>("device-tag-ref-changed", null, data);
            kafkaTemplate.send(record);
        }
        for (Integer t : updated) {
            if (t == null) {
                continue;
            }
            TagChanged tagChanged = new TagChanged();
            tagChanged.setType(1);
            tagChanged.setDeviceTag(t);
            String data = JSONAccessor.impl().format(tagChanged);
            ProducerRecord<Object, String> record = new ProducerRecord<>("device-tag-ref-changed", null, data);
            kafkaTemplate.send(record);
        }
    }
}
