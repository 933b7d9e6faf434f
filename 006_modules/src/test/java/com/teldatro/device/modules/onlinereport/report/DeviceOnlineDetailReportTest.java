/*
 * Exports the device online detail report for group 91 over 2025-03-01 and 2025-03-02, reloading
 * db/exports-part1.sql before each test. With types 2,3,4,7, user 1 gets a detail sheet plus one
 * hourly sheet per day. With type 2, user 2 gets only the detail sheet, holding just its title and
 * header.
 */
package com.teldatro.device.modules.onlinereport.report;

import com.teldatro.device.modules.ExportRequests;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import javax.sql.DataSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * deviceOnlineDetail on the daily online logs of group 91 (db/exports-part1.sql): on 2025-03-01 the
 * NVR was offline from 08:00 to 09:30, the gateway camera all day; 2025-03-02 has no log.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DeviceOnlineDetailReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/deviceOnlineDetail";
    static final List<String> DEVICE_COLUMNS = List.of("所属组织", "门店名称", "门店编号", "设备名称", "设备型号", "设备类型", "序列号");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @BeforeEach
    void rows() {
        ExportRequests.storeRows(dataSource, "db/exports-part1.sql");
    }

    /**
     * deptNodes and the group stay at 91 in both tests, so only the caller and the requested types
     * change the result.
     */
    Map<String, List<List<String>>> export(int userId, String types) throws Exception {
        return ExportRequests.export(rest, BEAN, userId, 91, """
                {"types": "%s", "deptNodes": "91", "startDate": "2025-03-01", "endDate": "2025-03-02"}""".formatted(types));
    }

    @Test
    void detailSheetHasEachDayAndHourSheetsWhenAsked() throws Exception {
        Map<String, List<List<String>>> sheets = export(1, "2,3,4,7");

        // Three sheets: the detail sheet and one hourly sheet for each of the two days.
        assertThat(sheets).hasSize(3);
        // The detail sheet is taken as the first entry of the map, so this relies on the export
        // returning it first and the map keeping that order.
        List<List<String>> detail = sheets.values().iterator().next();
        assertThat(detail.get(0).get(0)).startsWith("设备在线明细_");
        List<String> header = new ArrayList<>(DEVICE_COLUMNS);
        // After the device columns come online days and offline days, then three columns per day:
        // online ranges, offline ranges and online duration.
        header.addAll(List.of("在线天数", "离线天数", "2025-03-01在线明细", "2025-03-01离线明细", "2025-03-01在线时长",
                "2025-03-02在线明细", "2025-03-02离线明细", "2025-03-02在线时长"));
        assertThat(detail.get(1)).isEqualTo(header);
        // 2025-03-02 has no log, so all three of its cells hold the same failure text for both
        // devices.
        String noLog = "数据获取失败";
        // The NVR's offline time from 08:00 to 09:30 leaves 8h plus 14h29m59s up to 23:59:59,
        // which is 22 hours 29 minutes 59 seconds online.
        assertThat(detail.subList(2, detail.size())).containsExactlyInAnyOrder(
                List.of("Store X", "Store X", "S911", "X1 NVR", "U2S-16CH", "录像机", "E1A091000001", "2", "0",
                        "00:00:00~08:00:00在线, 09:30:00~23:59:59在线", "08:00:00~, 09:30:00离线", "22小时29分钟59秒", noLog, noLog, noLog),
                List.of("Store X", "Store X", "S911", "X1 Gateway cam", "GW-IPC1", "物管抽拍", "E1A091000002", "1", "1",
                        "全天离线", "全天离线", "0小时0分钟0秒", noLog, noLog, noLog));

        List<List<String>> march1 = sheets.get("0301全时段详情");
        // The first row is the header: the seven device columns plus 24 hourly columns, 31 in all.
        assertThat(march1.get(0)).hasSize(31).startsWith(DEVICE_COLUMNS.toArray(String[]::new)).contains("08:00:00-08:59:59");
        List<String> nvr = march1.stream().filter(r -> r.get(3).equals("X1 NVR")).findFirst().orElseThrow();
        // Apart from two hours, every hourly cell reads fully online; only the 08:00 and 09:00
        // hours show the outage.
        assertThat(nvr.subList(7, 31)).containsOnly("整点在线", "08:00:00-08:00:00在线,08:00:00-08:59:59离线",
                "09:00:00-09:30:00离线,09:30:00-09:59:59在线");
        // Index 15 is the seven device columns plus eight hours, which is the 08:00:00-08:59:59
        // column.
        assertThat(nvr.get(15)).isEqualTo("08:00:00-08:00:00在线,08:00:00-08:59:59离线");
        // The day without logs still gets its hourly sheet with the header and one row per device.
        assertThat(sheets.get("0302全时段详情")).hasSize(3);
    }

    @Test
    void callerWithoutStorePrivilegeGetsNoRows() throws Exception {
        // User 2 has no store privilege over group 91 in the loaded rows, so the only sheet holds
        // its title and header and no device rows.
        Map<String, List<List<String>>> sheets = export(2, "2");
        assertThat(sheets).hasSize(1);
        assertThat(sheets.values().iterator().next()).hasSize(2);
    }
}
