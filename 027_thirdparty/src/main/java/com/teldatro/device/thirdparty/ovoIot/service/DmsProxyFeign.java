/*
 * Declares a Spring Cloud OpenFeign client for the proxy service whose base URL comes from
 * myConfig.url.dmsProxy. Each method is one synchronous HTTP call. Spring MVC annotations place
 * the arguments into path segments, query parameters, request headers or a JSON body. Fixed Token
 * or ServerToken headers are filled from configuration placeholders. The methods that take
 * Request.Options use those connect and read limits for that call only; the others use the
 * client's default settings. Methods returning String hand back the raw response body, so the
 * caller parses it.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.Dms2Res;
import com.teldatro.device.thirdparty.ovoIot.model.GetMqttStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.AddBanDeviceMo;
import com.teldatro.device.thirdparty.ovoIot.model.dms.CascadeDownRefreshReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.CascadeDownRefreshRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.CascadeDownRefreshSwitchReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms2StatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms2StatusRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetIotAppStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.IotInfoDetailRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.IotStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.IotStatusSimpleRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.RecordMonthInfoRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.VersionSearchMo;
import com.teldatro.device.thirdparty.ovoIot.model.gb.GbBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.CascadeDownChannelsRsp;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsRsp;

import feign.Request;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The url placeholder has no default, so the myConfig.url.dmsProxy property must resolve or the
 * client cannot be built. Header placeholders below fall back to a SpEL null expression when their
 * property is unset.
 */
@FeignClient(name = "dmsProxyServer", url = "${myConfig.url.dmsProxy}")
public interface DmsProxyFeign {

    /**
     * dms(2.0) 状态接口
     * @param devices 设备列表
     * @return 状态
     */
    @PostMapping(value = "api/comm/dms2/status", headers = "Token=${myConfig.dmsProxyToken:#{null}}")
    Dms2StatusRes dms2status(@RequestBody Dms2StatusReq devices);


    /**
     * 级联获取国标通道列表
     */
    @GetMapping("api/proxy/gb28181/api/cascade/down/channels")
    CascadeDownChannelsRsp cascadeDownChannels(@RequestHeader(name = "SIPID") String sipId,
                                               @RequestParam(required = false, name = "platform_sip_id") String platformSipId,
                                               @RequestParam(required = false, name = "district_name") String districtName,
                                               @RequestParam(required = false, name = "district_code") String districtCode,
                                               @RequestParam(required = false, name = "channel_id") String channelId,
                                               @RequestParam(required = false, name = "channel_name") String channelName,
                                               @RequestParam(required = false, name = "curpage") Integer curPage,
                                               @RequestParam(required = false, name = "pagesize") Integer pageSize,
                                               @RequestParam(required = false, name = "organization_id") String organizationId);


    /**
     * 触发刷新国标通道
     */
    @PostMapping(value = "api/proxy/gb28181/api/comm/catalog_refresh", headers = "Token=${myConfig.dmsToken:#{null}}")
    MmsRsp catalogRefresh(@RequestHeader(name = "SIPID") String sipId, @RequestBody List<String> channelIds);

    /**
     * 下级刷新开关
     */
    @PostMapping(value = "api/proxy/gb28181/api/cascade/down/refresh_switch", headers = "Token=${myConfig.dmsToken:#{null}}")
    MmsRsp cascadeDownRefreshSwitch(@RequestHeader(name = "SIPID") String sipId, @RequestBody CascadeDownRefreshSwitchReq req);

    /**
     * 下级刷新状态查询
     */
    @PostMapping("api/proxy/gb28181/api/cascade/down/refresh")
    CascadeDownRefreshRes cascadeDownRefresh(@RequestHeader(name = "SIPID") String sipId, @RequestBody CascadeDownRefreshReq req);

    /**
     * dms月录存在数据返回接口
     * @param sipId sipId
     * @param username 用户名
     * @param deviceid 设备ID
     * @param year 录像文件所在的年
     * @param month 录像文件所在的月
     * @return 响应结果
     */
    @GetMapping("api/proxy/gb28181/api/message/record_month_info")
    RecordMonthInfoRes recordMonthInfo(@RequestHeader(name = "SIPID") String sipId,
                                       @RequestParam("username") String username,
                                       @RequestParam("deviceid") String deviceid,
                                       @RequestParam("year") Integer year,
                                       @RequestParam("month") Integer month);

    /**
     * 通过main_mac获取Dms1/Dms2主设备状态
     */
    @PostMapping("api/comm/status")
    DmsStatusRes getDeviceStatus(@RequestBody DmsStatusReq mo, Request.Options options);

    /**
     * 获取iot设备的最后数据时间
     */
    @PostMapping("api/iot/status")
    GbBaseRes<List<IotStatusSimpleRes>> getIotDeviceStatus(@RequestBody IotStatusReq mo, Request.Options options);

    /**
     * 批量获取多dms2 下的iot设备信息, 包括设备id, 最后数据时间, 属性列表
     */
    @PostMapping("api/iot/info")
    GbBaseRes<List<IotInfoDetailRes>> getIotDeviceStatusInfoList(@RequestBody IotStatusReq mo, Request.Options options);

    /**
     * The mac and signalling values become path segments, and a fixed timeout query value is sent
     * with every call. The body is declared as Object, so any serializable value goes out as JSON.
     * The Options argument alone decides how long this client waits.
     */
    @PostMapping("api/proxy/dms2/{mac}/{signalling}?timeout=60")
    Dms2Res dms2Signalling(@PathVariable("mac") String mac,@PathVariable("signalling") String signalling,@RequestBody Object req, Request.Options options);

    /**
     * 批量获取dms2 版本
     */
    @PostMapping(value = "/api/comm/dms2/versions", headers = "Token=${myConfig.dmsVersionToken:#{null}}")
    MmsRsp<Map<String, String>> dms2Versions(@RequestBody VersionSearchMo mo);


    /**
     * Authenticates with a ServerToken header taken from the dms2AntiShakeToken property, not the
     * Token header used elsewhere. The reply is decoded into Dms2Res.
     */
    @PostMapping(value = "/api/proxy/dms2/setBanDevice", headers = "ServerToken=${myConfig.dms2AntiShakeToken:#{null}}")
    Dms2Res setBanDevice(@RequestBody AddBanDeviceMo mo);

    /**
     * Uses the same ServerToken header as setBanDevice. The status reply comes back as an unparsed
     * String.
     */
    @PostMapping(value = "/api/iot/appStatus", headers = "ServerToken=${myConfig.dms2AntiShakeToken:#{null}}")
    String getIotAppStatus(@RequestBody GetIotAppStatusReq mo);

    /**
     * Sends the dmsProxyToken value as Token. The MQTT status reply is returned as a raw String
     * for the caller to decode.
     */
    @PostMapping(value = "/api/mqtt/status", headers = "Token=${myConfig.dmsProxyToken:#{null}}")
    String getMqttStatus(@RequestBody GetMqttStatusReq mo);

    /**
     * The content object is posted as the JSON body. The id query parameter is required, while
     * msgType may be left out.
     */
    @PostMapping(value = "/api/proxy/hub/client", headers = "Token=${myConfig.dmsProxyToken:#{null}}")
    String proxyHubClient(@RequestBody Object content,@RequestParam("id") String id, @RequestParam(value = "msgType", required = false) String msgType);

    /**
     * Builds the path from the device mac, a fixed VCORE/RPC/V1 prefix and the cmd segment.
     * Despite its name, the id argument is the whole JSON request body.
     */
    @PostMapping(value = "/api/proxy/dms2/{mac}/VCORE/RPC/V1/{cmd}", headers = "Token=${myConfig.dmsProxyToken:#{null}}")
    String dmsRpc(@PathVariable("mac") String mac, @PathVariable("cmd") String cmd, @RequestBody Object id);

}
