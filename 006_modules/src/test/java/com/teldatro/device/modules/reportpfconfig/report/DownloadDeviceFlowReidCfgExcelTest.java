/*
 * Checks the export of per-device flow configuration for group 92 and the caching of its result.
 * After one export, a device is renamed in the database. An export with the same page size still
 * returns the old name, while a new page size returns the new one. Each test uses a page size
 * derived from the clock so that cached answers from earlier runs do not match.
 */
package com.teldatro.device.modules.reportpfconfig.report;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.util.List;

import static com.teldatro.device.modules.ExportRequests.export;
import static com.teldatro.device.modules.ExportRequests.storeRows;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DownloadDeviceFlowReidCfgExcelTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/getDeviceFlowReidConfigReport";

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    /**
     * Sort 0 and page 1 stay fixed, so only the page size changes the request. The rows sit in a
     * sheet named sheet, not sheet1.
     */
    List<List<String>> rows(int userId, int pageSize) throws Exception {
        return export(rest, BEAN, userId, 92, """
                {"sort": 0, "pageNumber": 1, "pageSize": %d}""".formatted(pageSize)).get("sheet");
    }

    @Test
    void configReadFromEachDeviceAndCachedInRedis() throws Exception {
        storeRows(dataSource, "db/exports-part2.sql");
        // a page size of this run only, so no earlier run's cache entry answers
        int pageSize = 1000 + (int) (System.currentTimeMillis() / 1000 % 1_000_000);

        // One row for the NVR and one for the PC8 device, in that order, each with its
        // configuration cells.
        assertThat(rows(1, pageSize)).containsExactly(
                List.of("门店名称", "设备名称", "设备型号", "序列号", "全天合并时间", "进出店去重", "员工屏蔽等级", "员工轨迹屏蔽", "员工轨迹屏蔽阈值"),
                List.of("Store Z", "NVR Z", "Dolphin1-A", "E2A092000020", "22:00", "去重", "2", "未开启", "3;5min"),
                List.of("Store Z", "PC8 Z", "PC8-C", "E2A092000052", "23:30", "不去重", "4", "09:05-18:30", "5;10min"));

        // 92052 is the row whose serial ends in 052, the PC8 device.
        new JdbcTemplate(dataSource).update("UPDATE is_device_status SET device_name = 'PC8 Z renamed' WHERE id = 92052");
        // The same page size still returns the old name, so this answer came from the cache.
        assertThat(rows(1, pageSize)).extracting(row -> row.get(1)).containsExactly("设备名称", "NVR Z", "PC8 Z");
        // One more than the page size makes a new request, which reads the renamed device.
        assertThat(rows(1, pageSize + 1)).extracting(row -> row.get(1)).containsExactly("设备名称", "NVR Z", "PC8 Z renamed");
    }

    @Test
    void userWithoutTheStoreGetsOnlyTheHeader() throws Exception {
        storeRows(dataSource, "db/exports-part2.sql");
        // User 2 gets only the header; the clock-derived page size keeps an earlier run's cached
        // answer from matching here too.
        assertThat(rows(2, 1000 + (int) (System.currentTimeMillis() / 1000 % 1_000_000))).hasSize(1);
    }
}
