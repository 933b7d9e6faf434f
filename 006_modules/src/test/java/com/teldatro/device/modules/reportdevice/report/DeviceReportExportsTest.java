/*
 * Exercises three device report exports for group 91 through ExportRequests: realReport,
 * historyReport and exportDeviceBoardData. Each test reloads the seed rows and posts a JSON body
 * as user 1 or user 2. It then compares the returned map from sheet name to rows of cell strings.
 * containsExactly on the key set makes sheet order part of each check. User 2 lacks store
 * privilege and gets header rows only.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.device.modules.ExportRequests;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import javax.sql.DataSource;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * realReport, historyReport and exportDeviceBoardData on group 91 (db/exports-part1.sql): Store X
 * has an NVR (online) and a gateway camera (offline), Store Y (closed) a camera added on 2025-03-02.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DeviceReportExportsTest {

    /**
     * Header of the rate sheet. Its data row holds the total, the online count and the rate as a
     * percentage with two decimals.
     */
    static final List<String> RATE_HEADER = List.of("设备总数", "在线数", "在线率");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @BeforeEach
    void rows() {
        ExportRequests.storeRows(dataSource, "db/exports-part1.sql");
    }

    /**
     * Prefixes the deviceReport path and always exports group 91.
     */
    Map<String, List<List<String>>> export(String bean, int userId, String body) throws Exception {
        return ExportRequests.export(rest, "/teldatro-device-report-form/deviceReport/" + bean, userId, 91, body);
    }

    @Test
    void realReportHasTheOnlineRateAndEachDeviceStatus() throws Exception {
        Map<String, List<List<String>>> sheets = export("realReport", 1, "{\"type\": 0}");

        assertThat(sheets.keySet()).containsExactly("设备在线率", "设备状态");
        // Two of three devices are online: 2 / 3 = 66.67% after rounding to two decimals.
        assertThat(sheets.get("设备在线率")).containsExactly(RATE_HEADER, List.of("3", "2", "66.67%"));
        List<List<String>> status = sheets.get("设备状态");
        assertThat(status.get(0)).containsExactly("设备名称", "序列号", "设备状态", "设备类型", "设备型号", "入网时间", "所属组织",
                "门店名称", "门店编号", "门店标签", "门店电话", "门店状态", "门店有效期状态", "查询时间", "离线时长", "离线时间");
        // Checks columns 0 to 12 and column 15 of each data row and leaves columns 13 and 14
        // unchecked. Row order is free. Online devices show a dash in column 15, and the offline
        // camera shows its offline time.
        assertThat(status.subList(1, status.size())).extracting(r -> List.of(r.subList(0, 13), r.get(15))).containsExactlyInAnyOrder(
                List.of(List.of("X1 NVR", "E1A091000001", "在线", "录像机", "U2S-16CH", "2025/01/01 08:00:00", "Store X", "Store X",
                        "S911", "Tag X", "0571-91100001", "营业中", "未过期"), "-"),
                List.of(List.of("X1 Gateway cam", "E1A091000002", "离线", "物管抽拍", "GW-IPC1", "2025/01/01 08:00:00", "Store X",
                        "Store X", "S911", "Tag X", "0571-91100001", "营业中", "未过期"), "2025-01-02 00:00:00"),
                List.of(List.of("Y1 Camera", "E1A091000003", "在线", "摄像机", "HDIP-C1", "2025/03/02 09:00:00", "Store Y", "Store Y",
                        "S912", "", "-", "已闭店", "已过期"), "-"));
    }

    @Test
    void onlineRateCountsTheChosenTypeAndStoresAndTheOfflineGrace() throws Exception {
        // Type 1 keeps only the NVR: 1 of 1 online gives 100.00%, and the status sheet holds the
        // header plus that one row.
        Map<String, List<List<String>>> nvr = export("realReport", 1, "{\"type\": 1}");
        assertThat(nvr.get("设备在线率").get(1)).containsExactly("1", "1", "100.00%");
        assertThat(nvr.get("设备状态")).hasSize(2).last().satisfies(r -> assertThat(r.get(0)).isEqualTo("X1 NVR"));

        // Type 4 keeps one device that is offline: 0 of 1 gives 0.00%.
        assertThat(export("realReport", 1, "{\"type\": 4}").get("设备在线率").get(1)).containsExactly("1", "0", "0.00%");

        // Organize 911 restricts the counts to Store X: 1 of 2 online gives 50.00%, with the
        // header plus two status rows.
        Map<String, List<List<String>>> storeX = export("realReport", 1, "{\"type\": 0, \"organizeId\": \"911\"}");
        assertThat(storeX.get("设备在线率").get(1)).containsExactly("2", "1", "50.00%");
        assertThat(storeX.get("设备状态")).hasSize(3);

        // a device offline for less than offlineSecond counts as online
        assertThat(export("realReport", 1, "{\"type\": 0, \"offlineSecond\": 2000000000}").get("设备在线率").get(1))
                .containsExactly("3", "3", "100.00%");
    }

    @Test
    void historyReportHasTheStoreSummaryAndOneSheetPerDay() throws Exception {
        // Two days give the summary sheet followed by one sheet per day, in date order.
        Map<String, List<List<String>>> sheets = export("historyReport", 1, """
                {"startTime": "2025-03-01", "endTime": "2025-03-02"}""");

        assertThat(sheets.keySet()).containsExactly("门店设备汇总", "2025-03-01", "2025-03-02");
        // The summary has two header rows: each day heads a group of three cells (all, online,
        // offline), and the blank cells fill out its span. Store Y is blank on the first day
        // because its camera was added on the second day.
        assertThat(sheets.get("门店设备汇总")).containsExactly(
                List.of("门店名称", "2025-03-01", "", "", "2025-03-02", "", ""),
                List.of("", "全部", "在线", "离线", "全部", "在线", "离线"),
                List.of("Store X", "2", "1", "1", "2", "2", "0"),
                List.of("Store Y", "", "", "", "1", "1", "0"));
        // Day sheet header; column 8 is the device status.
        List<String> dayHeader = List.of("门店名称", "门店编号", "门店标签", "所属组织", "设备名称", "序列号", "设备型号", "设备类型", "设备状态", "入网时间");
        assertThat(sheets.get("2025-03-01").get(0)).isEqualTo(dayHeader);
        // Rows 1 and 2 of the first day are Store X's two devices, in any order.
        assertThat(sheets.get("2025-03-01").subList(1, 3)).containsExactlyInAnyOrder(
                List.of("Store X", "S911", "Tag X", "Store X", "X1 NVR", "E1A091000001", "U2S-16CH", "录像机", "在线", "2025/01/01 08:00:00"),
                List.of("Store X", "S911", "Tag X", "Store X", "X1 Gateway cam", "E1A091000002", "GW-IPC1", "物管抽拍", "离线", "2025/01/01 08:00:00"));
        // The second day has a header and three devices, and column 8 holds only the header label
        // or the online value.
        assertThat(sheets.get("2025-03-02")).hasSize(4).extracting(r -> r.get(8)).containsOnly("设备状态", "在线");
    }

    @Test
    void historyReportKeepsTheDaysAndDeviceTypesAsked() throws Exception {
        Map<String, List<List<String>>> cameras = export("historyReport", 1, """
                {"startTime": "2025-03-02", "endTime": "2025-03-02", "devType": 2}""");

        assertThat(cameras.keySet()).containsExactly("门店设备汇总", "2025-03-02");
        // Rows 2 and 3 follow the two header rows. Store X has no device of type 2 and stays
        // blank, while Store Y counts 1 of 1 online.
        assertThat(cameras.get("门店设备汇总").subList(2, 4)).containsExactly(
                List.of("Store X", "", "", ""), List.of("Store Y", "1", "1", "0"));
        // The day sheet keeps only Store Y's camera after the header.
        assertThat(cameras.get("2025-03-02")).hasSize(2).last().satisfies(r -> assertThat(r.get(4)).isEqualTo("Y1 Camera"));
    }

    @Test
    void boardHasTheCountsTagsAndLevelsOfEachStore() throws Exception {
        // With needShowTagDeviceNumMap set to 1, the header carries a Lobby count column after the
        // type counts, followed by two level columns.
        Map<String, List<List<String>>> sheets = export("exportDeviceBoardData", 1, "{\"needShowTagDeviceNumMap\": 1}");

        assertThat(sheets.get("sheet1")).containsExactly(
                List.of("门店名称", "门店状态", "门店编号", "设备总数", "录像机数", "摄像机数", "客流设备数", "进店客流设备数", "店外客流设备数",
                        "热区设备数", "网关摄像机数", "第三方设备数", "Lobby", "一级", "二级"),
                List.of("Store X", "1", "S911", "2", "1", "0", "0", "2", "1", "0", "1", "0", "2", "Group X", "Store X"),
                List.of("Store Y", "2", "S912", "1", "0", "1", "0", "0", "0", "0", "0", "0", "0", "Group X", "Store Y"));

        // devices added after endTime are left out
        List<List<String>> untilMarch1 = export("exportDeviceBoardData", 1, """
                {"startTime": "20250101", "endTime": "20250301"}""").get("sheet1");
        // Column 3 is the device total. Store X keeps 2, while Store Y stays in the sheet with 0.
        // The dates in this body are plain digits, unlike the hyphenated ones in historyReport.
        assertThat(untilMarch1).extracting(r -> r.get(3)).containsExactly("设备总数", "2", "0");
    }

    @Test
    void callerWithoutStorePrivilegeGetsNoRows() throws Exception {
        Map<String, List<List<String>>> real = export("realReport", 2, "{\"type\": 0}");
        // The rate sheet has no data row at all, rather than a row of zero counts.
        assertThat(real.get("设备在线率")).containsExactly(RATE_HEADER);
        assertThat(real.get("设备状态")).hasSize(1);
        // Every sheet has only one row for this caller, even the summary, which has two header
        // rows for user 1.
        assertThat(export("historyReport", 2, """
                {"startTime": "2025-03-01", "endTime": "2025-03-01"}""").values()).allSatisfy(rows -> assertThat(rows).hasSize(1));
        // The board export with an empty body still returns its header for this caller, but no
        // store rows.
        assertThat(export("exportDeviceBoardData", 2, "{}").get("sheet1")).hasSize(1);
    }
}
