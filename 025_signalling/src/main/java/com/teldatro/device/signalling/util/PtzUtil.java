/*
 * Sends PTZ and related camera commands for a channel behind an NVR through SocketUtil and turns
 * each reply into a result object. Every method follows the same path. It formats a request name
 * from the NVR MAC and builds a message body, which is JSON from a bean or map, or a key=value
 * string for moves. It then fills a SocketBaseReq with host, port, authentication and, in all but
 * ptzMoveByNvr, reply and connect timeouts, and sends it. Replies read as strings are mapped to
 * typed responses, while replies read as maps are reduced to a BooleanAndResult by comparing the
 * "result" code with 200000; the only shared state is the pair of default park credentials.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.PtzKeepCtrlByNvrReq;
import com.teldatro.device.signalling.model.request.PtzMoveByNvrReq;
import com.teldatro.device.signalling.model.request.PtzPatrolCtrlByNvrReq;
import com.teldatro.device.signalling.model.request.PtzQwtPlotZoomerByNvrMo;
import com.teldatro.device.signalling.model.request.SetOnvifParkReqReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.FlipDirectionRes;
import com.teldatro.device.signalling.model.response.PtzKeepCtrlByNvrRes;
import com.teldatro.device.signalling.model.response.PtzMoveByNvrRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PtzUtil {

    private static Logger log = LoggerFactory.getLogger(PtzUtil.class);

    /**
     * Default credentials that setOnvifParkReq writes into a request whose user name or password
     * is null or empty.
     */
    private static String userName = "admin";
    private static String passWord = "PASSWORD_PLACEHOLDER";

    /**
     * 持续PTZ控制请求和响应
     */
    public static PtzKeepCtrlByNvrRes ptzKeepCtrlByNvr(String nvrMac, PtzKeepCtrlByNvrReq req, String host, Integer port, String authentication){
        // The NVR MAC fills the {0} path segment; here the pattern is written inline, while the
        // other methods take theirs from RequestNameContact.
        String reqName = MessageFormat.format("pu/{0}/ptzKeepCtrlByNvr", nvrMac);

        String jsonString = JsonUtils.beanToJsonString(req);
        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(jsonString);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        // Reply and connect timeouts are 3000 and 2000 in the unit SocketBaseReq uses;
        // ptzMoveByNvr sets neither and keeps that class's defaults.
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);
        // The raw reply goes straight to jsonToBean with no empty or 404001 check, so the caller
        // gets whatever that helper yields for an empty or non-JSON reply.
        String s = SocketUtil.sendRequestToDmsGetStr(baseReq);
        return JsonUtils.jsonToBean(s,PtzKeepCtrlByNvrRes.class);
    }

    /**
     * Sends a move command as a form-style body rather than JSON and maps the string reply to
     * PtzMoveByNvrRes, with the same unchecked parse as ptzKeepCtrlByNvr.
     */
    public static PtzMoveByNvrRes ptzMoveByNvr(String nvrMac, PtzMoveByNvrReq req, String host, Integer port, String authentication){

        String requstName = MessageFormat.format(RequestNameContact.ptzMoveByNvr, nvrMac);

        // Status goes in para1, time in para2 and preset number in para3; a null time or preset
        // becomes an empty value, e.g. status 1 with neither gives ...&para1=1&para2=&para3=. Time
        // is turned into a String first because MessageFormat prints a Number argument with locale
        // grouping, e.g. 1500 as 1,500.
        String msgContent = MessageFormat.format("devsn={0}&ipcmac={1}&channelId={2}&cmd={3}&para1={4}&para2={5}&para3={6}", nvrMac, req.getIpcMac(),
                req.getChannelId(), req.getCmd(), req.getStatus(), req.getTime() == null ? "" : req.getTime().toString(), req.getPresetNo() == null ? "" : req.getPresetNo());


        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(requstName);
        baseReq.setMsgContent(msgContent);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setNeed2n(false);
        baseReq.setAuthentication(authentication);

        String s = SocketUtil.sendRequestToDmsGetStr(baseReq);
        return JsonUtils.jsonToBean(s,PtzMoveByNvrRes.class);

    }

    /**
     * Sends ONVIF park settings as JSON and reduces the map reply to a BooleanAndResult; it fills
     * in default credentials first, which changes the caller's request object.
     */
    public static BooleanAndResult setOnvifParkReq(String nvrMac, SetOnvifParkReqReq req, String host, Integer port, String authentication){
        String reqName = MessageFormat.format(RequestNameContact.setOnvifParkReq, nvrMac);
        // StringUtils.isEmpty treats null and "" alike, so either gets the default; each field is
        // checked on its own, so a given user name is kept even when only the password is
        // defaulted.
        if(StringUtils.isEmpty(req.getUserName())){
            req.setUserName(userName);
        }
        if(StringUtils.isEmpty(req.getPassWord())){
            req.setPassWord(passWord);
        }

        String jsonString = JsonUtils.beanToJsonString(req);
        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(jsonString);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);
        Map<String,Object> stringStringMap = SocketUtil.sendRequestToDms(baseReq);
        // A reply map with no result key counts as failure with 404001.
        if(stringStringMap.get("result")==null){
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult(404001);
            return booleanAndResult;
        }
        // The code is read through toString and parseInt, so an Integer 200000 and a String
        // "200000" both count as success; a non-numeric value makes parseInt throw
        // NumberFormatException out of this method.
        if((stringStringMap.get("result")!=null && Integer.parseInt(stringStringMap.get("result").toString()) == 200000)){
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        booleanAndResult.setSuccess(false);
        // Any other numeric code is returned unchanged with success false.
        booleanAndResult.setResult(Integer.parseInt(stringStringMap.get("result").toString()));
        return booleanAndResult;
    }

    /**
     * Builds a park request from loose arguments: openFlag becomes parkEnable, and devType and
     * parkType are both fixed at 0. It then delegates to setOnvifParkReq, which adds the default
     * credentials.
     */
    public static BooleanAndResult setOnvifSww(String nvrMac, String ipcMac, Integer channelId,Integer presetNum,Integer openFlag, String host, Integer port, String authentication, Integer parkWaitingTime){
        SetOnvifParkReqReq setOnvifParkReqReq = new SetOnvifParkReqReq();
        setOnvifParkReqReq.setIpcMac(ipcMac);
        setOnvifParkReqReq.setChannelId(channelId);
        setOnvifParkReqReq.setPresetNum(presetNum);
        setOnvifParkReqReq.setParkEnable(openFlag);
        setOnvifParkReqReq.setDevType(0);
        setOnvifParkReqReq.setParkType(0);
        setOnvifParkReqReq.setParkWaitTime(parkWaitingTime);
        return setOnvifParkReq(nvrMac,setOnvifParkReqReq,host,port,authentication);
    }

    /**
     * Sends a patrol command as JSON built from the bean and applies the same success rule as
     * setFlipDirection and ptzQwtPlotZoomerByNvr.
     */
    public static BooleanAndResult ptzPatrolCtrlByNvr(String nvrMac, PtzPatrolCtrlByNvrReq req, String host, Integer port, String authentication){
        String reqName = MessageFormat.format(RequestNameContact.ptzPatrolCtrlByNvr, nvrMac);
        String jsonString = JsonUtils.beanToJsonString(req);
        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(jsonString);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);

        Map<String,Object> stringStringMap = SocketUtil.sendRequestToDms(baseReq);
        // Success needs a non-null result that unboxes to exactly 200000; here the value is cast
        // to Integer instead of parsed as in setOnvifParkReq.
        if((stringStringMap.get("result")!=null && (Integer)stringStringMap.get("result") == 200000)){
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        booleanAndResult.setSuccess(false);
        // On failure the reply's result is passed through as is, so an absent key leaves the
        // result null.
        booleanAndResult.setResult((Integer)stringStringMap.get("result"));
        return booleanAndResult;
    }

    public static BooleanAndResult setFlipDirection(String nvrMac, String ipcMac, Integer channelId, Integer direction, String host, Integer port, String authentication){
        // Initial capacity 3 matches the three keys put below.
        Map<String,Object> request = new HashMap<>(3);
        request.put("ipcmac",ipcMac);// 设备mac
        request.put("channelId",channelId); // 通道号
        request.put("direction",direction); // 翻转角度
        String jsonString = JsonUtils.beanToJsonString(request);

        String reqName = MessageFormat.format(RequestNameContact.setFlipDirection, nvrMac);
        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(jsonString);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);

        Map<String,Object> stringStringMap = SocketUtil.sendRequestToDms(baseReq);
        if((stringStringMap.get("result")!=null && (Integer)stringStringMap.get("result") == 200000)){
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        booleanAndResult.setSuccess(false);
        booleanAndResult.setResult((Integer)stringStringMap.get("result"));
        return booleanAndResult;
    }

    /**
     * Reads the flip setting for an NVR; the request carries no body, only the MAC inside the
     * request name.
     */
    public static FlipDirectionRes getFlipDirection(String nvrMac, String host, Integer port, String authentication){
        String reqName = MessageFormat.format(RequestNameContact.getFlipDirection, nvrMac);

        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(null);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(baseReq);

        FlipDirectionRes res = new FlipDirectionRes();
        // An empty or null reply returns a blank response with 404003 and no parse is tried.
        if(StringUtils.isEmpty(s)){
            res.setResult(404003);
            return res;
        }

        try {
            // Parsing uses the shared ObjectMapper directly, so a malformed reply raises
            // JsonProcessingException and is handled in the catch below.
            res = JsonUtils.objectMapper.readValue(s,new TypeReference<FlipDirectionRes>(){});
        } catch (JsonProcessingException e) {
            // On a parse error the blank FlipDirectionRes created above is returned with 404001
            // for the device's offline reply, else 23333001 as for any reply that did not parse.
            log.error(LogUtil.getStackTraceInfo(e));
            res.setResult(s.contains("result=404001") ? 404001 : 23333001);
        }

        return res;
    }

    /**
     * 倍数放大ptz
     */
    public static BooleanAndResult ptzQwtPlotZoomerByNvr(String nvrMac, PtzQwtPlotZoomerByNvrMo mo, String host, Integer port, String authentication){
        // The zoom request is sent as a JSON map built field by field from mo rather than by
        // serialising mo itself.
        Map<String,Object> request = new HashMap<>();
        request.put("ipcmac",mo.getIpcMac());// 设备mac
        request.put("channelId",mo.getChannelId());
        request.put("devType",mo.getDevType());
        // cmd is sent as a string through toString, so mo.getCmd() must be non-null or this line
        // throws NullPointerException.
        request.put("cmd",mo.getCmd().toString());
        request.put("para1",mo.getPara1());
        request.put("para2",mo.getPara2());
        request.put("para3",mo.getPara3());
        request.put("para4",mo.getPara4());
        request.put("time",mo.getTime());

        String jsonString = JsonUtils.beanToJsonString(request);

        String reqName = MessageFormat.format(RequestNameContact.ptzQwtPlotZoomerByNvr, nvrMac);

        SocketBaseReq baseReq = new SocketBaseReq();
        baseReq.setRequestName(reqName);
        baseReq.setMsgContent(jsonString);
        baseReq.setHost(host);
        baseReq.setPort(port);
        baseReq.setAuthentication(authentication);
        baseReq.setRespTimeout(3000);
        baseReq.setConnectTimeout(2000);
        baseReq.setNeed2n(false);

        Map<String,Object> stringStringMap = SocketUtil.sendRequestToDms(baseReq);
        // Same rule as the other map replies: only a non-null result equal to 200000 gives success
        // true.
        if((stringStringMap.get("result")!=null && (Integer)stringStringMap.get("result") == 200000)){
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        booleanAndResult.setSuccess(false);
        booleanAndResult.setResult((Integer)stringStringMap.get("result"));
        return booleanAndResult;
    }

}
