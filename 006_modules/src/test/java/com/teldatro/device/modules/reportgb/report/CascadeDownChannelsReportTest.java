/*
 * Exports the channels below cascade platform 9201 for group 92 and checks the bindFlag filter.
 * The sheet opens with a title row naming the platform, followed by the header. A channel bound to
 * a store shows that store's name, and an unbound one shows an empty cell. bindFlag 1 keeps only
 * bound channels and 0 only unbound ones. Leaving it out keeps both, bound first.
 */
package com.teldatro.device.modules.reportgb.report;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import javax.sql.DataSource;
import java.util.List;

import static com.teldatro.device.modules.ExportRequests.export;
import static com.teldatro.device.modules.ExportRequests.storeRows;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CascadeDownChannelsReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/cascadeDownChannelReport";
    static final List<String> HEADER = List.of("设备编号", "设备名称", "厂家", "型号", "行政区划", "在线状态", "播放方式", "关联门店");
    /**
     * The two channels also differ in model, online status and play mode, so a swapped row fails
     * the comparison.
     */
    static final List<String> BOUND = List.of("34020000001320009201", "Gate Z1", "Standin", "IPC", "330100", "在线", "TCP播放", "Store Z");
    static final List<String> UNBOUND = List.of("34020000001320009202", "Gate Z2", "Standin", "NVR", "330100", "离线", "UDP播放", "");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    /**
     * Exports as user 1 for group 92 and returns sheet1.
     */
    List<List<String>> rows(String body) throws Exception {
        return export(rest, BEAN, 1, 92, body).get("sheet1");
    }

    @Test
    void platformChannelsJoinedWithTheBoundDevicesAndFilteredByBinding() throws Exception {
        // With no per-test setup method, the seed rows are loaded here.
        storeRows(dataSource, "db/exports-part2.sql");
        List<String> title = List.of("级联平台下级设备: Cascade Z");

        assertThat(rows("{\"id\": 9201}")).containsExactly(title, HEADER, BOUND, UNBOUND);
        assertThat(rows("{\"id\": 9201, \"bindFlag\": 1}")).containsExactly(title, HEADER, BOUND);
        assertThat(rows("{\"id\": 9201, \"bindFlag\": 0}")).containsExactly(title, HEADER, UNBOUND);
    }
}
