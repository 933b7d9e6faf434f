/*
 * Drives the scheduled-task Kafka consumer with four messages and checks what each one leaves
 * behind. Through JDBC it inserts a platform, a recorder, an orphan channel and a channel of that
 * recorder. It then creates three task documents through the facade before anything is sent.
 * Broken JSON and an unknown task type must leave their task unmarked, and a VIDEO_TIME task with
 * an unparsable day must be marked as an error. A valid VIDEO_TIME task must write the recorder's
 * video-time document for that day and mark its task done. The device and platform rows are
 * removed in finally, whatever the outcome.
 */
package com.teldatro.device.modules.job;

import com.teldatro.device.KafkaListenerTestBase;
import com.teldatro.device.platform.api.JobFacade;
import com.teldatro.device.platform.api.job.ScheduledTaskRequest;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class JobKafkaInStreamTest extends KafkaListenerTestBase {

    @Autowired
    JobFacade jobFacade;

    @Autowired
    ElasticsearchOperations es;

    @Test
    void videoTimeTaskFillsTheDayAndIsMarked() throws Exception {
        // A random day within about 24 years after 2001 gives each run its own video-time document
        // id, so a document from an earlier run cannot end the wait.
        LocalDate day = LocalDate.of(2001, 1, 1).plusDays(ThreadLocalRandom.current().nextInt(9000));
        int platform = platform();
        int nvr = insert("INSERT INTO is_device_status(mac, d_type, platform_id, group_id, depId, is_delete) VALUES ('A0B1C2000010', 2, ?, 1, 1, 0)", platform);
        // a channel whose recorder is gone is skipped, the run goes on
        int orphan = insert("INSERT INTO is_device_status(mac, d_type, p_id, channel_id, platform_id, group_id, depId, is_delete) VALUES ('A0B1C2000019', 1, -1, 2, ?, 1, 1, 0)", platform);
        // The channel points at the recorder through p_id and has channel_id 1, which is why the
        // expected document id is the recorder's mac followed by ":1:" and the day.
        int ipc = insert("INSERT INTO is_device_status(mac, d_type, p_id, channel_id, platform_id, group_id, depId, is_delete) VALUES ('A0B1C2000011', 1, ?, 1, ?, 1, 1, 0)", nvr, platform);
        String done = "kt-done-" + RUN, failed = "kt-failed-" + RUN, other = "kt-other-" + RUN;
        // The three tasks are inserted first so that every status check below reads an existing
        // document, including the OTHER task whose document must exist without a status.
        for (String id : List.of(done, failed, other)) {
            ScheduledTaskRequest request = new ScheduledTaskRequest();
            request.setId(id);
            jobFacade.insert(request);
        }
        try {
            // The broken message is sent first, so the later messages reaching their targets also
            // shows that a parse failure does not stop the consumer.
            send("device-scheduled-task", "kafka-test", "not json");
            send("device-scheduled-task", "kafka-test", "{\"id\":\"%s\",\"type\":\"OTHER\",\"taskData\":\"%s\"}".formatted(other, day));
            send("device-scheduled-task", "kafka-test", "{\"id\":\"%s\",\"type\":\"VIDEO_TIME\",\"taskData\":\"no-day\"}".formatted(failed));
            send("device-scheduled-task", "kafka-test", "{\"id\":\"%s\",\"type\":\"VIDEO_TIME\",\"taskData\":\"%s\"}".formatted(done, day));

            // Midnight of the day at the Util.GMT_08 offset, in epoch seconds; 43200 is 12:00,
            // 46800 is 13:00 and 86399 is 23:59:59 from it.
            long start = day.toEpochSecond(LocalTime.MIN, Util.GMT_08);
            await().atMost(Duration.ofSeconds(90)).untilAsserted(() -> {
                Map<String, Object> videoTime = es.get("device-video-time", "A0B1C2000010:1:" + Util.formatTime(day, "yyyyMMdd"), Map.class);
                assertThat(videoTime).isNotNull();
                // Comparing string forms lets the JSON numbers read back match the longs built
                // here, whatever numeric type the map holds; the day is expected as two covered
                // ranges with a gap from 12:00 to 13:00.
                assertThat(videoTime.get("videoTimeDay")).hasToString(List.of(List.of(start, start + 43200), List.of(start + 46800, start + 86399)).toString());
                assertThat(es.get("device-scheduled-task", done, Map.class)).containsEntry("status", 1);
            });
            // All four messages share the key kafka-test and so one partition, so once the last
            // one has been handled the earlier failed and OTHER messages have been handled too.
            Map<String, Object> error = es.get("device-scheduled-task", failed, Map.class);
            assertThat(error).containsEntry("status", -1);
            assertThat((String) error.get("errorMsg")).contains("no-day");
            assertThat(es.get("device-scheduled-task", other, Map.class)).doesNotContainKey("status");
        } finally {
            // Cleanup sits in finally so that a failed wait still removes the device and platform
            // rows; the task documents stay in the index.
            jdbc.update("DELETE FROM is_device_status WHERE id IN (?, ?, ?)", nvr, orphan, ipc);
            jdbc.update("DELETE FROM is_platforms WHERE ID = ?", platform);
        }
    }
}
