/*
 * Consumes disk error reports from the DISK-ERROR-STAT Kafka topic and passes each parsed JSON
 * record to DiskStatService for storage. The record's "uuid" field is put into the logging MDC for
 * the whole call. The MDC entries are removed once the record has been handled.
 */
package com.teldatro.device.modules.manage;

import com.teldatro.device.modules.manage.diskerror.DiskStatService;
import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

/**
 * 磁盘错误kafka监听
 */
@ConditionOnKafka
@Component
public class DiskErrorKafkaInStream {

    /**
     * Logs the consumer thread hash and the topic, partition and offset of each record, so a
     * record can be traced back to the thread that handled it.
     */
    private static final Logger log = LoggerFactory.getLogger(DiskErrorKafkaInStream.class);

    @Autowired
    private DiskStatService diskStatService;

    @KafkaListener(concurrency = "${messagehub.control.sdk.kafka.concurrency:10}",
            properties = "partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor",
            topicPattern = "DISK-ERROR-STAT",
            groupId = "${device.diskErrorStat.kafka.group:diskErrorStat}",
            containerFactory = "dmsKafkaContainerFactory",
            id = "disk-error-stat")
    public void diskErrorStat(ConsumerRecord<String, Object> record) {
        String topic = record.topic();
        int partition = record.partition();
        long offset = record.offset();
        // The thread hash code is logged so that log lines from the up to ten concurrent consumers
        // (the default concurrency) can be told apart.
        log.info(Thread.currentThread().hashCode() + ",topic: " + topic + ", partition: " + partition + ", offset: " + offset);
        Object value = record.value();
        // The record value is cast to String, so a non-String payload fails here with a
        // ClassCastException. This parse happens outside the try block, so an unparsable payload
        // is not caught and goes to the listener container.
        Map<String, Object> map = JSONAccessor.impl().read((String) value);
        String uuid = Util.convert2String(map.get("uuid"));
        // The MDC is set before the service call so every log line written during insert carries
        // this record's trace and request id.
        MDC.put("traceId", uuid);
        MDC.put("requestId", "disk-error-stat-" + uuid);
        log.info(uuid + " from DISK ERROR STAT KAFKA: " + value);
        try {
            // Any exception from the insert is logged and swallowed, so the listener returns
            // normally and the record is treated as consumed rather than redelivered.
            diskStatService.insert(map);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        } finally {
            // The MDC keys are cleared in finally because consumer threads are reused across
            // records, and stale ids would otherwise tag the next record's logs.
            MDC.remove("requestId");
            MDC.remove("traceId");
        }
    }
}
