/*
 * Consumes device offline-reason messages from the Kafka topic OFFLINE_REASON and records each
 * usable one through DeviceOfflineReportService.addLog. Each record value is a JSON envelope. Only
 * envelopes whose msgType is "offline_log" and whose msg field is non-empty are used. That msg
 * field is itself JSON and is parsed into an OfflineLogBean. The offline time is then settled
 * before one log entry is written per record.
 */
package com.teldatro.device.modules.reportOfflineDetail.kafka;

import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.device.modules.reportOfflineDetail.model.kafka.OfflineReasonBaseKafkaMsg;
import com.teldatro.device.modules.reportOfflineDetail.service.DeviceOfflineReportService;
import com.teldatro.kernel.shared.Util;
import com.teldatro.privilege.util.JsonUtils;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@ConditionOnKafka
@Component
public class DeviceOfflineReasonKafkaInStream {

    private static final Logger log = LoggerFactory.getLogger(DeviceOfflineReasonKafkaInStream.class);

    @Autowired
    private DeviceOfflineReportService deviceOfflineDetailService;

    /**
     * Concurrency defaults to 10 listener threads unless the property is set. The cooperative
     * sticky assignor lets a rebalance move partitions incrementally instead of revoking all of
     * them first.
     */
    @KafkaListener(
            concurrency = "${messagehub.control.sdk.kafka.concurrency:10}",
            properties = {"partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor"},
            topicPattern = "OFFLINE_REASON",
            groupId = "${device.offlineReason.kafka.group:deviceOfflineReason}",
            containerFactory = "dmsKafkaContainerFactory",
            id = "device-offline-reason")
    public void offlineReason(ConsumerRecord<String, Object> record) {

        String topic = record.topic();
        int partition = record.partition();
        long offset = record.offset();
        // The cast expects the container factory to deliver the value as a String; any other value
        // type throws ClassCastException here.
        String val = (String) record.value();
        log.info("{},topic: {}, partition: {}, offset: {},offline reason value: {}", Thread.currentThread().hashCode(), topic, partition, offset, val);

        OfflineReasonBaseKafkaMsg msg = JsonUtils.jsonToBean(val, OfflineReasonBaseKafkaMsg.class);
        String msg1 = msg.getMsg();

        // Other message types and empty inner payloads are ignored silently, with no log entry
        // written.
        if (!"offline_log".equals(msg.getMsgType()) || !Util.isNotEmpty(msg1)) {
            return;
        }

        OfflineReasonBaseKafkaMsg.OfflineLogBean offlineLogBean = JsonUtils.jsonToBean(msg1, OfflineReasonBaseKafkaMsg.OfflineLogBean.class);
        Long offlineTime = null;
        Long durationSeconds = offlineLogBean.getDurationSeconds();

        // 优先使用非 0 的 offlineTime，否则使用 offlineStamp 并重新计算离线时长
        if ((offlineLogBean.getOfflineTime() == null || offlineLogBean.getOfflineTime() == 0) && msg.getOfflineStamp() == null) {
            // Without any offline time the record is dropped with only a warning, so addLog is
            // never called.
            log.warn("has no offlineTime");
            return;
        } else if (offlineLogBean.getOfflineTime() != null && offlineLogBean.getOfflineTime() != 0) {
            offlineTime = offlineLogBean.getOfflineTime();
        } else {
            offlineTime = msg.getOfflineStamp();
            // The duration carried in the message is replaced by the online time minus the stamp,
            // for example 1700 - 1600 = 100, in whatever unit the message uses.
            durationSeconds = offlineLogBean.getOnlineTime() - offlineTime;
        }

        // Arguments are the MAC, the online time, the chosen offline time, the reason type and the
        // duration as settled above.
        deviceOfflineDetailService.addLog(offlineLogBean.getDevMac(),
                offlineLogBean.getOnlineTime(), offlineTime, offlineLogBean.getReasonType(), durationSeconds);

    }

}
