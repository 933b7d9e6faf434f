/*
 * Posts the enterprise flow export as user 93 of group 93 and reads the workbook back as sheets of
 * string rows through ExportRequests. One test loads db/exports-part3.sql first and expects a
 * title, a header and one row for enterprise 93. The other asks for enterprise 9399, which has no
 * licence groups, and expects only the title and header.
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
class FlowExportTest {

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @Test
    void enterpriseTrafficSumsItsLicenceGroupsFlowInTheRangeAndMmsUsage() throws Exception {
        // The rows must be in place before the export, because the expected totals, channel
        // counts, bandwidth and expiry come from them.
        ExportRequests.storeRows(dataSource, "db/exports-part3.sql");

        Map<String, List<List<String>>> sheets = export(rest, "/teldatro-device-report-form/deviceReport/exportEnterpriseFlow", 93, 93,
                "{\"enterpriseId\": 93, \"startTime\": \"2025-01-01\", \"endTime\": \"2025-01-31\"}");

        assertThat(sheets).containsOnlyKeys("企业流量报表");
        assertThat(sheets.get("企业流量报表")).containsExactly(
                List.of("企业流量报表 2025-01-01 - 2025-01-31"),
                List.of("企业名称", "总流量/G", "当前已用总流量/G", "最大通道数", "已用通道数", "最大带宽", "已用带宽/M", "到期时间"),
                // 100G + 50G; 1G + 1G + 0.5G used in January; channels and bandwidth in use from MMS
                List.of("Exp3 enterprise", "150.00", "2.50", "24", "7", "150", "3.00", "2100-01-01 08:00:00"));
    }

    @Test
    void anEnterpriseWithoutLicenceGroupsGivesTitleAndHeaderOnly() throws Exception {
        // No rows are loaded here, so the result stays the same whether or not the other test ran
        // first, as long as enterprise 9399 has no licence groups.
        Map<String, List<List<String>>> sheets = export(rest, "/teldatro-device-report-form/deviceReport/exportEnterpriseFlow", 93, 93,
                "{\"enterpriseId\": 9399, \"startTime\": \"2025-01-01\", \"endTime\": \"2025-01-31\"}");

        assertThat(sheets.get("企业流量报表")).containsExactly(
                List.of("企业流量报表 2025-01-01 - 2025-01-31"),
                List.of("企业名称", "总流量/G", "当前已用总流量/G", "最大通道数", "已用通道数", "最大带宽", "已用带宽/M", "到期时间"));
    }
}
