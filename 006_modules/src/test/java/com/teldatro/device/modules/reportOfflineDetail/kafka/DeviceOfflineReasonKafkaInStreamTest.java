/*
 * Feeds the OFFLINE_REASON topic through KafkaListenerTestBase and checks the offline detail table
 * for a freshly inserted device. Three messages are sent: one that is not JSON, one offline_state
 * message and one offline_log message. Exactly one detail row must appear, and it must carry the
 * device's status id, its department, and the log's duration and reason. So neither of the first
 * two messages may add a row.
 */
package com.teldatro.device.modules.reportOfflineDetail.kafka;

import com.teldatro.device.KafkaListenerTestBase;
import com.teldatro.kernel.shared.JSONAccessor;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class DeviceOfflineReasonKafkaInStreamTest extends KafkaListenerTestBase {

    @Test
    void offlineLogAddsADetailRow() throws Exception {
        // RUN from the base class goes into the mac, and every query and cleanup filters on that
        // mac.
        String mac = "KO" + RUN;
        // The device is inserted with depId 2, which the expected dep_id echoes. insert returns
        // the new id, which is expected as device_status_id.
        int id = insert("INSERT INTO is_device_status(mac, d_type, group_id, depId, is_delete) VALUES (?, 22, 1, 2, 0)", mac);
        try {
            send("OFFLINE_REASON", mac, "not json");
            send("OFFLINE_REASON", mac, message(mac, "offline_state", 111));
            send("OFFLINE_REASON", mac, message(mac, "offline_log", 600));

            // Consumption is asynchronous, so the check retries for up to 90 s. containsExactly
            // also rejects a second row, such as one with 111 seconds from the offline_state
            // message.
            await().atMost(Duration.ofSeconds(90)).untilAsserted(() ->
                    assertThat(jdbc.queryForList("SELECT device_status_id, dep_id, offline_second, offline_type FROM device.tb_device_offline_detail WHERE mac = ?", mac))
                            .containsExactly(Map.of("device_status_id", id, "dep_id", 2, "offline_second", 600L, "offline_type", "power")));
        } finally {
            // Cleanup sits in finally, so rows are removed even when the wait fails.
            jdbc.update("DELETE FROM device.tb_device_offline_detail WHERE mac = ?", mac);
            jdbc.update("DELETE FROM is_device_status WHERE id = ?", id);
        }
    }

    /**
     * The offline log is first formatted to a JSON string and then nested as the msg field of the
     * envelope, so it arrives encoded twice. onlineTime is offlineTime plus seconds, so 600 gives
     * a 600 s gap.
     */
    private static String message(String mac, String msgType, long seconds) {
        String log = JSONAccessor.impl().format(Map.of("devMac", mac, "offlineTime", 1735689600L, "onlineTime", 1735689600L + seconds,
                "durationSeconds", seconds, "reasonType", "power"));
        return JSONAccessor.impl().format(Map.of("uuid", "kafka-test", "mac", mac, "msgType", msgType, "msg", log));
    }
}
