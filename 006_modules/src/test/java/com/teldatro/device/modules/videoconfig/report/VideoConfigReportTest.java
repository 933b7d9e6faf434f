/*
 * Exports the video-config report for cameras named E3VC twice and compares whole sheets: the
 * title row, the header, then one row per camera. The first export is the grouped form, which
 * writes the store only on the first row of a store. The second, with forImportFlag, repeats the
 * store on every row. The online camera shows its encoding values, while the offline one shows a
 * dash in those columns.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.device.modules.ExportRequests;
import jakarta.annotation.Resource;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

import javax.sql.DataSource;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static com.teldatro.device.modules.ExportRequests.export;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class VideoConfigReportTest {

    static final String BEAN = "/teldatro-device-report-form/deviceReport/exportDeviceStatusVideoConfigList";
    static final String SHEET = "设备视频参数配置报表";
    static final List<String> HEADER = List.of("门店名称", "设备名称", "序列号", "设备型号", "在线状态", "分辨率", "码率", "帧率",
            "最大关键帧间隔", "图像质量", "亮度", "对比度", "饱和度", "动态值", "设备ID", "是否二级视频配置");
    /**
     * Online camera: the resolution appears as width × height, followed by bit rate, frame rate
     * and the remaining values in header order. The last column is 0.
     */
    static final List<String> CAM1 = List.of("E3VC Cam 1", "E3E3E3000011", "IPC-E3", "在线", "1280 × 720", "1024", "20", "60", "4",
            "40", "45", "55", "1", "93011", "0");
    /**
     * Offline camera: every encoding column and the last column are a dash, though its device id
     * is still shown.
     */
    static final List<String> CAM2 = List.of("E3VC Cam 2", "E3E3E3000012", "IPC-E3", "离线", "-", "-", "-", "-", "-", "-", "-",
            "-", "-", "93012", "-");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;
    @Resource(name = "deviceStringRedisTemplate")
    StringRedisTemplate redis;

    @Test
    void encodingOfOnlineCamerasReadFromTheirNvrPerDepartmentOrOneRowEachForImport() throws Exception {
        ExportRequests.storeRows(dataSource, "db/exports-part3.sql");
        // Removes group 93's cached online entry, so the export does not start from a value cached
        // earlier.
        redis.delete("cache:device:video:online:group:93");

        Map<String, List<List<String>>> grouped = export(rest, BEAN, 93, 93, "{\"deviceName\": \"E3VC\"}");
        assertThat(grouped).containsOnlyKeys(SHEET);
        // Grouped form: Store E3 appears only on the first camera row, and the second row's store
        // cell is empty.
        assertThat(grouped.get(SHEET)).containsExactly(List.of(SHEET), HEADER,
                concat("Store E3", CAM1), concat("", CAM2));

        Map<String, List<List<String>>> flat = export(rest, BEAN, 93, 93, "{\"deviceName\": \"E3VC\", \"forImportFlag\": true}");
        // forImportFlag repeats Store E3 on both rows.
        assertThat(flat.get(SHEET)).containsExactly(List.of(SHEET), HEADER,
                concat("Store E3", CAM1), concat("Store E3", CAM2));
    }

    /**
     * Puts the store cell before a camera's cells. toList returns an unmodifiable list, which is
     * compared with the sheet rows by content.
     */
    static List<String> concat(String dept, List<String> device) {
        return Stream.concat(Stream.of(dept), device.stream()).toList();
    }
}
