/*
 * Consumes alert-configuration records from the device-alert-configure Kafka topic and routes each
 * one by its alert-configure-type header. It parses the JSON value into DeviceVideoCnf,
 * DeviceReidCnf or DeviceOfflineCnf and passes it to the matching DeviceAlertConfigService method.
 * Each branch puts traceId and requestId into the SLF4J MDC before the service call and removes
 * them in a finally block, so a pooled listener thread does not carry them into the next record.
 * Service exceptions are logged and not rethrown, but a parse failure happens outside the try and
 * propagates to the listener container.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.kernel.shared.JSONAccessor;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.header.Header;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@ConditionOnKafka
@Component
public class AlertKafkaInStream {

    private static final Logger log = LoggerFactory.getLogger(AlertKafkaInStream.class);

    @Autowired
    private DeviceAlertConfigService deviceAlertConfigService;

    /**
     * Concurrency defaults to 10 consumer threads and the group id defaults to
     * deviceAlertConfigure unless overridden by properties; the cooperative sticky assignor lets a
     * rebalance move only some partitions instead of revoking all of them.
     */
    @KafkaListener(concurrency = "${messagehub.control.sdk.kafka.concurrency:10}",
            properties = { ConsumerConfig.PARTITION_ASSIGNMENT_STRATEGY_CONFIG + ":org.apache.kafka.clients.consumer.CooperativeStickyAssignor" },
            topicPattern = "device-alert-configure",
            groupId = "${device.alert.kafka.group:deviceAlertConfigure}",
            containerFactory = "deviceKafkaMainContainerFactory",
            id = "device-alert-configure"
    )
    public void message(ConsumerRecord<String, Object> record) {
        String topic = record.topic();
        int partition = record.partition();
        long offset = record.offset();
        log.info(Thread.currentThread().hashCode() + ",topic: " + topic + ", partition: " + partition + ", offset: " + offset);
        String alertType = null;
        // Only headers with this key are returned, and if the key repeats, the last value wins;
        // with no such header, alertType stays null and the record falls through to the offline
        // branch.
        Iterable<Header> headers = record.headers().headers("alert-configure-type");
        for (Header header : headers) {
            if ("alert-configure-type".equals(header.key())) {
                alertType = new String(header.value(), StandardCharsets.UTF_8);
            }
        }
        log.info("alertType: " + alertType);
        Object value = record.value();
        // Matching ignores case, so "VIDEO" and "video" both pick this branch; any other value,
        // including null, is treated as an offline configuration.
        if ("video".equalsIgnoreCase(alertType)) {
            // The record value must be a String, otherwise the cast throws before any MDC entry is
            // set.
            DeviceVideoCnf message = JSONAccessor.impl().read((String) value, DeviceVideoCnf.class);
            MDC.put("traceId", message.getTraceId());
            // The request id is the device status id with a prefix, for example id 42 gives
            // "device-42".
            MDC.put("requestId", "device-" + message.getDeviceStatusId());
            log.info(message.getDeviceStatusId() + " from SDK KAFKA: " + value);
            try {
                deviceAlertConfigService.configureVideo(message);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                // Removing both keys here keeps them from leaking into later log lines on the same
                // thread, even when the service call throws.
                MDC.remove("requestId");
                MDC.remove("traceId");
            }
        } else if ("reid".equalsIgnoreCase(alertType)) {
            DeviceReidCnf message = JSONAccessor.impl().read((String) value, DeviceReidCnf.class);
            MDC.put("traceId", message.getTraceId());
            MDC.put("requestId", "device-" + message.getDeviceStatusId());
            log.info(message.getDeviceStatusId() + " from SDK KAFKA: " + value);
            try {
                deviceAlertConfigService.configureReid(message);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                MDC.remove("requestId");
                MDC.remove("traceId");
            }
        } else {
            DeviceOfflineCnf message = JSONAccessor.impl().read((String) value, DeviceOfflineCnf.class);
            MDC.put("traceId", message.getTraceId());
            MDC.put("requestId", "device-" + message.getDeviceStatusId());
            log.info(message.getDeviceStatusId() + " from SDK KAFKA: " + value);
            try {
                deviceAlertConfigService.configureOffline(message);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                MDC.remove("requestId");
                MDC.remove("traceId");
            }
        }
    }
}
