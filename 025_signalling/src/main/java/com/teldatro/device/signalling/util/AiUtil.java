/*
 * Sends AI-algorithm commands (detection labels, algorithm type, list, rule, capabilities,
 * activation, configuration and clustering settings) to a device identified by its MAC and maps
 * the JSON replies onto response models. Methods take one of two routes. Those given a server,
 * port and authentication build a SocketBaseReq named "pu/<mac>/<command>", send it with
 * SocketUtil.sendRequestToDmsGetStr, turn an empty reply or one containing "result=404001" into a
 * CommonException, and only then parse. The rest call SocketUtil.sendToDms2 with a command name
 * and the MAC, and log a parse failure and return null instead of throwing. The only shared state
 * is the read-only label name map; calls need no particular order.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.AlgoConfigReq;
import com.teldatro.device.signalling.model.request.ChnIdAndAlgiNameReq;
import com.teldatro.device.signalling.model.request.SetAlgoListReq;
import com.teldatro.device.signalling.model.request.SetAlgoRuleReq;
import com.teldatro.device.signalling.model.response.AlgoAlgoActiv;
import com.teldatro.device.signalling.model.response.AlgoSupportRes;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.signalling.model.response.DmsDeviceBaseRes;
import com.teldatro.device.signalling.model.response.GetAlgoListRes;
import com.teldatro.device.signalling.model.response.GetAlgoRuleRes;
import com.teldatro.device.signalling.model.response.GetAlgoTypeRes;
import com.teldatro.device.signalling.model.response.GetMultiLabelConfigRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.model.response.SetMultiReidCfgRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AiUtil {
    private static Logger log = LoggerFactory.getLogger(AiUtil.class);
    /**
     * Maps each detection label key the device reports to the Chinese display name that
     * getMultiLabelConfig copies into labelName. It is a single static instance shared by every
     * caller, and nothing in this class writes to it after initialisation. A key missing from the
     * map, such as "helmet", yields a null display name.
     */
    public static final HashMap<String, String> labelNameMap = new HashMap<String, String>() {

        // The double-brace initialiser makes an anonymous subclass of HashMap, which is
        // Serializable, so it declares its own serialVersionUID.
        private static final long serialVersionUID = 1L;

        {
            put("hat", "帽子");
            put("mask", "口罩");
            put("work_clothes", "工服");
            put("phone", "玩手机");
            put("box", "纸箱");
        }};

    /**
     * Reads the device's label configuration and enriches each entry with a display name from
     * labelNameMap before returning it. An empty reply throws RESULT_FAILED, a reply containing
     * "result=404001" throws DEVICE_OFFLINE, and unparseable JSON throws JSON_ERR, so a returned
     * value has always been parsed.
     */
    public static BaseRes<List<GetMultiLabelConfigRes>> getMultiLabelConfig(String mac, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/getMultiLabelConfig", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        // Plain reads in this class use 3000 as the response timeout. The setters and the Dms1
        // capability, activation and configuration calls use 20000 instead, giving the device more
        // time to finish applying the change.
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        // This substring test runs before any JSON parsing. A reply carrying the marker is
        // therefore reported as DEVICE_OFFLINE whatever else it contains, rather than being parsed
        // as a normal result.
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        BaseRes<List<GetMultiLabelConfigRes>> listBaseRes = null;
        try {
            // The anonymous TypeReference keeps the full generic type at runtime. Without it,
            // Jackson would build the list elements as plain maps instead of
            // GetMultiLabelConfigRes objects.
            listBaseRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<BaseRes<List<GetMultiLabelConfigRes>>>() {
                    });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        // Both a null envelope (for example from a JSON literal null) and a reply with no data
        // skip the enrichment. The envelope is then returned as it is.
        if (listBaseRes != null && listBaseRes.getData() != null) {
            for (GetMultiLabelConfigRes getMultiLabelConfigRes : listBaseRes.getData()) {
                String label = getMultiLabelConfigRes.getLabel();
                // A label with no entry in labelNameMap gets a null labelName rather than keeping
                // any value it already had.
                String labelName = labelNameMap.get(label);
                getMultiLabelConfigRes.setLabelName(labelName);
            }

        }
        return listBaseRes;
    }

    /**
     * Writes the label configuration by sending the whole list as a JSON array in the message
     * body, so entries left out of the list are simply absent from what the device receives. The
     * reply is read into a raw BaseRes, so any data it carries comes back as untyped JSON
     * structures. The error handling is the same as in getMultiLabelConfig.
     */
    public static BaseRes setMultiLabelConfig(String mac, String upgradeServer
            , Integer upgradePort, String authentication, List<GetMultiLabelConfigRes> req) {
        String reqName = MessageFormat.format("pu/{0}/setMultiLabelConfig", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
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
        BaseRes listBaseRes = null;
        try {
            listBaseRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<BaseRes>() {
                    });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        return listBaseRes;
    }

    /**
     * Reads the current algorithm type. After the empty and offline checks, the reply text is
     * handed to JsonUtils.jsonToBean, whose handling of malformed JSON decides what reaches the
     * caller.
     */
    public static GetAlgoTypeRes getAlgoType(String mac, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/getAlgoType", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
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

        return JsonUtils.jsonToBean(s, GetAlgoTypeRes.class);

    }

    /**
     * Switches the device's algorithm type. The single value is wrapped in a one-entry map so the
     * body is a JSON object; for example, algoType 3 is sent as {"algoType":3}. The longer 20000
     * response timeout applies.
     */
    public static ResultRes setAlgoType(String mac, Integer algoType, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/setAlgoType", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The initial capacity of 1 matches the single key put into the map.
        Map<String, Integer> req = new HashMap<>(1);
        req.put("algoType", algoType);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        return JsonUtils.jsonToBean(s, ResultRes.class);
    }

    /**
     * Reads the list of algorithms from the device, sending an empty body and using the short read
     * timeout.
     */
    public static GetAlgoListRes getAlgoList(String mac, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/getAlgoList", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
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

        return JsonUtils.jsonToBean(s, GetAlgoListRes.class);
    }

    /**
     * Sends the serialized SetAlgoListReq and reads back a ResultRes. The empty and offline checks
     * run in the same order as in every other Dms1-style call.
     */
    public static ResultRes setAlgoList(String mac, SetAlgoListReq req, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/setAlgoList", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        return JsonUtils.jsonToBean(s, ResultRes.class);
    }

    /**
     * Reads the algorithm rule with an empty body and maps the reply onto GetAlgoRuleRes.
     */
    public static GetAlgoRuleRes getAlgoRule(String mac, String upgradeServer
            , Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/getAlgoRule", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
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

        return JsonUtils.jsonToBean(s, GetAlgoRuleRes.class);
    }

    /**
     * Sends the serialized SetAlgoRuleReq with the 20000 response timeout and returns the parsed
     * ResultRes.
     */
    public static ResultRes setAlgoRule(String mac, SetAlgoRuleReq req
            , String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/setAlgoRule", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        return JsonUtils.jsonToBean(s, ResultRes.class);
    }

    /**
     * Queries algorithm capabilities through the sendToDms2 route with 10000 as the last argument.
     * The reply goes straight to Jackson without the empty or 404001 checks. A
     * JsonProcessingException is logged and becomes a null return, so callers must handle null.
     */
    public static DmsDeviceBaseRes<AlgoSupportRes> getAlgoCapabilites(String mac) {
        String s = SocketUtil.sendToDms2("getAlgoCapabilites", mac, null, 10000);

        DmsDeviceBaseRes<AlgoSupportRes> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoSupportRes>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Fetches the same capabilities as getAlgoCapabilites, but over the addressed socket route.
     * Empty and offline replies throw here, while bad JSON still yields null. The command name is
     * spelled exactly as in the sendToDms2 variant, so both routes ask for the same thing.
     */
    public static DmsDeviceBaseRes<AlgoSupportRes> getAlgoCapabilitesDms1(String mac
            , String upgradeServer, Integer upgradePort, String authentication) {
        // Plain concatenation produces the same "pu/<mac>/<command>" form that the MessageFormat
        // calls above build.
        String reqName = "pu/" + mac + "/getAlgoCapabilites";

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        DmsDeviceBaseRes<AlgoSupportRes> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoSupportRes>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * 获取DMS算法激活状态
     */
    public static DmsDeviceBaseRes<AlgoAlgoActiv> getAlgoAlgoActiv(String mac) {
        // The command sent is "getAlgoActivate". No request body is passed, and a parse failure is
        // logged and returned as null.
        String s = SocketUtil.sendToDms2("getAlgoActivate", mac, null, 10000);

        DmsDeviceBaseRes<AlgoAlgoActiv> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoAlgoActiv>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Addressed-route version of getAlgoAlgoActiv. It throws on an empty or offline reply and
     * returns null on unparseable JSON.
     */
    public static DmsDeviceBaseRes<AlgoAlgoActiv> getAlgoAlgoActivDms1(String mac
            , String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = "pu/" + mac + "/getAlgoActivate";

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        DmsDeviceBaseRes<AlgoAlgoActiv> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoAlgoActiv>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * 设置DMS算法激活状态
     */
    public static DmsDeviceBaseRes setAlgoAlgoActiv(String mac, AlgoAlgoActiv config) {
        // This write uses 30000, the largest value passed to sendToDms2 in this class. The reply
        // is read into a raw DmsDeviceBaseRes, so its data is not bound to AlgoAlgoActiv.
        String s = SocketUtil.sendToDms2("setAlgoActivate", mac, JsonUtils.beanToJsonString(config), 30000);
        DmsDeviceBaseRes<AlgoAlgoActiv> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Unlike the other Dms1 methods, this one does not return the device reply as parsed. It wraps
     * the device's "result" value in a two-level envelope, and the outer level always says
     * "comm_success". The real outcome is therefore only in getData().getErrno(), and callers must
     * check there.
     */
    public static DmsDeviceBaseRes setAlgoAlgoActivDms1(String mac, AlgoAlgoActiv config
            , String upgradeServer, Integer upgradePort, String authentication) {

        String reqName = "pu/" + mac + "/setAlgoActivate";

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(config));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        // The inner envelope carries only the device result code. Its message and data stay unset.
        DmsDeviceBaseRes data = new DmsDeviceBaseRes();
        Map map = JsonUtils.jsonToBean(s, Map.class);
        // A reply with no "result" key defaults to 400000. For example, {"result":0} gives inner
        // errno "0", while {} gives "400000".
        Object resultValue = map.getOrDefault("result", 400_000);
        data.setErrno(resultValue.toString());
        DmsDeviceBaseRes res = new DmsDeviceBaseRes();
        res.setErrno("comm_success");
        res.setMsg("comm_success");
        res.setData(data);
        return res;
    }

    /**
     * 获取DMS算法 算法配置
     */
    public static DmsDeviceBaseRes<AlgoConfigReq> getAlgoAlgoConfig(String mac) {
        String s = SocketUtil.sendToDms2("getAlgoConfig", mac, null, 10000);

        DmsDeviceBaseRes<AlgoConfigReq> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoConfigReq>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * 设置DMS算法 算法配置
     */
    public static DmsDeviceBaseRes setAlgoAlgoConfig(String mac, AlgoConfigReq req) {
        // Writes the algorithm configuration through sendToDms2 with 10000 as the last argument,
        // and parses the reply into a raw envelope. It returns null if the JSON cannot be parsed.
        String s = SocketUtil.sendToDms2("setAlgoConfig", mac, JsonUtils.beanToJsonString(req), 10000);
        DmsDeviceBaseRes dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Writes the algorithm configuration over the addressed route. It returns a new envelope whose
     * errno is the reply's "result" field, with msg and data left unset.
     */
    public static DmsDeviceBaseRes setAlgoAlgoConfigDms1(String mac, AlgoConfigReq req
            , String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = "pu/" + mac + "/setAlgoConfig";
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        DmsDeviceBaseRes dmsRes = new DmsDeviceBaseRes<>();
        Map<String, String> map = null;
        try {
            // The reply is read as a flat map of strings. A top-level value Jackson cannot coerce
            // to a string causes the null return in the catch block.
            map = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<Map<String, String>>() {
                    });
            // If the reply has no "result" key, errno stays null rather than taking a default as
            // in setAlgoAlgoActivDms1.
            dmsRes.setErrno(map.get("result"));
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }

        return dmsRes;
    }

    /**
     * Deletes algorithm configurations. The list is wrapped under the key "algoCnfDelete", so two
     * entries are sent as {"algoCnfDelete":[{...},{...}]}. A null or empty list is still wrapped
     * and sent.
     */
    public static DmsDeviceBaseRes delAlgoConfig(String mac, List<ChnIdAndAlgiNameReq> reqList) {
        Map<String, List<ChnIdAndAlgiNameReq>> req = new HashMap<>(1);
        req.put("algoCnfDelete", reqList);
        String s = SocketUtil.sendToDms2("delAlgoConfig"
                , mac, JsonUtils.beanToJsonString(req), 10000);
        DmsDeviceBaseRes dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Addressed-route read of the algorithm configuration, typed as AlgoConfigReq. It uses the
     * same throw-then-parse sequence as the other Dms1 reads.
     */
    public static DmsDeviceBaseRes<AlgoConfigReq> getAlgoAlgoConfigDms1(String mac
            , String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = "pu/" + mac + "/getAlgoConfig";
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        DmsDeviceBaseRes<AlgoConfigReq> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<DmsDeviceBaseRes<AlgoConfigReq>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * Addressed-route delete that uses the same "algoCnfDelete" wrapper as delAlgoConfig. It
     * reduces the reply to its "result" value, like setAlgoAlgoConfigDms1.
     */
    public static DmsDeviceBaseRes delAlgoConfigDms1(String mac, List<ChnIdAndAlgiNameReq> delAlgoList
            , String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = "pu/" + mac + "/delAlgoConfig";
        Map<String, List<ChnIdAndAlgiNameReq>> req = new HashMap<>(1);
        req.put("algoCnfDelete", delAlgoList);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(20000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }

        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }

        DmsDeviceBaseRes dmsRes = new DmsDeviceBaseRes<>();
        Map<String, String> map = null;
        try {
            map = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<Map<String, String>>() {
                    });
            // A missing "result" key leaves errno null. Callers comparing errno to a success code
            // must allow for that.
            dmsRes.setErrno(map.get("result"));
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * 获取DMS 聚类配置
     *
     * @param selfAlgo true自实现算法 false sdk
     */
    public static Dms2New1Res<SetMultiReidCfgRes> getMultiReidCfg(String mac, boolean selfAlgo) {
        // The flag selects the command name. True sends "getMultiReidAlgoCfg" and false sends
        // "getMultiReidCfg", and both replies are parsed into the same SetMultiReidCfgRes shape.
        String s = SocketUtil.sendToDms2(selfAlgo ? "getMultiReidAlgoCfg" : "getMultiReidCfg"
                , mac, null, 5000);

        Dms2New1Res<SetMultiReidCfgRes> dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<Dms2New1Res<SetMultiReidCfgRes>>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }

    /**
     * 设置DMS聚类配置
     */
    public static Dms2New1Res setMultiReidCfg(String mac, SetMultiReidCfgRes config, boolean selfAlgo) {
        // The same flag selects "setMultiReidAlgoCfg" or "setMultiReidCfg". The config object is
        // sent as JSON with 5000 as the last argument, and the reply is read into a raw
        // Dms2New1Res. A parse failure returns null.
        String s = SocketUtil.sendToDms2(selfAlgo ? "setMultiReidAlgoCfg" : "setMultiReidCfg", mac
                , JsonUtils.beanToJsonString(config), 5000);
        Dms2New1Res dmsRes = null;
        try {
            dmsRes = JsonUtils.objectMapper.readValue(s,
                    new TypeReference<Dms2New1Res>() {
                    });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return null;
        }
        return dmsRes;
    }



}
