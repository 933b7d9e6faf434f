/*
 * Sends per-device configuration commands to a remote server through SocketUtil and turns each
 * text reply into a typed response object. Every public method builds a SocketBaseReq named
 * "pu/<mac>/<command>", adds an optional JSON body, the host, port, authentication and fixed
 * timeouts, sends it with SocketUtil.sendRequestToDmsGetStr, then parses the returned string. Most
 * methods first check the raw reply: an empty or null reply becomes code 404003, and any reply
 * containing "result=404001" becomes 404001, both without parsing. The methods share no mutable
 * state and need no call order; the logger and SocketUtil.authentication are the only values read
 * from outside a call.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.DelPFlowHotspotsReq;
import com.teldatro.device.signalling.model.request.SetPFlowHotspotsReq;
import com.teldatro.device.signalling.model.request.SetPflowMultiCamCfgReq;
import com.teldatro.device.signalling.model.request.SetPflowPassReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.DeviceBaseRes;
import com.teldatro.device.signalling.model.response.Dms2NewRes;
import com.teldatro.device.signalling.model.response.GetOutsidePFRes;
import com.teldatro.device.signalling.model.response.GetPflowPassRes;
import com.teldatro.device.signalling.model.response.Pc8GetShareLibRes;
import com.teldatro.device.signalling.model.response.RecDailyRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stateless holder of static helpers, one per device command; nothing is instantiated or cached,
 * so every call opens its own request.
 */
public class Pc8Util {

    /**
     * Written to only by getPFlowHotspots and getPflowCheck, and only when their typed JSON parse
     * fails.
     */
    private static final Logger log = Logger.getLogger(Pc8Util.class);

    /**
     * Serializes req to JSON as the body and authenticates with the shared
     * SocketUtil.authentication instead of a caller-supplied value. The reply goes straight to
     * jsonToBean with no empty-reply or 404001 check, so such replies reach the parser unfiltered.
     */
    public static Dms2NewRes setPflowMultiCamCfg(String mac, String upgradeServer,
                                                 Integer upgradePort, SetPflowMultiCamCfgReq req) {

        // Only the mac varies in the command path: a mac of "AA11" yields
        // "pu/AA11/setPflowMultiCamCfg". The mac is passed as a String argument, so MessageFormat
        // inserts it without number formatting.
        String reqName = MessageFormat.format("pu/{0}/setPflowMultiCamCfg", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        // Every method in this class sends this same response-timeout and connect-timeout pair,
        // and sets need2n to false.
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(response, Dms2NewRes.class);

    }

    /**
     * Reads the multi-camera configuration with an empty body. The raw class literal
     * Dms2NewRes.class carries no type argument, so unlike getPFlowHotspots, which passes a
     * TypeReference, this parse is not told to read the payload as SetPflowMultiCamCfgReq.
     */
    public static Dms2NewRes<SetPflowMultiCamCfgReq> getPflowMultiCamCfg(String mac, String upgradeServer,
                                                                         Integer upgradePort) {

        String reqName = MessageFormat.format("pu/{0}/getPflowMultiCamCfg", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The body is set explicitly to an empty string because this command takes no parameters.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        return JsonUtils.jsonToBean(response, Dms2NewRes.class);
    }

    /**
     * 获取人脸对比状态
     */
    public static Pc8GetShareLibRes getShareLib(String mac, String upgradeServer, Integer upgradePort,
                                                String authentication) {
        // The caller supplies the authentication here. As in the two multi-camera methods, the
        // reply is parsed directly, with no empty-reply or 404001 guard.
        String reqName = MessageFormat.format("pu/{0}/getShareLib", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(response, Pc8GetShareLibRes.class);
    }

    /**
     * 修改人脸对比状态
     */
    public static BooleanAndResult setShareLib(String mac, Object msg, String upgradeServer, Integer upgradePort,
                                               String authentication) {
        // msg may be any object; it is serialized to JSON as the body. The device reply is then
        // reduced to a BooleanAndResult carrying one of four codes.
        String reqName = MessageFormat.format("pu/{0}/setShareLib", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(msg));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // success is set only on the 200000 branch below, so every other return leaves it at the
        // BooleanAndResult default.
        BooleanAndResult result = new BooleanAndResult();
        // StringUtils.isEmpty treats null and "" the same, so both a missing reply and a blank one
        // return 404003 before any parsing is tried.
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        // This substring test runs on the raw text before JSON parsing, so a reply holding
        // "result=404001" is never handed to the parser and returns 404001 at once.
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        // Only a parsed reply coded 200000 is reported as 200000, with success set to true. Any
        // other code, or a null parse result, falls through to 23333001, so the device's own code
        // is not passed back.
        RecDailyRes recDailyRes = JsonUtils.jsonToBean(response, RecDailyRes.class);
        if (recDailyRes != null && recDailyRes.getResult().equals(200000)) {
            result.setSuccess(true);
            result.setResult(200000);
            return result;
        }

        result.setResult(23333001);
        return result;


    }

    /**
     * 获取是否客流外判
     */
    public static GetOutsidePFRes getOutsidePF(String mac, String upgradeServer, Integer upgradePort,
                                               String authentication) {
        // Unlike getShareLib, this request never calls setMsgContent, so the body is whatever
        // SocketBaseReq holds when it is built. The reply passes the two guards and is then parsed
        // into GetOutsidePFRes.
        String reqName = MessageFormat.format("pu/{0}/getOutsidePF", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // This object is returned only on the two guard paths; on the parse path the object built
        // by jsonToBean is returned instead.
        GetOutsidePFRes result = new GetOutsidePFRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, GetOutsidePFRes.class);
    }

    public static ResultRes setOutsidePF(String mac, Integer status, String upgradeServer, Integer upgradePort,
                                         String authentication) {
        // Wraps status in a one-entry map, so a status of 1 is sent as {"enable":1}. The response
        // handling matches getOutsidePF.
        String reqName = MessageFormat.format("pu/{0}/setOutsidePF", mac);
        Map<String, Integer> param = new HashMap<>();
        param.put("enable", status);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        // The order of these setters does not matter, because nothing is sent until
        // sendRequestToDmsGetStr runs after all of them.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(param));
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        ResultRes result = new ResultRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);


    }


    /**
     * pc4i 设置过店客流
     */
    public static ResultRes setPflowPass(String mac, SetPflowPassReq req, String upgradeServer, Integer upgradePort,
                                         String authentication) {
        // Serializes req once and reuses that string for the body and for the standard-output
        // print below. The raw reply is printed too, before the guards run.
        String reqName = MessageFormat.format("pu/{0}/setPflowPass", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        String jsonReq = JsonUtils.beanToJsonString(req);
        System.out.println("pc4i设置过店客流-" + jsonReq);
        socketBaseReq.setMsgContent(jsonReq);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        System.out.println(response);
        ResultRes result = new ResultRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }

    /**
     * pc4i获取过店客流
     */
    public static GetPflowPassRes getPflowPass(String mac, String upgradeServer, Integer upgradePort,
                                               String authentication) {
        // Read counterpart of setPflowPass. It sends no body and applies the same empty-reply and
        // 404001 guards before parsing into GetPflowPassRes.
        String reqName = MessageFormat.format("pu/{0}/getPflowPass", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        GetPflowPassRes result = new GetPflowPassRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, GetPflowPassRes.class);
    }

    /**
     * pc4i 设置客流热区
     */
    public static ResultRes setPFlowHotspots(String mac, SetPFlowHotspotsReq req, String upgradeServer,
                                             Integer upgradePort, String authentication) {
        // The command sent is "setPflowHotspots", spelled with a lowercase f, so renaming the Java
        // method would not change the device command. The device sees only this string.
        String reqName = MessageFormat.format("pu/{0}/setPflowHotspots", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        String jsonReq = JsonUtils.beanToJsonString(req);
        System.out.println("设置客流热区参数-" + jsonReq);
        socketBaseReq.setMsgContent(jsonReq);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        System.out.println(response);
        ResultRes result = new ResultRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }

    public static ResultRes delPFlowHotspots(String mac, DelPFlowHotspotsReq req, String upgradeServer,
                                             Integer upgradePort, String authentication) {
        // Mirrors setPFlowHotspots: the JSON of DelPFlowHotspotsReq is sent as "delPflowHotspots",
        // the request and raw reply are printed, and the reply is parsed into ResultRes after the
        // same guards.
        String reqName = MessageFormat.format("pu/{0}/delPflowHotspots", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        String jsonReq = JsonUtils.beanToJsonString(req);
        System.out.println("设置客流热区参数-" + jsonReq);
        socketBaseReq.setMsgContent(jsonReq);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        System.out.println(response);
        ResultRes result = new ResultRes();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }

    /**
     * 获取客流热区配置
     */
    public static Dms2NewRes<SetPFlowHotspotsReq> getPFlowHotspots(String mac, String upgradeServer,
                                                                   Integer upgradePort, String authentication) {
        // Unlike the multi-camera getter, this uses a TypeReference so the payload is read as
        // SetPFlowHotspotsReq rather than left untyped.
        String reqName = MessageFormat.format("pu/{0}/getPflowHotspots", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        Dms2NewRes<SetPFlowHotspotsReq> result = new Dms2NewRes<>();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        try {
            // The anonymous TypeReference subclass keeps the full generic type
            // Dms2NewRes<SetPFlowHotspotsReq> at runtime; a plain class literal could not carry it
            // to Jackson.
            return JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes<SetPFlowHotspotsReq>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            // A JSON error is logged and then reported with the same 404001 code as the guard
            // above, so callers cannot tell a device 404001 from a reply that would not parse.
            // Exceptions other than JsonProcessingException propagate.
            result.setResult(404001);
            return result;
        }
    }

    /**
     * 人形检测获取配置类
     */
    public static DeviceBaseRes<Map<String, Integer>> getPflowCheck(String mac, String upgradeServer, Integer upgradePort,
                                                                    String authentication) {

        // Reads the detection setting as a map from names to integers inside DeviceBaseRes, using
        // the same two guards as the other methods.
        String reqName = MessageFormat.format("pu/{0}/getPflowCheck", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        DeviceBaseRes<Map<String, Integer>> result = new DeviceBaseRes<>();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        // Declared outside the try but returned only from inside it; the catch path returns the
        // pre-built result instead.
        DeviceBaseRes<Map<String, Integer>> mapDeviceBaseRes = null;
        try {
            // Every value in the payload map has to read as an Integer. A failure of any kind
            // turns the whole reply into 404001, and as in getPFlowHotspots the error is logged.
            mapDeviceBaseRes = JsonUtils.objectMapper.readValue(response,
                    new TypeReference<DeviceBaseRes<Map<String, Integer>>>() {
                    });
            return mapDeviceBaseRes;
        } catch (Exception e) {
            log.error("getPflowCheck reply could not be parsed", e);
            result.setResult(404001);
            return result;
        }

    }

    /**
     * 修改人形检测状态
     */
    public static DeviceBaseRes setPflowCheck(String mac, Integer enable, String upgradeServer, Integer upgradePort,
                                              String authentication) {

        // Sends {"enable": enable}, the same one-key body shape as setOutsidePF. For example,
        // enable 0 is sent as {"enable":0}.
        String reqName = MessageFormat.format("pu/{0}/setPflowCheck", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        Map<String, Integer> param = new HashMap<>();
        param.put("enable", enable);
        String jsonReq = JsonUtils.beanToJsonString(param);
        socketBaseReq.setMsgContent(jsonReq);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        System.out.println(response);
        // Raw DeviceBaseRes is used here, so the returned payload has no declared element type,
        // unlike the map-typed result of getPflowCheck.
        DeviceBaseRes result = new DeviceBaseRes<>();
        if (StringUtils.isEmpty(response)) {
            result.setResult(404003);
            return result;
        }
        if (response.contains("result=404001")) {
            result.setResult(404001);
            return result;
        }
        // Parsed with the raw class literal, so no payload type is imposed. Only the two guards
        // above can replace the parsed object.
        return JsonUtils.jsonToBean(response, DeviceBaseRes.class);

    }

}
