/*
 * Loads group 92's rows from an SQL script, then exports the device-tag report as user 1 of group
 * 92. It checks that the only sheet holds the header, the tagged camera, and then the untagged
 * devices under 默认分组, each with its online state and store.
 */
package com.teldatro.device.modules.tagmgr.report;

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
class DeviceTagReportTest {

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @Test
    void taggedDevicesThenTheUntaggedOnesWithOnlineStateAndStore() throws Exception {
        storeRows(dataSource, "db/exports-part2.sql");

        // containsExactly fixes the row order: the tagged device comes first, followed by the
        // untagged ones.
        assertThat(export(rest, "/teldatro-device-report-form/deviceReport/deviceTag", 1, 92, "{}"))
                .containsOnlyKeys("分组列表")
                .extractingByKey("分组列表").asList().containsExactly(
                        List.of("分组名称", "设备名称", "序列号", "在线状态", "门店名称"),
                        List.of("Entrance", "Camera Z1", "E2A092000001", "在线", "Store Z"),
                        List.of("默认分组", "Camera Z2", "E2A092000002", "离线", "Store Z"),
                        List.of("默认分组", "Ezviz Z1", "E2A092000062", "离线", "Store Z"));
    }
}
