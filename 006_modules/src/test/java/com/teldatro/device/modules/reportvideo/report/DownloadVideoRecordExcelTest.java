/*
 * Exports the video-record-days report through the export endpoint and checks the sheet in its
 * summary form (exportType 1) and its detail form (exportType 2). The data comes from SQL rows
 * loaded from a script, two video-record documents for channels 1 and 2 of NVR E3E3E3000030, and
 * one video-time document. The @BeforeEach stores all of it and then refreshes both indexes.
 * Expected rows are built by join, as the NVR columns followed by the channel columns and one or
 * two cells per day. A third test posts a body without endDate and expects a server error.
 */
package com.teldatro.device.modules.reportvideo.report;

import com.teldatro.device.modules.ExportRequests;
import com.teldatro.device.modules.reportvideo.es.VideoRecord;
import com.teldatro.device.modules.reportvideo.es.VideoRecordSub;
import com.teldatro.device.modules.reportvideo.es.VideoTime;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import javax.sql.DataSource;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.teldatro.device.modules.ExportRequests.export;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DownloadVideoRecordExcelTest {

    /**
     * Passed as the bean query parameter of /iohub/export, as startAndEndDateAreRequired posts it
     * directly.
     */
    static final String BEAN = "/device-report/downloadVideoRecordExcel";
    static final String SHEET = "录像天数报表";
    /**
     * %s takes the exportType. The range 2025-01-01..2025-01-03 yields the three DAYS columns.
     */
    static final String BODY = "{\"deviceType\": 1, \"startDate\": \"2025-01-01\", \"endDate\": \"2025-01-03\", \"exportType\": \"%s\"}";
    static final List<String> COLUMNS = List.of("门店名称", "所属组织", "门店编号", "门店类型", "设备名称", "设备序列号", "设备型号",
            "设备添加时间", "硬盘状态", "硬盘容量(总/剩余)", "主设备在线状态", "通道名称", "通道在线状态", "通道序列号", "通道添加时间",
            "累计录像天数", "所选时段录像天数", "数据更新时间", "校验状态");
    /**
     * The eleven NVR-level cells shared by both channel rows. CAM1 and CAM2 append eight channel
     * cells, making the nineteen COLUMNS.
     */
    static final List<String> NVR = List.of("Store E3", "Store E3", "S9301", "Store", "E3VR NVR", "E3E3E3000030", "NVR-8",
            "2025-01-01 08:00:00", "正常", "1.95T/1000.00G", "在线");
    /**
     * The two recorded days match record(1, ..., "110", 2, ...), which marks days 1 and 2 of 2025
     * and sets totalNum 2.
     */
    static final List<String> CAM1 = join(NVR, List.of("E3VR Cam 1", "在线", "E3E3E3000031", "2025-01-02 09:00:00", "2", "2",
            "2025-01-04 02:00:00", "正常"));
    /**
     * checkErr true in channel 2's document gives 异常 in the last column. Its days string "001"
     * marks only day 3.
     */
    static final List<String> CAM2 = join(NVR, List.of("E3VR Cam 2", "离线", "E3E3E3000032", "2025-01-02 09:00:00", "1", "1",
            "2025-01-04 02:00:00", "异常"));
    /**
     * One header per day from startDate to endDate inclusive, written as yyyy/MM/dd.
     */
    static final List<String> DAYS = List.of("2025/01/01", "2025/01/02", "2025/01/03");

    @Autowired
    TestRestTemplate rest;
    @Autowired
    DataSource dataSource;
    @Autowired
    ElasticsearchOperations elasticsearch;
    @Autowired
    RestHighLevelClient client;

    @BeforeEach
    void storeDevicesAndRecordDays() throws Exception {
        // Loads the relational rows the export joins with the documents, such as the store,
        // organisation and devices.
        ExportRequests.storeRows(dataSource, "db/exports-part3.sql");
        // Both documents have ids E3E3E3000030_1 and E3E3E3000030_2, so they are two channels of
        // one NVR in group 93.
        elasticsearch.bulkSave("device-video-record", List.of(
                record(1, "E3E3E3000031", "E3VR Cam 1", 93031, "110", 2, false),
                record(2, "E3E3E3000032", "E3VR Cam 2", 93032, "001", 1, true)));
        VideoTime time = new VideoTime();
        // The id is NVR mac, channel and day joined by colons, so these sections belong to channel
        // 1 on 2025-01-01. The detail test shows them only in Cam 1's first day.
        time.setId("E3E3E3000030:1:20250101");
        // 2025-01-01 08:00-12:00, 12:00-14:00 and 16:00-17:00 (+08:00), in epoch seconds
        time.setVideoTimeDay(List.of(List.of(1735689600L, 1735704000L), List.of(1735704000L, 1735711200L),
                List.of(1735718400L, 1735722000L)));
        elasticsearch.save("device-video-time", time);
        // Makes the documents just saved searchable. Without the refresh, the export's searches
        // could miss them.
        client.indices().refresh(new RefreshRequest("device-video-record", "device-video-time"), RequestOptions.DEFAULT);
    }

    @Test
    void summaryHasOneColumnPerDayWithTheRecordState() throws Exception {
        // Posts as user 93 of group 93 and takes this report's sheet from the sheets returned by
        // name.
        List<List<String>> rows = export(rest, BEAN, 93, 93, BODY.formatted("1")).get(SHEET);

        // A title row, a header row and one row per channel.
        assertThat(rows).hasSize(4);
        assertThat(rows.get(0).getFirst()).isEqualTo(SHEET);
        assertThat(rows.get(1)).isEqualTo(join(COLUMNS, DAYS));
        // Each day cell follows that day's character in the channel's year string: "110" gives
        // 有录像, 有录像, 无录像 for Cam 1, and "001" gives the reverse pattern for Cam 2.
        assertThat(rows.subList(2, 4)).containsExactly(join(CAM1, List.of("有录像", "有录像", "无录像")),
                join(CAM2, List.of("无录像", "无录像", "有录像")));
    }

    @Test
    void detailSplitsEachDayIntoStateAndTheMergedRecordingTimes() throws Exception {
        List<List<String>> rows = export(rest, BEAN, 93, 93, BODY.formatted("2")).get(SHEET);

        // The detail form has two header rows, so there are five rows in all: title, day headers,
        // state and time labels, and two channel rows.
        assertThat(rows).hasSize(5);
        // Past the shared columns, each day takes two columns: the date, then an empty cell above
        // its time-range column.
        assertThat(rows.get(1).subList(COLUMNS.size(), rows.get(1).size())).containsExactly("2025/01/01", "", "2025/01/02", "",
                "2025/01/03", "");
        assertThat(rows.get(2).subList(COLUMNS.size(), rows.get(2).size()))
                .containsExactly("录像状态", "录像时间段", "录像状态", "录像时间段", "录像状态", "录像时间段");
        // The sections 08:00-12:00 and 12:00-14:00 touch, so they merge into 8-14, while 16-17
        // stays separate. Each range ends in CRLF. Only day 1 has a time document, so the other
        // time cells are empty.
        assertThat(rows.get(3)).isEqualTo(join(CAM1, List.of("有录像", "8时0分0秒 - 14时0分0秒\r\n16时0分0秒 - 17时0分0秒\r\n",
                "有录像", "", "无录像", "")));
        assertThat(rows.get(4)).isEqualTo(join(CAM2, List.of("无录像", "", "无录像", "", "有录像", "")));
    }

    @Test
    void startAndEndDateAreRequired() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("userId", "93");
        headers.set("groupId", "93");
        // endDate is left out of the body.
        String body = "{\"deviceType\": 1, \"startDate\": \"2025-01-01\"}";

        // Posts straight to the export endpoint with the user and group as headers, and requires a
        // 5xx status.
        assertThat(rest.postForEntity("/iohub/export?bean={bean}", new HttpEntity<>(body, headers), String.class, BEAN)
                .getStatusCode().is5xxServerError()).isTrue();
    }

    /**
     * Builds the document of one channel of NVR E3E3E3000030 in group 93, dept 9301. days gives
     * the first days of 2025, one character each, and total becomes totalNum.
     */
    static VideoRecord record(int channel, String ipcMac, String ipcName, int ipcId, String days, int total, boolean checkErr) {
        VideoRecordSub year = new VideoRecordSub();
        year.setChannel(channel);
        year.setYear(2025);
        // A three-character days string plus 362 zeros gives 365 characters, one for each day of
        // 2025.
        year.setData(days + "0".repeat(362));
        VideoRecord record = new VideoRecord();
        // The id is nvrMac_channel, one document per channel.
        record.setId("E3E3E3000030_" + channel);
        record.setGroupId(93);
        record.setDeptId(9301);
        record.setNvrMac("E3E3E3000030");
        record.setDeviceName("E3VR NVR");
        record.setChannelId(channel);
        record.setIpcMac(ipcMac);
        record.setIpcName(ipcName);
        record.setDeviceType(1);
        record.setData(List.of(year));
        record.setTotalNum(total);
        record.setNvrDeviceType("NVR-8");
        record.setNvrInTime(LocalDateTime.of(2025, 1, 1, 8, 0));
        record.setIpcInTime(LocalDateTime.of(2025, 1, 2, 9, 0));
        record.setIpcId(ipcId);
        record.setNvrId(93030);
        record.setRecTime(LocalDateTime.of(2025, 1, 4, 2, 0));
        record.setCheckErr(checkErr);
        return record;
    }

    /**
     * Returns a new list with a's items followed by b's, leaving both inputs unchanged.
     */
    static List<String> join(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }
}
