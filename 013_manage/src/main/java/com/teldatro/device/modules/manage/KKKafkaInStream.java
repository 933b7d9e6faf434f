/*
 * Listens on the TZ-MCB-GROUP-001 Kafka topic and reads each JSON message's "msgType". A
 * "device_info" message registers a child device under a main device through DeviceStatusService.
 * Parsing happens twice: first into a tree to read the type, then into KkBaseKo<KKDeviceInfoKo> to
 * read the payload. Failures at either step surface as a CommonException with JSON_ERR. Messages
 * of any other type are logged and ignored.
 */
package com.teldatro.device.modules.manage;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.manage.model.kafka.KKDeviceInfoKo;
import com.teldatro.device.modules.manage.model.kafka.KkBaseKo;
import com.teldatro.device.modules.platform.ConditionOnKafka;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.platform.api.model.ChildDeviceAddMo;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

/**
 * consumer
 **/
@ConditionOnKafka
@Component
public class KKKafkaInStream {
    private static final Logger log = LoggerFactory.getLogger(KKKafkaInStream.class);

    @Autowired
    private DeviceStatusService deviceStatusService;

    @KafkaListener(concurrency = "${messagehub.control.sdk.kafka.concurrency:10}",
            properties = "partition.assignment.strategy:org.apache.kafka.clients.consumer.CooperativeStickyAssignor",
            topicPattern = "TZ-MCB-GROUP-001",
            groupId = "${device.iotKK.kafka.group:iotKK}",
            containerFactory = "dmsKafkaContainerFactory",
            id = "iot-kk")
    public void message(ConsumerRecord<String, Object> record) {
        String topic = record.topic();
        int partition = record.partition();
        long offset = record.offset();
        // The value must be a String; other payload types fail on this cast before anything is
        // logged.
        String value = (String) record.value();
        log.info(Thread.currentThread().hashCode() + ",topic: " + topic + ", partition: " + partition + ", offset: " + offset + ",iotKK value: " + value);

        // msgType stays empty for a null or empty value, so such records skip both branches and
        // are only logged.
        String msgType = "";
        //消息类型判断
        if (StringUtils.isNotEmpty(value)) {
            JsonNode rootNode = null;
            try {
                rootNode = JsonUtils.objectMapper.readTree(value);
            } catch (Exception e) {
                throw new CommonException(ExceptionEnum.JSON_ERR);
            }
            // path() returns a missing node instead of null, so an absent "msgType" field yields
            // an empty string rather than an exception.
            msgType = rootNode.path("msgType").asText();
        }
        //device_info 新增子设备
        if (StringUtils.isNotEmpty(msgType) && "device_info".equals(msgType)) {
            try {
                // The anonymous TypeReference keeps the generic type, so msg is bound as
                // KKDeviceInfoKo instead of a plain map.
                KkBaseKo<KKDeviceInfoKo> deviceInfo = IotJsonUtils.objectMapper.readValue(value, new TypeReference<KkBaseKo<KKDeviceInfoKo>>() {
                });
                if (deviceInfo != null) {
                    KKDeviceInfoKo msg = deviceInfo.getMsg();
                    if (msg != null) {
                        ChildDeviceAddMo childDeviceAddMo = new ChildDeviceAddMo();
                        // The main MAC is the clientId with every "-TPIoT" removed, for example
                        // "AABB-TPIoT" becomes "AABB". A null clientId throws here and ends up as
                        // JSON_ERR through the catch below.
                        String mainMac = msg.getClientId().replace("-TPIoT", "");
                        childDeviceAddMo.setMainMac(mainMac);
                        // The breakId from the message becomes the child MAC. The device type,
                        // dtype and channel are fixed values for every child added here.
                        childDeviceAddMo.setChildMac(msg.getBreakId());
                        childDeviceAddMo.setDeviceType("tzwg-child");
                        childDeviceAddMo.setDtype(193);
                        childDeviceAddMo.setChannelId(0);
                        deviceStatusService.addChild(childDeviceAddMo);
                    }
                }
            } catch (Exception e) {
                // This catch also wraps failures from addChild, so a service error is reported as
                // a JSON_ERR after its message is logged.
                log.error("device_info json err:{}", e.getMessage());
                throw new CommonException(ExceptionEnum.JSON_ERR);
            }
        }
    }
}
