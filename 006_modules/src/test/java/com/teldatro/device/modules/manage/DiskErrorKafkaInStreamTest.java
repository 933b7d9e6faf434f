/*
 * Sends disk SMART statistics to the DISK-ERROR-STAT topic and checks two effects. Each parsable
 * row must be stored in tb_disk_smart_stat with its score as error_count. Only the row with a
 * score above zero may be forwarded to openapi-device-disk. A plain Kafka consumer in a fresh
 * group reads the forwarded topic, and the stored rows are deleted at the end.
 */
package com.teldatro.device.modules.manage;

import com.teldatro.device.KafkaListenerTestBase;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class DiskErrorKafkaInStreamTest extends KafkaListenerTestBase {

    @Test
    void smartRowIsStoredAndOnlyAScoreAboveZeroGoesToTheOpenApiTopic() throws Exception {
        String zero = "kt-zero-" + RUN, scored = "kt-scored-" + RUN;
        String stat = "{\"uuid\":\"%s\",\"uid\":\"%s\",\"shopId\":1,\"mac\":\"A0B1C2000010\",\"serialNumber\":\"WD-1\",\"score\":%d,\"timeStamp\":1735689600}";
        List<String> openApi = new ArrayList<>();
        // A group id unique to the run, together with the earliest offset, lets this consumer see
        // every record on the topic, including records sent before its partitions are assigned.
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.<String, Object>of(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, "127.0.0.1:9092",
                ConsumerConfig.GROUP_ID_CONFIG, "kafka-test-" + RUN, ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest"),
                new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(List.of("openapi-device-disk"));
            send("DISK-ERROR-STAT", "kafka-test", "not json");
            send("DISK-ERROR-STAT", "kafka-test", stat.formatted(zero, zero, 0));
            send("DISK-ERROR-STAT", "kafka-test", stat.formatted(scored, scored, 3));

            await().atMost(Duration.ofSeconds(90)).untilAsserted(() -> {
                // Each retry polls again and keeps what it got, because records returned by one
                // poll are not returned by the next.
                consumer.poll(Duration.ofMillis(500)).forEach(record -> openApi.add(record.value()));
                assertThat(openApi).anyMatch(value -> value.contains(scored));
            });
            // After the scored row has arrived, one more poll gives the zero row time to appear if
            // it had been forwarded, and only then is its absence checked.
            consumer.poll(Duration.ofSeconds(2)).forEach(record -> openApi.add(record.value()));
            assertThat(openApi).noneMatch(value -> value.contains(zero));
            assertThat(jdbc.queryForList("SELECT error_count FROM device.tb_disk_smart_stat WHERE uuid IN (?, ?) ORDER BY error_count", Integer.class, zero, scored))
                    .containsExactly(0, 3);
        } finally {
            jdbc.update("DELETE FROM device.tb_disk_smart_stat WHERE uuid IN (?, ?)", zero, scored);
        }
    }
}
