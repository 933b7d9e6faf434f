/*
 * Drives two Kafka topics and checks the Elasticsearch document for channel 0 of one NVR. A record
 * message creates the document with its md5, the channel's camera mac and a total. An in-and-out
 * message for the same NVR then deletes it. On each topic a non-JSON message goes first, and the
 * valid message sent after it must still be handled.
 */
package com.teldatro.device.modules.reportvideo;

import com.teldatro.device.KafkaListenerTestBase;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.time.Duration;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class ReportVideoKafkaInStreamTest extends KafkaListenerTestBase {

    @Autowired
    ElasticsearchOperations es;

    @Test
    void recordDaysAreSyncedAndDeletedWhenTheNvrLeaves() throws Exception {
        // The md5 includes RUN, so only a document written from this run's message can match.
        String md5 = "kt-" + RUN;
        send("device-video-record-kafka-test", "A0B1C2000010", "not json");
        send("device-video-record-kafka-test", "A0B1C2000010", """
                {"groupId":1,"nvrMac":"A0B1C2000010","md5":"%s","data":[{"channel":0,"year":2025,"data":"0111"}]}""".formatted(md5));
        // The document id is the NVR mac, an underscore and the channel number. The check retries
        // for up to 90 s because consumption is asynchronous.
        await().atMost(Duration.ofSeconds(90)).untilAsserted(() ->
                assertThat(es.get("device-video-record", "A0B1C2000010_0", Map.class))
                        .containsEntry("md5", md5).containsEntry("ipcMac", "A0B1C2000011").containsEntry("totalNum", 3));

        send("topic-device-inAndOut", "A0B1C2000010", "not json");
        send("topic-device-inAndOut", "A0B1C2000010", "{\"mac\":\"A0B1C2000010\",\"deviceStatusId\":10}");
        // A null result from get means the document for that id has been deleted.
        await().atMost(Duration.ofSeconds(90)).untilAsserted(() ->
                assertThat(es.get("device-video-record", "A0B1C2000010_0", Map.class)).isNull());
    }
}
