/*
 * Exports the history flow of licence group 9301 for 2025 and expects one row per month with
 * usage, then a total row. The sheet is named after the enterprise, and its rows come from
 * db/exports-part3.sql, loaded just before the request.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.device.modules.ExportRequests;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import javax.sql.DataSource;
import java.util.List;
import java.util.Map;

import static com.teldatro.device.modules.ExportRequests.export;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HistoryFlowExportTest {

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @Test
    void monthlyTrafficOfTheLicenceGroupFromMmsThenTheTotalRow() throws Exception {
        ExportRequests.storeRows(dataSource, "db/exports-part3.sql");

        // The unit follows the size of the value: January is shown as 1.00G, February's half
        // gigabyte as 512.00M, and the total of both as 1.50G.
        Map<String, List<List<String>>> sheets = export(rest, "/teldatro-device-report-form/deviceReport/exportHistoryFlow", 93, 93,
                "{\"groupId\": 9301, \"type\": 1, \"year\": 2025}");

        assertThat(sheets).containsOnlyKeys("Exp3 enterprise历史流量报表");
        assertThat(sheets.get("Exp3 enterprise历史流量报表")).containsExactly(
                List.of("Exp3 enterprise流量报表（默认分钟/巡店）"),
                List.of("月份", "已用流量"),
                List.of("1月", "1.00G"),
                List.of("2月", "512.00M"),
                // the total is summed from the bytes, not from the rounded rows
                List.of("累加使用", "1.50G"));
    }
}
