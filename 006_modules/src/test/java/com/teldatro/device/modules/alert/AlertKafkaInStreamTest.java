/*
 * End-to-end test of the device-alert-configure Kafka listener. It creates a platform and three
 * device rows, and seeds each with a config task row at one version. It then publishes four
 * records: a malformed one, a video one, a reid one and one without a type header. It polls the
 * database and the device's proxy route until each configuration shows. A finally block deletes
 * every row the test created.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.device.KafkaListenerTestBase;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

class AlertKafkaInStreamTest extends KafkaListenerTestBase {

    @Test
    void eachConfigureTypeIsApplied() throws Exception {
        int platform = platform();
        // The three devices share group 1, department 1 and the test platform; only the MAC and
        // d_type differ between them.
        String sql = "INSERT INTO is_device_status(mac, d_type, platform_id, group_id, depId, is_delete) VALUES (?, ?, ?, 1, 1, 0)";
        int nvr = insert(sql, "A0B1C2000010", 2, platform);
        int pc8 = insert(sql, "A0B1C2000020", 52, platform);
        // The shop MAC includes RUN, so it differs from run to run.
        int shop = insert(sql, "KA" + RUN, 22, platform);
        // One ver value fills all three version columns of each task row, and every message below
        // sends it as configVer; the assertions then expect the apply columns to equal it.
        long ver = System.currentTimeMillis();
        for (int id : new int[]{nvr, pc8, shop}) {
            jdbc.update("INSERT INTO tb_device_alert_config_task(device_status_id, config_ver, video_config_ver, reid_config_ver1) VALUES (?, ?, ?, ?)", id, ver, ver, ver);
        }
        // A random minute means values left by an earlier run are unlikely to satisfy the checks.
        int minute = ThreadLocalRandom.current().nextInt(60);
        String start = String.format("07:%02d", minute);
        try {
            // Every record uses the same key and so lands in the same partition, in order. The
            // later assertions passing therefore shows that this malformed body did not stop the
            // listener.
            send("device-alert-configure", "kafka-test", "not json", "alert-configure-type", "video");
            send("device-alert-configure", "kafka-test", """
                    {"deviceStatusId":%d,"configVer":%d,"enabledFlag":true,"startHourTime":"%s","endHourTime":"21:00","userSelectList":[7]}"""
                    .formatted(nvr, ver, start), "alert-configure-type", "video");
            send("device-alert-configure", "kafka-test", """
                    {"deviceStatusId":%d,"operation":1,"configVer":%d,"dayReidEndHour":23,"dayReidEndMinute":%d}"""
                    .formatted(pc8, ver, minute), "alert-configure-type", "reid");
            // No header pair is given, so header.length is 0 and send adds no alert-configure-type
            // header.
            send("device-alert-configure", "kafka-test", """
                    {"deviceStatusId":%d,"configVer":%d,"enabledFlag":true,"startHourTime":"%s","endHourTime":"21:00","shopMailNotifyFlag":true,"shopUserSelectList":[8]}"""
                    .formatted(shop, ver, start));

            // Polls for up to 90 s, retrying while any assertion fails or any query or device call
            // throws.
            await().atMost(Duration.ofSeconds(90)).ignoreExceptions().untilAsserted(() -> {
                // The video record must set only video_apply_config_ver; the reid and general
                // apply versions stay null.
                assertThat(jdbc.queryForMap("SELECT video_apply_config_ver v, reid_apply_config_ver1 r, apply_config_ver o FROM tb_device_alert_config_task WHERE device_status_id = ?", nvr))
                        .containsEntry("v", ver).containsEntry("r", null).containsEntry("o", null);
                // The device's first period start must be start without the colon plus "00":
                // minute 7 gives "07:07", expected as "070700".
                assertThat(device("A0B1C2000010", "getAlarmCfg", "{\"macInfo\":[{\"ipcmac\":\"A0B1C2000010\",\"alarmType\":12}]}")
                        .at("/alarmCfg/0/time/0/period/0/start").asText()).isEqualTo(start.replace(":", "") + "00");
                assertThat(jdbc.queryForList("SELECT user_id FROM tb_device_alert_user WHERE device_id = ? AND alert_type = 12", Integer.class, nvr)).containsExactly(7);

                // The reid record must set reid_apply_config_ver1 and reach the device as
                // dayReidEndMinute.
                assertThat(jdbc.queryForObject("SELECT reid_apply_config_ver1 FROM tb_device_alert_config_task WHERE device_status_id = ?", Long.class, pc8)).isEqualTo(ver);
                assertThat(device("A0B1C2000020", "getPflowReidCfg", "{}").at("/data/dayReidEndMinute").asInt()).isEqualTo(minute);

                // The record without a type header is checked on the device row itself (start
                // time, offline alert flag, push_email). It is also checked on apply_config_ver,
                // user 8 under alert_type 1, and the status detail, where dept mail is 1 and user
                // mail is 0.
                Map<String, Object> shopRow = jdbc.queryForMap("SELECT start_time_str, is_offline_alert_enable, push_email FROM is_device_status WHERE id = ?", shop);
                assertThat(shopRow).containsEntry("start_time_str", start).containsEntry("is_offline_alert_enable", 1).containsEntry("push_email", 1);
                assertThat(jdbc.queryForObject("SELECT apply_config_ver FROM tb_device_alert_config_task WHERE device_status_id = ?", Long.class, shop)).isEqualTo(ver);
                assertThat(jdbc.queryForList("SELECT user_id FROM tb_device_alert_user WHERE device_id = ? AND alert_type = 1", Integer.class, shop)).containsExactly(8);
                assertThat(jdbc.queryForMap("SELECT off_line_alarm_status a, offline_dept_mail d, offline_user_mail u FROM tb_device_alert_status_detail WHERE device_status_id = ?", shop))
                        .containsEntry("a", 1).containsEntry("d", 1).containsEntry("u", 0);
            });
        } finally {
            // Runs even when the wait times out, deleting each device's child rows before its
            // device row and the platform row last.
            for (int id : new int[]{nvr, pc8, shop}) {
                jdbc.update("DELETE FROM tb_device_alert_config_task WHERE device_status_id = ?", id);
                jdbc.update("DELETE FROM tb_device_alert_user WHERE device_id = ?", id);
                jdbc.update("DELETE FROM tb_device_alert_status_detail WHERE device_status_id = ?", id);
                jdbc.update("DELETE FROM is_device_status WHERE id = ?", id);
            }
            jdbc.update("DELETE FROM is_platforms WHERE ID = ?", platform);
        }
    }
}
