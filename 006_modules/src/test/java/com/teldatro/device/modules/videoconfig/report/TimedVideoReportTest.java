/*
 * Loads rows from a script and exports the timed-recording report for devices named E3TV as user
 * 93 of group 93. It checks the only sheet's header and its three NVR rows. Each online NVR's
 * schedule is read from the device, so an offline NVR gets an empty cell and the third NVR shows
 * 全天录像. Row order is not checked.
 */
package com.teldatro.device.modules.videoconfig.report;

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
class TimedVideoReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/timedVideoReport";

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @Test
    void scheduleOfEachOnlineNvrReadFromTheDevice() throws Exception {
        ExportRequests.storeRows(dataSource, "db/exports-part3.sql");

        // The deviceName filter keeps exactly the three E3TV NVRs.
        Map<String, List<List<String>>> sheets = export(rest, BEAN, 93, 93, "{\"deviceName\": \"E3TV\"}");

        assertThat(sheets).containsOnlyKeys("定时录像报表");
        List<List<String>> rows = sheets.get("定时录像报表");
        assertThat(rows.getFirst()).containsExactly("门店名称", "设备名称", "序列号", "设备型号", "在线状态", "录像时间段");
        // Only the set of rows is checked here, not their order.
        assertThat(rows.subList(1, rows.size())).containsExactlyInAnyOrder(
                // sections starting at 24 are left out
                List.of("Store E3", "E3TV NVR 1", "E3E3E3000020", "NVR-T", "在线", "08:00-12:00,14:00-18:30"),
                // an offline NVR is not asked
                List.of("Store E3", "E3TV NVR 2", "E3E3E3000021", "NVR-T", "离线", ""),
                List.of("Store E3", "E3TV NVR 3", "E3E3E3000022", "NVR-T", "在线", "全天录像"));
    }
}
