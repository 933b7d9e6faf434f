/*
 * Exports the third-party channel report for group 92 after loading rows from a script, and checks
 * the rows under several filters. No filter returns both channels, onlineFlag 0 keeps the offline
 * one, and bindFlag 1 keeps the bound one. A user without access to any store gets only the
 * header.
 */
package com.teldatro.device.modules.thirdmgr.report;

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
class YsMgrExcelTest {

    static final String BEAN = "/device-report/export/ysMgr";
    static final List<String> HEADER = List.of("设备序列号", "通道号", "通道名称", "在线状态", "设备名称", "门店名称", "创建时间");
    static final List<String> CH1 = List.of("E2A092000062", "1", "Ezviz Z ch1", "在线", "Ezviz Z1", "Store Z", "2025-03-01 10:00:00");
    /**
     * Channel 2 is offline and unbound, so its device and store name cells are empty.
     */
    static final List<String> CH2 = List.of("E2A092000062", "2", "Ezviz Z ch2", "离线", "", "", "2025-03-01 10:05:00");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;

    /**
     * Exports as the given user in group 92 and returns sheet1's rows, header first.
     */
    List<List<String>> rows(int userId, String body) throws Exception {
        return export(rest, BEAN, userId, 92, body).get("sheet1");
    }

    @Test
    void authorizedChannelsWithOnlineStateAndBinding() throws Exception {
        storeRows(dataSource, "db/exports-part2.sql");

        assertThat(rows(1, "{}")).containsExactly(HEADER, CH1, CH2);
        // onlineFlag 0 keeps only the offline channel.
        assertThat(rows(1, "{\"onlineFlag\": 0}")).containsExactly(HEADER, CH2);
        // bindFlag 1 keeps only the channel bound to a device and store.
        assertThat(rows(1, "{\"bindFlag\": 1}")).containsExactly(HEADER, CH1);
        // a user who may see none of the group's stores gets the header only
        assertThat(rows(2, "{}")).containsExactly(HEADER);
    }
}
