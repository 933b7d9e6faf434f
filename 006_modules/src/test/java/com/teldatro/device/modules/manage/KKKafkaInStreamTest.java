/*
 * Sends messages for a main device to TZ-MCB-GROUP-001, keyed by the main device's mac, and checks
 * the child rows in is_device_status. A new child must be inserted in lower case with d_type 193
 * and device_type tzwg-child under the main device. A deleted child with the same mac must be
 * revived in place, keeping its id. Broken JSON and a device_state message must add nothing.
 */
package com.teldatro.device.modules.manage;

import com.teldatro.device.KafkaListenerTestBase;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class KKKafkaInStreamTest extends KafkaListenerTestBase {

    @Test
    void deviceInfoAddsANewChildAndRevivesADeletedOne() throws Exception {
        // The added mac is upper case and must be stored in lower case; the revived mac is already
        // lower case, so it matches the deleted row as inserted.
        String main = "KM" + RUN, added = "KN" + RUN, revived = "kr" + RUN.toLowerCase(), ignored = "KX" + RUN;
        int mainId = insert("INSERT INTO is_device_status(mac, d_type, group_id, depId, is_delete) VALUES (?, 22, 1, 1, 0)", main);
        int deadId = insert("INSERT INTO is_device_status(mac, d_type, group_id, depId, is_delete) VALUES (?, 193, 1, 1, 1)", revived);
        String deviceInfo = "{\"msgType\":\"%s\",\"msg\":{\"BreakId\":\"%s\",\"ClientId\":\"" + main + "-TPIoT\"}}";
        try {
            send("TZ-MCB-GROUP-001", main, "{not json");
            send("TZ-MCB-GROUP-001", main, deviceInfo.formatted("device_state", ignored));
            send("TZ-MCB-GROUP-001", main, deviceInfo.formatted("device_info", added));
            send("TZ-MCB-GROUP-001", main, deviceInfo.formatted("device_info", revived));

            // ignoreExceptions lets the wait retry while queryForMap still throws because the
            // child row does not exist yet.
            await().atMost(Duration.ofSeconds(90)).ignoreExceptions().untilAsserted(() -> {
                assertThat(jdbc.queryForMap("SELECT d_type, p_id, is_delete, device_type FROM is_device_status WHERE mac = ?", added.toLowerCase()))
                        .containsEntry("d_type", 193).containsEntry("p_id", mainId).containsEntry("is_delete", 0).containsEntry("device_type", "tzwg-child");
                assertThat(jdbc.queryForMap("SELECT id, p_id, is_delete FROM is_device_status WHERE mac = ?", revived))
                        .containsEntry("id", deadId).containsEntry("p_id", mainId).containsEntry("is_delete", 0);
            });
            assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM is_device_status WHERE mac = ?", Integer.class, ignored.toLowerCase())).isZero();
        } finally {
            jdbc.update("DELETE FROM is_device_status WHERE mac IN (?, ?, ?)", main, added.toLowerCase(), revived);
        }
    }
}
