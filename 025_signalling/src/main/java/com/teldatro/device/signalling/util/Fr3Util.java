/*
 * Wraps one device request per method, sent through SocketUtil to the host and port that the
 * caller supplies. Each method builds a new SocketBaseReq from a request name, a JSON or empty
 * body, the authentication value and timeouts. Getters send an empty body and turn the reply
 * string into a typed response object with JsonUtils. Most setters call sendRequestToDms, which
 * returns a map, and turn its "result" code into a BooleanAndResult that counts as success only
 * when the code is 200000. The class has no shared state, so there is no required call order.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.Fr3RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.Fr3PTZZoomReq;
import com.teldatro.device.signalling.model.request.Fr3SetImgParamReq;
import com.teldatro.device.signalling.model.request.Fr3SetOSDParamReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.Fr3GetCenterFlipRes;
import com.teldatro.device.signalling.model.response.Fr3GetFaceFrameRes;
import com.teldatro.device.signalling.model.response.Fr3GetImgParamRes;
import com.teldatro.device.signalling.model.response.Fr3GetLuminCpsRes;
import com.teldatro.device.signalling.model.response.Fr3GetOSDParamRes;
import com.teldatro.device.signalling.model.response.Fr3GetWDRModeRes;
import com.teldatro.device.signalling.model.response.GetHumanAlarmRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields. Each call builds and sends its own SocketBaseReq, so
 * concurrent calls share no object from this class.
 */
public class Fr3Util {


    /** url: pu/{deviceCode}/getFacesnapParam MessageFormat: mac */
    public static String getFaceSnapParam(String mac, String upgradeServer, Integer upgradePort, String authentication) {
        // The mac is passed as a String argument, so MessageFormat inserts it unchanged (a null
        // mac becomes "null"). For mac "A1B2" the name is "pu/A1B2/getFacesnapParam".
        String reqName = MessageFormat.format("pu/{0}/getFacesnapParam", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // A read request carries no payload, so the body is the empty string rather than null.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        // The response timeout is 2000 here, against 3000 in the methods built from
        // Fr3RequestNameContact. No connect timeout is set, so it stays at whatever SocketBaseReq
        // holds by default.
        socketBaseReq.setRespTimeout(2000);
        // need2n is set to false in every method of this class.
        socketBaseReq.setNeed2n(false);
        // Returns the raw reply string without parsing it, so the caller must interpret it. This
        // differs from the typed getters further down.
        return SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
    }


    /** url: pu/{deviceCode}/setFacesnapParam MessageFormat: mac */
    public static String setFaceSnapParam(String mac, Object msg, String upgradeServer, Integer upgradePort, String authentication) {
        // Same name pattern as the getter above, with only the action segment changed. Mac "A1B2"
        // gives "pu/A1B2/setFacesnapParam".
        String reqName = MessageFormat.format("pu/{0}/setFacesnapParam", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // Any object is accepted and serialized to JSON by JsonUtils, so the structure of the body
        // depends entirely on the caller's object.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(msg));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(2000);
        socketBaseReq.setNeed2n(false);
        // Like the getter, this setter returns the raw string. It does not check a result code and
        // builds no BooleanAndResult.
        return SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
    }


    /** getImgParam  image  */
    public static Fr3GetImgParamRes fr3GetImgParam(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // The constant is used as a MessageFormat pattern, so each {0} placeholder in it is filled
        // with mac, and any single quotes in it act as quoting characters rather than literal
        // text.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetImgParam, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        // From here on, every method uses a response timeout of 3000 and a connect timeout of
        // 2000. Changing one endpoint means editing its own copy, because there is no shared
        // helper.
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        // The string variant of the send is used because the reply is mapped in full into a
        // response class, not inspected for a single code.
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // JsonUtils.jsonToBean maps the reply into Fr3GetImgParamRes. What a caller receives for
        // an empty or unparsable reply is decided by JsonUtils, not here.
        return JsonUtils.jsonToBean(respStr,Fr3GetImgParamRes.class);
    }

    /**  setImgParam  image  */
    public static BooleanAndResult fr3SetImgParam(String mac, Fr3SetImgParamReq req, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetImgParam, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The typed request bean is serialized as the whole body, so its field names become the
        // JSON keys the device receives.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        // The map variant of the send is used so that the numeric "result" entry can be read
        // directly.
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // The null check runs first, so a missing code takes the failure branch instead of
        // throwing when null is unboxed. The entry is cast to Integer, so it must arrive as an
        // Integer. For example, result 200000 gives success true, and 400001 gives success false
        // with result 400001.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            // The literal 200000 is stored because it equals the value that was just compared, so
            // the map is not read again.
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            // The code is copied unchanged, so a missing result shows up as success false with a
            // null result. Callers must allow for that null.
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getOSDParam  osd  */
    public static Fr3GetOSDParamRes fr3GetOSDParam(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Same read pattern as fr3GetImgParam: empty body, then the whole reply is mapped. Only
        // the request name constant and the target class differ.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetOSDParam, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // Parsed into Fr3GetOSDParamRes. Keys in the reply that the class has no field for are
        // handled by JsonUtils according to its own rules.
        return JsonUtils.jsonToBean(respStr,Fr3GetOSDParamRes.class);
    }

    /**  setOSDParam  osd  */
    public static BooleanAndResult fr3SetOSDParam(String mac, Fr3SetOSDParamReq req, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetOSDParam, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The OSD request bean is serialized the same way as the image request, with its fields as
        // top-level JSON keys.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);

        // This is the same success test as in fr3SetImgParam. Only exactly 200000 counts as
        // success, and every other code, null included, is failure.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getCenterFlip  centerflip  */
    public static Fr3GetCenterFlipRes fr3GetCenterFlip(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Reads the flip setting with an empty body. The reply is mapped into Fr3GetCenterFlipRes.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetCenterFlip, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(respStr,Fr3GetCenterFlipRes.class);
    }

    /**  setCenterFlip  centerflip  */
    public static BooleanAndResult fr3SetCenterFlip(String mac, Integer centerflip, String upgradeServer, Integer upgradePort, String authentication) {
        // Builds the body from a single-key map instead of a request class. For centerflip 1 the
        // serialized body is {"centerflip":1}.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("centerflip",centerflip);
        // The map is serialized before the request name is formatted. The two steps are
        // independent, so their order has no effect.
        String jsonString = JsonUtils.beanToJsonString(paramMap);
        // Uses the fr3SetCenterFlip constant, so the reply is matched to the flip endpoint and not
        // to the getter above.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetCenterFlip, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // A reply with code 200000 means the device accepted the new flip value. Any other code is
        // passed back in the result field for the caller to act on.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getWDRMode  wdrMode  */
    public static Fr3GetWDRModeRes fr3GetWDRMode(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Same read pattern again: empty body, and the reply is mapped into Fr3GetWDRModeRes.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetWDRMode, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(respStr,Fr3GetWDRModeRes.class);
    }

    /**  setWDRMode  wdrMode */
    public static BooleanAndResult fr3SetWDRMode(String mac, Integer wdrMode, String upgradeServer, Integer upgradePort, String authentication) {
        // Single-key body, keyed "wdrMode". For wdrMode 2 the body sent is {"wdrMode":2}.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("wdrMode",wdrMode);
        String jsonString = JsonUtils.beanToJsonString(paramMap);
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetWDRMode, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // This is the same result-code test as the other setters, so null or non-200000 codes
        // produce success false.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /**  PTZZoom control wide and tele */
    public static BooleanAndResult fr3PTZZoom(String mac, Fr3PTZZoomReq req, String upgradeServer, Integer upgradePort, String authentication) {
        // Sends the caller's Fr3PTZZoomReq serialized as the body. The direction and any step
        // values live entirely in that bean.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3PTZZoom, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // Zoom control reports only the result code. No position data is read from the reply map.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /**  PTZFocus control far and near */
    public static BooleanAndResult fr3PTZFocus(String mac, Fr3PTZZoomReq req, String upgradeServer, Integer upgradePort, String authentication) {
        // Reuses Fr3PTZZoomReq as the focus request type, so the focus endpoint receives a body
        // with the same JSON shape as zoom. Only the request name constant differs.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3PTZFocus, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // As with zoom, the only outcome is the result code wrapped in BooleanAndResult.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getLuminCps  luminCps  */
    public static Fr3GetLuminCpsRes fr3GetLuminCps(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Reads the luminance setting with an empty body. The reply is mapped into
        // Fr3GetLuminCpsRes.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetLuminCps, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(respStr,Fr3GetLuminCpsRes.class);
    }

    /**  setLuminCps  luminCps  */
    public static BooleanAndResult fr3SetLuminCps(String mac, Integer luminCps, String upgradeServer, Integer upgradePort, String authentication) {
        // Single-key body keyed "luminCps". For luminCps 1 the body is {"luminCps":1}.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("luminCps",luminCps);
        String jsonString = JsonUtils.beanToJsonString(paramMap);
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetLuminCps, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // This is the same success test as the other setters. The raw code is returned on failure
        // so the caller can tell failure kinds apart.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getFaceFrame  drawFaceFrame  */
    public static Fr3GetFaceFrameRes fr3GetFaceFrame(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Reads the face-frame setting. The value that fr3SetFaceFrame writes under the key
        // drawFaceFrame is expected to come back inside Fr3GetFaceFrameRes.
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3GetFaceFrame, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(respStr,Fr3GetFaceFrameRes.class);
    }

    /**  setFaceFrame  drawFaceFrame  */
    public static BooleanAndResult fr3SetFaceFrame(String mac, Integer drawFaceFrame, String upgradeServer, Integer upgradePort, String authentication) {
        // Single-key body keyed "drawFaceFrame". For drawFaceFrame 0 the body is
        // {"drawFaceFrame":0}.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("drawFaceFrame",drawFaceFrame);
        String jsonString = JsonUtils.beanToJsonString(paramMap);
        String reqName = MessageFormat.format(Fr3RequestNameContact.fr3SetFaceFrame, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // The shared result-code check also applies here. A missing "result" entry produces
        // success false with a null code.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /**  setHumanAlarm  enable  */
    public static BooleanAndResult setHumanAlarm(String mac, Integer enable, String upgradeServer, Integer upgradePort, String authentication) {
        // Single-key body keyed "enable". For enable 1 the body is {"enable":1}. The request name
        // comes from Fr3RequestNameContact.setHumanAlarm.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("enable",enable);
        String jsonString = JsonUtils.beanToJsonString(paramMap);
        String reqName = MessageFormat.format(Fr3RequestNameContact.setHumanAlarm, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);
        // Success again means exactly code 200000. The code is read from the map once per branch,
        // with the same Integer cast as the other setters.
        if (resultMap.get("result") != null && (Integer) resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer) resultMap.get("result"));
            return booleanAndResult;
        }
    }

    /** getHumanAlarm  json to entity  */
    public static GetHumanAlarmRes getHumanAlarm(String mac, String upgradeServer, Integer upgradePort, String authentication){
        // Reads the alarm setting with an empty body, using the getHumanAlarm constant as the
        // MessageFormat pattern filled with mac.
        String reqName = MessageFormat.format(Fr3RequestNameContact.getHumanAlarm, mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        socketBaseReq.setNeed2n(false);
        String respStr = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // The reply string is mapped into GetHumanAlarmRes. Like the other getters, this one
        // returns no result code on its own, so any status must be read from the mapped object.
        return JsonUtils.jsonToBean(respStr,GetHumanAlarmRes.class);
    }

}
