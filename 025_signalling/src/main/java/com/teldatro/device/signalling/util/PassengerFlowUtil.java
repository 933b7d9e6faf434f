/*
 * Sends passenger-flow configuration commands to a device identified by nvrMac over the DMS socket
 * channel and returns the parsed reply. Each of the six methods builds a SocketBaseReq from a
 * RequestNameContact template with the MAC in {0}, a connect timeout of 2000 and a response
 * timeout of 3000, then calls SocketUtil.sendRequestToDmsGetStr. Failures are thrown as
 * CommonException: an empty reply gives RESULT_FAILED and a reply containing "result=404001" gives
 * DEVICE_OFFLINE. Setters send their input as a JSON body, and getters send an empty body and
 * parse the reply into a BaseRes.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.GetAreaOSDStatusRes;
import com.teldatro.device.signalling.model.response.PflowPeriodCompareLevelRes;
import com.teldatro.device.signalling.model.response.SetPflowReidCfgRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PassengerFlowUtil {

    /**
     * 配置接口
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public static BaseRes setPflowReidCfg(String nvrMac, String upgradeServer, Integer upgradePort, String authentication, SetPflowReidCfgRes mo) {
        // The given SetPflowReidCfgRes, the same type getPflowReidCfg returns, is sent as the JSON
        // body. A configuration read from the device can therefore be written back in the same
        // shape.
        String reqName = MessageFormat.format(RequestNameContact.setPflowReidCfg, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(mo));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        // 返回的信令
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // An empty or null reply counts as a failed call and stops here with RESULT_FAILED instead
        // of returning a BaseRes.
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        // This check runs before parsing, so an offline reply is reported as DEVICE_OFFLINE
        // whether or not its text is valid JSON.
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        // jsonToBean parses the reply into a raw BaseRes, so no payload type is fixed and this
        // method itself raises no JSON_ERR.
        return JsonUtils.jsonToBean(s, BaseRes.class);
    }

    /**
     * 配置接口
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public static BaseRes<SetPflowReidCfgRes> getPflowReidCfg(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getPflowReidCfg, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        // A read request has an empty body; only the MAC in the request name selects the device.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        // 返回的信令
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        // A TypeReference is used because a plain BaseRes.class would lose the generic argument to
        // erasure, and Jackson would then build the payload as generic maps instead of
        // SetPflowReidCfgRes.
        BaseRes<SetPflowReidCfgRes> res = null;
        try {
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes<SetPflowReidCfgRes>>() {});
        } catch (JsonProcessingException e) {
            // A reply that Jackson cannot read as this type is reported as JSON_ERR, and the
            // parser's own message is not kept.
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        return res;
    }

    /**
     * 获取历史同期多级比对周期
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes<List<PflowPeriodCompareLevelRes>> getPflowPeriodCompareLevel(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getPflowPeriodCompareLevel, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        // A read request has an empty body, like the other getters.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        // The nested TypeReference keeps both the BaseRes and the List element type, so each entry
        // is built as a PflowPeriodCompareLevelRes rather than a map.
        BaseRes<List<PflowPeriodCompareLevelRes>> res = null;
        try {
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes<List<PflowPeriodCompareLevelRes>>>() {});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        return res;
    }

    /**
     * 历史同期多级比对周期
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @param pflowPeriodCompareLevel
     * @return
     */
    public static BaseRes setPflowPeriodCompareLevel(String nvrMac, String upgradeServer, Integer upgradePort, String authentication, List<PflowPeriodCompareLevelRes> pflowPeriodCompareLevel) {
        String reqName = MessageFormat.format(RequestNameContact.setPflowPeriodCompareLevel, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        // The whole list is serialised as the body, so the device receives a JSON array of the
        // given entries.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(pflowPeriodCompareLevel));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        BaseRes res = null;
        try {
            // With a raw BaseRes, Jackson gets no payload type, and only parse failures are mapped
            // to JSON_ERR.
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes>() {});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        return res;
    }

    /**
     * 设置OSD 参数
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @param enable
     * @param language
     * @param drawBody
     * @param drawBodyId
     * @param drawMaskArea
     * @param drawStoreStats
     * @return
     */
    public static BaseRes setAreaOSDStatus(String nvrMac, String upgradeServer, Integer upgradePort, String authentication,
                                           int enable, Integer language, Integer drawBody, Integer drawBodyId, Integer drawMaskArea, Integer drawStoreStats) {
        String reqName = MessageFormat.format(RequestNameContact.setAreaOSDStatus, nvrMac);

        // enable is a primitive int, so it always has a value; the other five are Integer and are
        // stored as given, null included, since HashMap accepts null values. The 1 is only the
        // initial capacity, and the map grows to hold all six keys.
        Map<String, Integer> paramMap = new HashMap<>(1);
        paramMap.put("enable", enable);
        paramMap.put("language", language);
        paramMap.put("drawBody", drawBody);
        paramMap.put("drawBodyId", drawBodyId);
        paramMap.put("drawMaskArea", drawMaskArea);
        paramMap.put("drawStoreStats", drawStoreStats);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        // The map becomes the JSON body, with one property per key put above.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(paramMap));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        // As in setPflowReidCfg, jsonToBean reads the reply into a raw BaseRes.
        return JsonUtils.jsonToBean(s, BaseRes.class);
    }

    /**
     * 获取OSD 参数
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes<GetAreaOSDStatusRes> getAreaOSDStatus(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getAreaOSDStatus, nvrMac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        BaseRes<GetAreaOSDStatusRes> res = null;
        try {
            // This is a typed read of the OSD state; a reply that does not match
            // GetAreaOSDStatusRes raises JSON_ERR.
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes<GetAreaOSDStatusRes>>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        return res;
    }

}
