/*
 * Declares a Spring Cloud OpenFeign client whose methods each POST to a path under the
 * lecheng.openUrl base address. Every request is wrapped in LCBaseReq, and the type argument names
 * the payload for that call. Every method returns the raw response body as a String, so callers
 * must parse it themselves. Spring builds the implementation at runtime from these annotations.
 */
package com.teldatro.device.thirdpart.lecheng.feign;

import com.teldatro.device.thirdpart.lecheng.model.BindDeviceLiveReq;
import com.teldatro.device.thirdpart.lecheng.model.ControlMovePTZReq;
import com.teldatro.device.thirdpart.lecheng.model.CreateDeviceFlvLiveReq;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSdcardStatusReq;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSnapReq;
import com.teldatro.device.thirdpart.lecheng.model.GetLiveStreamInfoReq;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseReq;
import com.teldatro.device.thirdpart.lecheng.model.LCListDeviceDetailsByIdsReq;
import com.teldatro.device.thirdpart.lecheng.model.ListDeviceDetailsByPageReq;
import com.teldatro.device.thirdpart.lecheng.model.QueryLocalRecordsReq;
import com.teldatro.device.thirdpart.lecheng.model.SetDeviceAuthStatusReq;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The url reads the same property as LCSysConfig.openUrl, so both resolve to one address; lcServer
 * is the name given to this client.
 */
@FeignClient(name = "lcServer",url = "${lecheng.openUrl:#{null}}")
public interface LCBaseFeign {

    /**
     * 获取访问凭证
     */
    @PostMapping("/accessToken")
    String getAccessToken(@RequestBody LCBaseReq map);


    /**
     * 获取设备信息设备的在线状态
     */
    @PostMapping("/listDeviceDetailsByIds")
    String listDeviceDetailsByIds(@RequestBody LCBaseReq<LCListDeviceDetailsByIdsReq> req);


    /**
     * 获取设备信息设备的在线状态
     */
    @PostMapping("/deviceOnline")
    String deviceOnline(@RequestBody LCBaseReq<Map<String,String>> req);

    /**
     * 查询设备某天的录像分布情况。
     */
    @PostMapping("/queryLocalRecordBitmap")
    String queryLocalRecordBitmap(LCBaseReq<Map<String,Object>> req);

    /**
     * Sends its payload as a plain string-to-string map rather than a dedicated request class.
     */
    @PostMapping("/getKitToken")
    String getKitToken(LCBaseReq<Map<String,String>> req);

    /**
     * The create and query calls below share the CreateDeviceFlvLiveReq payload type.
     */
    @PostMapping("/createDeviceFlvLive")
    String createDeviceFlvLive(LCBaseReq<CreateDeviceFlvLiveReq> req);

    @PostMapping("/queryDeviceFlvLive")
    String queryDeviceFlvLive(LCBaseReq<CreateDeviceFlvLiveReq> req);

    @PostMapping("/bindDeviceLive")
    String bindDeviceLive(@RequestBody LCBaseReq<BindDeviceLiveReq> req);

    @PostMapping("/getLiveStreamInfo")
    String getLiveStreamInfo(@RequestBody LCBaseReq<GetLiveStreamInfoReq> req);

    @PostMapping("/listDeviceDetailsByPage")
    String listDeviceDetailsByPage(LCBaseReq<ListDeviceDetailsByPageReq> req);

    @PostMapping("/queryLocalRecords")
    String queryLocalRecords(LCBaseReq<QueryLocalRecordsReq> req);

    @PostMapping("/controlMovePTZ")
    String controlMovePTZ(LCBaseReq<ControlMovePTZReq> req);

    /**
     * Both snapshot calls take the same DeviceSnapReq payload and differ only by path.
     */
    @PostMapping("/setDeviceSnap")
    String setDeviceSnap(LCBaseReq<DeviceSnapReq> req);

    @PostMapping("/setDeviceSnapEnhanced")
    String setDeviceSnapEnhanced(LCBaseReq<DeviceSnapReq> req);

    /**
     * Shares DeviceSdcardStatusReq with deviceStorage below, so one payload type serves both the
     * status query and the storage query.
     */
    @PostMapping("/deviceSdcardStatus")
    String deviceSdcardStatus(LCBaseReq<DeviceSdcardStatusReq> req);

    @PostMapping("/deviceStorage")
    String deviceStorage(LCBaseReq<DeviceSdcardStatusReq> req);

    @PostMapping("setDeviceAuthStatus")
    String setDeviceAuthStatus(LCBaseReq<SetDeviceAuthStatusReq> req);

}
