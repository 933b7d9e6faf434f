package com.teldatro.device.modules.videoconfig;

import com.teldatro.device.modules.ExportRequests;
import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigMo;
import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigSetResult;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsRes;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * A camera's encoding set through NvrService on the device stand-in (RS/1.0 over TCP), addressed by
 * the platform row the test stores, and read back by NvrService's get.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class VideoDeviceServiceImplTest {

    /**
     * Mac of the NVR in the first test. The read-back addresses the NVR by this mac.
     */
    static final String NVR = "A0B1C2000010";

    @Autowired
    VideoDeviceService videoDeviceService;
    @Autowired
    NvrService nvrService;
    @Autowired
    JdbcTemplate jdbc;

    final List<Integer> devices = new ArrayList<>();
    /**
     * Id of the current test's platform row. device() reads it, so the platform insert must come
     * first.
     */
    int platform;

    @AfterEach
    void removeRows() {
        // Device rows go first, then the platform row they refer to.
        devices.forEach(id -> jdbc.update("DELETE FROM is_device_status WHERE id = ?", id));
        jdbc.update("DELETE FROM is_platforms WHERE ID = ?", platform);
    }

    @Test
    void setEncodingIsSeenByTheNextGetWhileTheSeedsOtherChannelStays() {
        // The upgrade server and port are the same address and port the read-back later passes to
        // getVideoEncParams.
        platform = insert("INSERT INTO is_platforms(name, upgrade_server, upgrade_port, new_dms_flag, is_del) VALUES ('libtests', '127.0.0.1', 18081, 0, 0)");
        // d_type 2 for the NVR, which has no parent and no channel.
        int nvr = device(NVR, 2, null, null);
        // d_type 1 for the camera, on channel 2 of the NVR just inserted.
        int camera = device("A0B1C2000012", 1, nvr, 2);
        // The bit rate is random in 256..3255, so the read-back can only match this run's set.
        int bitRate = 256 + ThreadLocalRandom.current().nextInt(3000);

        DeviceStatusVideoConfigSetResult result = videoDeviceService.setDeviceStatusVideoConfig(1, config(camera, bitRate));

        // as() puts the service's message into the failure report if the set did not succeed.
        assertThat(result.isSuccess()).as(result.getMsg()).isTrue();
        // Reads channels 1 and 2 in that order. This test does not set channel 1.
        List<GetVideoEncParamsRes.VideoEncParamsBean> read = nvrService.getVideoEncParams(NVR,
                macInfo("A0B1C2000011", 1, "A0B1C2000012", 2), "127.0.0.1", 18081, 0).getVideoEncParams();
        assertThat(read).extracting(GetVideoEncParamsRes.VideoEncParamsBean::getIpcmac).containsExactly("A0B1C2000011", "A0B1C2000012");
        // The set channel reports exactly the bit rate chosen here, plus the 15 fps and 1280×720
        // from config().
        assertThat(read.get(1)).extracting("bitRate", "frameRate", "resolution.width", "resolution.height")
                .containsExactly(bitRate, 15, 1280, 720);
        // The untouched channel keeps 2048, 25 fps and a width of 1920.
        assertThat(read.get(0)).extracting("bitRate", "frameRate", "resolution.width").containsExactly(2048, 25, 1920);
    }

    @Test
    void deviceTheStandInDoesNotKnowAnswersOffline() {
        platform = insert("INSERT INTO is_platforms(name, upgrade_server, upgrade_port, new_dms_flag, is_del) VALUES ('libtests', '127.0.0.1', 18081, 0, 0)");
        // The LT macs are unknown to the device side, so the set cannot reach a device.
        int nvr = device("LT0000000010", 2, null, null);
        int camera = device("LT0000000011", 1, nvr, 1);

        DeviceStatusVideoConfigSetResult result = videoDeviceService.setDeviceStatusVideoConfig(1, config(camera, 512));

        assertThat(result.isSuccess()).isFalse();
        // The message carries the device side's result code, 404001 in this case.
        assertThat(result.getMsg()).isEqualTo("下发失败,result=404001");
    }

    /**
     * One encoding item for the camera's status row. Only the bit rate varies between tests, while
     * enc type 1, 15 fps, quality "3" and 1280×720 stay fixed.
     */
    private static DeviceStatusVideoConfigMo config(int camera, int bitRate) {
        DeviceStatusVideoConfigMo item = new DeviceStatusVideoConfigMo();
        item.setIpcDeviceStatusId(camera);
        item.setEncType(1);
        item.setBitRate(bitRate);
        item.setFrameRate(15);
        item.setImageQulity("3");
        item.setWidth(1280);
        item.setHeight(720);
        return item;
    }

    /**
     * Asks for two channels in the given order, and the read-back list follows that order.
     */
    private static GetVideoEncParamsReq macInfo(String mac1, int channel1, String mac2, int channel2) {
        GetVideoEncParamsReq req = new GetVideoEncParamsReq();
        req.setMacInfo(List.of(bean(mac1, channel1), bean(mac2, channel2)));
        return req;
    }

    private static GetVideoEncParamsReq.MacInfoBean bean(String mac, int channel) {
        GetVideoEncParamsReq.MacInfoBean bean = new GetVideoEncParamsReq.MacInfoBean();
        bean.setIpcmac(mac);
        bean.setChannelId(channel);
        return bean;
    }

    /**
     * Inserts a device row in group 1 and dep 1, not deleted, under the current platform, and
     * records its id for cleanup. parent and channel may be null.
     */
    private int device(String mac, int dType, Integer parent, Integer channel) {
        int id = insert("INSERT INTO is_device_status(mac, d_type, p_id, channel_id, platform_id, group_id, depId, is_delete) VALUES (?, ?, ?, ?, ?, 1, 1, 0)",
                mac, dType, parent, channel, platform);
        devices.add(id);
        return id;
    }

    /**
     * Runs the statement through ExportRequests and returns the new row's key.
     */
    private int insert(String sql, Object... args) {
        return ExportRequests.insert(jdbc, sql, args);
    }
}
