/*
 * Checks the exportDistRecordNew disk export for group 92 over a window of two whole days. Type 1
 * gives a summary sheet with one row per disk, plus one status sheet per day. Types 2 and 3 give
 * only day sheets, each with its own columns. User 2 has no access to the store, so only header
 * rows come back.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.device.modules.ExportRequests;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import javax.sql.DataSource;
import java.util.List;
import java.util.Map;

import static com.teldatro.device.modules.ExportRequests.storeRows;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DiskInfoReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/exportDistRecordNew";

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    @BeforeEach
    void rows() {
        storeRows(dataSource, "db/exports-part2.sql");
    }

    /**
     * Exports as user 1 for group 92 over a fixed window; only the device type changes between
     * calls.
     */
    Map<String, List<List<String>>> export(int type) throws Exception {
        return ExportRequests.export(rest, BEAN, 1, 92, """
                {"type": %d, "startTime": "2025-03-01 00:00:00", "endTime": "2025-03-02 23:59:59"}""".formatted(type));
    }

    @Test
    void nvrSheetThenOneSheetPerDay() throws Exception {
        Map<String, List<List<String>>> sheets = export(1);

        // containsOnlyKeys ignores order; it requires exactly these sheet names.
        assertThat(sheets).containsOnlyKeys("sheet1", "2025-03-01", "2025-03-02");
        // The second header row fills the sub-columns under the disk detail heading. Each disk has
        // its own row, and only the first row carries the device fields. Totals add up the disks:
        // 4.00 + 2.00 = 6.00 and 1.00 + 2.00 = 3.00. Remaining per disk is total minus used, so 4
        // − 1 = 3 and 2 − 2 = 0, and free bays are 2 − 2 = 0.
        assertThat(sheets.get("sheet1")).containsExactly(
                List.of("门店名称", "设备名称", "序列号", "总盘位数", "已安装盘位数", "可安装盘位数", "总容量(单位T)", "已用容量(单位T)",
                        "盘位详情", "", "", ""),
                List.of("", "", "", "", "", "", "", "", "盘位号", "总容量(单位T)", "已用容量(单位T)", "剩余容量(单位T)"),
                List.of("Store Z", "NVR Z", "E2A092000020", "2", "2", "0", "6.00", "3.00", "1", "4.00", "1.00", "3.00"),
                List.of("", "", "", "", "", "", "", "", "2", "2.00", "2.00", "0.00"));
        // The day sheet has one column per disk of the device, and the second disk's status
        // differs between the two days.
        assertThat(sheets.get("2025-03-01")).containsExactly(
                List.of("门店名称", "设备名称", "序列号", "磁盘1", "磁盘2"),
                List.of("Store Z", "NVR Z", "E2A092000020", "正常", "异常"));
        assertThat(sheets.get("2025-03-02")).containsExactly(
                List.of("门店名称", "设备名称", "序列号", "磁盘1", "磁盘2"),
                List.of("Store Z", "NVR Z", "E2A092000020", "正常", "未知"));
    }

    @Test
    void gatewayAndThirdPartyHaveOnlyDaySheetsWithTheirOwnStatusCodes() throws Exception {
        Map<String, List<List<String>>> gateway = export(2);
        // Type 2 gives no summary sheet; capacities are in G, with two decimals.
        assertThat(gateway).containsOnlyKeys("2025-03-01", "2025-03-02");
        assertThat(gateway.get("2025-03-01")).containsExactly(
                List.of("门店名称", "设备名称", "序列号", "总容量(单位G)", "已用容量(单位G)", "存储卡状态"),
                List.of("Store Z", "Gateway Z", "E2A092000022", "60.00", "30.00", "正常"));
        // On the second day the card status holds the same string that the NVR's second disk shows
        // on that day.
        assertThat(gateway.get("2025-03-02").get(1)).last().isEqualTo("未知");

        Map<String, List<List<String>>> third = export(3);
        assertThat(third).containsOnlyKeys("2025-03-01", "2025-03-02");
        // The third-party row has an empty device name and an extra source column before the
        // capacities.
        assertThat(third.get("2025-03-01")).containsExactly(
                List.of("门店名称", "设备名称", "序列号", "设备来源", "总容量(单位G)", "已用容量(单位G)", "存储卡状态"),
                List.of("Store Z", "", "E2A092000062", "萤石", "60.00", "40.00", "异常"));
    }

    @Test
    void userWithoutTheStoreGetsNoDevices() throws Exception {
        // User 2 with the same type 1 body, over one day only.
        Map<String, List<List<String>>> sheets = ExportRequests.export(rest, BEAN, 2, 92, """
                {"type": 1, "startTime": "2025-03-01 00:00:00", "endTime": "2025-03-01 23:59:59"}""");
        // sheet1 keeps just its two header rows.
        assertThat(sheets.get("sheet1")).hasSize(2);
        // The day sheet header ends at the serial column; with no devices it has no disk columns.
        assertThat(sheets.get("2025-03-01")).containsExactly(List.of("门店名称", "设备名称", "序列号"));
    }
}
