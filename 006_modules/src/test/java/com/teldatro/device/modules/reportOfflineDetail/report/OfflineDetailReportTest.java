/*
 * Exports the offlineDetail report for group 91 over HTTP and compares sheet1 with the two seeded
 * offline periods. Each test reloads the seed rows, then changes either the filter JSON or the
 * calling user. The first row of every export is the header, so a size of 1 means no data rows,
 * and 2 means exactly one.
 */
package com.teldatro.device.modules.reportOfflineDetail.report;

import com.teldatro.device.modules.ExportRequests;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * offlineDetail on the two offline periods of group 91's gateway camera (db/exports-part1.sql):
 * a power failure of 90 minutes on 2025-03-01 08:00 and a network failure of 2 minutes on 2025-03-02 08:00.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OfflineDetailReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/offlineDetail";
    /**
     * Expected cells of each period, in the header's column order. The two differ only in offline
     * time, duration and reason.
     */
    static final List<String> POWER = List.of("X1 Gateway cam", "E1A091000002", "网管摄像头", "GW-IPC1", "Store X", "Store X",
            "2025-03-01 08:00:00", "1小时30分钟0秒", "断电");
    static final List<String> NETWORK = List.of("X1 Gateway cam", "E1A091000002", "网管摄像头", "GW-IPC1", "Store X", "Store X",
            "2025-03-02 08:00:00", "2分钟0秒", "断网");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @BeforeEach
    void rows() {
        ExportRequests.storeRows(dataSource, "db/exports-part1.sql");
    }

    /**
     * The filters string is spliced in right after groupId, so each non-empty filter must start
     * with a comma. Only sheet1 is returned.
     */
    List<List<String>> export(int userId, String filters) throws Exception {
        return ExportRequests.export(rest, BEAN, userId, 91, "{\"groupId\": 91" + filters + "}").get("sheet1");
    }

    @Test
    void rowsHaveTheirReasonsAndDurationsNewestFirst() throws Exception {
        // NETWORK comes before POWER because the rows are ordered with the latest offline time
        // first.
        assertThat(export(1, "")).containsExactly(
                List.of("设备名称", "序列号", "设备类型", "设备类型", "门店名称", "所属组织", "离线时间", "离线时长", "离线原因"), NETWORK, POWER);
    }

    @Test
    void filtersByTimeReasonDurationAndStore() throws Exception {
        assertThat(export(1, ", \"offlineStartTime\": \"2025-03-02 00:00:00\", \"offlineEndTime\": \"2025-03-02 23:59:59\""))
                .hasSize(2).last().isEqualTo(NETWORK);
        // The type filter takes the enum-style name POWER_FAILURE, while the cell shows the
        // display text held in POWER.
        assertThat(export(1, ", \"offlineTypeList\": [\"POWER_FAILURE\"]")).hasSize(2).last().isEqualTo(POWER);
        // 600 s keeps only the power period, since 90 minutes is 5400 s and 2 minutes is 120 s,
        // below the minimum.
        assertThat(export(1, ", \"minOfflineSecond\": 600")).hasSize(2).last().isEqualTo(POWER);
        // Org 911 keeps the header and both periods; org 912 has no periods, so only the header is
        // left.
        assertThat(export(1, ", \"orgIds\": [\"911\"]")).hasSize(3);
        assertThat(export(1, ", \"orgIds\": [\"912\"]")).hasSize(1);
        // This mac is the NVR, which has no offline periods; both periods belong to E1A091000002,
        // so only the header is left.
        assertThat(export(1, ", \"mac\": \"E1A091000001\"")).hasSize(1);
    }

    @Test
    void anOfflinePeriodOfThirtyDaysKeepsItsDuration() throws Exception {
        // Inserts a 30-day period: offline_second 2592000 = 30 × 86400, and the online timestamp
        // is the offline one plus that amount.
        new JdbcTemplate(dataSource).update("INSERT INTO device.tb_device_offline_detail (device_status_id, mac, dep_id, group_id,"
                + " online_timestamp, offline_timestamp, offline_second, offline_type) VALUES (9102, 'E1A091000002', 911, 91, ?, ?, ?, 'POWER_FAILURE')",
                1738368000L + 2592000L, 1738368000L, 2592000L);
        // The end-time filter leaves this inserted row as the only data row. Its duration column,
        // index 7, must carry 720 hours, because 2592000 / 3600 = 720.
        assertThat(export(1, ", \"offlineEndTime\": \"2025-02-28 23:59:59\"")).hasSize(2).last().extracting(row -> row.get(7))
                .isEqualTo("720小时0分钟0秒");
    }

    @Test
    void callerWithoutStorePrivilegeGetsNoRows() throws Exception {
        // User 2 has no privilege for the store, so only the header comes back.
        assertThat(export(2, "")).hasSize(1);
    }
}
