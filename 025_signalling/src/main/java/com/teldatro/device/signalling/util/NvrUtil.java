/*
 * Static helpers that send configuration and query commands for a recorder, identified by its MAC,
 * over a socket link, and turn the replies into response beans. Most methods follow one path:
 * format a request name from a RequestNameContact template with the MAC, fill a SocketBaseReq with
 * host, port, authentication, timeouts and need2n false, send it through
 * SocketUtil.sendRequestToDmsGetStr, then reject an empty reply as RESULT_FAILED, reject a reply
 * containing "result=404001" as DEVICE_OFFLINE, and parse the rest as JSON. modifyDeviceInfo,
 * getNetLossRebootCfg and setNetLossRebootCfg first compare the server with ConfigMap's
 * DMS_2_SERVER_IP and, on a match, send through SocketUtil.sendToDms2 instead. The class holds no
 * state besides its logger, so calls are independent and may be made in any order.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.contact.ConfigMap;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.GetKeepScheduleReq;
import com.teldatro.device.signalling.model.request.ModifyDeviceInfoReq;
import com.teldatro.device.signalling.model.request.PtzTourCtrlReq;
import com.teldatro.device.signalling.model.request.QueryLogsReq;
import com.teldatro.device.signalling.model.request.SetDevTimeCfgReq;
import com.teldatro.device.signalling.model.request.SetKeepScheduleReq;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.GetAlarmSwitchStatusRes;
import com.teldatro.device.signalling.model.response.GetDevTimeCfgRes;
import com.teldatro.device.signalling.model.response.GetDiskAlarmCfgRes;
import com.teldatro.device.signalling.model.response.GetKeepScheduleRes;
import com.teldatro.device.signalling.model.response.GetNetLossRebootCfgRes;
import com.teldatro.device.signalling.model.response.GetTimerRebootRes;
import com.teldatro.device.signalling.model.response.NvrChildInfoRes;
import com.teldatro.device.signalling.model.response.PtzTourCtrlRes;
import com.teldatro.device.signalling.model.response.QueryLogRes;
import com.teldatro.device.signalling.model.response.RestartConfigReqRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.model.response.SetRestartConfigReq;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless holder of static methods; each method builds its own request object, so concurrent
 * calls share nothing here except the logger and the static values read from ConfigMap and
 * SocketUtil.
 */
public class NvrUtil {

    /**
     * Used by queryLogs to record the raw reply and by the DMS2 branches to record parse failures
     * before returning null.
     */
    private static final Logger log = LoggerFactory.getLogger(NvrUtil.class);

    /**
     * Changes a device's name and account password and reports the outcome as a BooleanAndResult
     * rather than throwing. The caller's upgradeServer decides the transport: DMS2 gets a JSON
     * object, any other server gets an ampersand-joined key=value string. Success carries code
     * 200000; the only failure it detects is a reply flag mod_acc_pw equal to 1, which yields code
     * 23333001.
     */
    public static BooleanAndResult modifyDeviceInfo(String nvrMac, ModifyDeviceInfoReq req,String upgradeServer,Integer upgradePort,String authentication) {
        String response = "";
        // StringUtils.equals is null-safe and returns true when both sides are null, so a missing
        // DMS_2_SERVER_IP entry together with a null upgradeServer also takes the DMS2 branch.
        if(StringUtils.equals(ConfigMap.map.get("DMS_2_SERVER_IP"),upgradeServer)){
            // The JSON keys match the key names used in the plain-text branch below, so the same
            // fields reach the device whichever transport is chosen.
            Map<String,Object> msgMap = new HashMap<>();
            msgMap.put("macaddr",req.getMacaddr());
            msgMap.put("device_name",req.getDeviceName());
            msgMap.put("acc_usr",req.getAccUser());
            msgMap.put("acc_pw",req.getAccPw());
            msgMap.put("acc_pw_new",req.getAccPwNew());
            // The request name goes out unformatted and the MAC is passed as its own argument; the
            // last argument is null here, where the net-loss methods pass 3000.
            response = SocketUtil.sendToDms2(RequestNameContact.modifyDeviceInfo,nvrMac, JsonUtils.beanToJsonString(msgMap),null);
        }else{
            // Unlike the other methods, this name is not run through MessageFormat, and nvrMac is
            // not sent on this path.
            String reqName = RequestNameContact.modifyDeviceInfo;
            SocketBaseReq socketBaseReq = new SocketBaseReq();
            socketBaseReq.setRequestName(reqName);
            // Values are concatenated as they are, so a getter returning null puts the literal
            // text "null" into the message, e.g. "macaddr=AA&device_name=null&...".
            String msgContent = "macaddr="+req.getMacaddr()+"&device_name="+req.getDeviceName()+"&acc_usr="+req.getAccUser()+"&acc_pw="+req.getAccPw()+"&acc_pw_new="+req.getAccPwNew();
            socketBaseReq.setMsgContent(msgContent);
            socketBaseReq.setHost(upgradeServer);
            socketBaseReq.setPort(upgradePort);
            socketBaseReq.setAuthentication(authentication);
            // A 10 second reply wait, longer than the 3 second queries and shorter than the 30
            // second configuration calls.
            socketBaseReq.setRespTimeout(10000);
            socketBaseReq.setConnectTimeout(2000);
            socketBaseReq.setNeed2n(false);
            response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        // An empty reply counts as success here, unlike every other method in the class, which
        // throws RESULT_FAILED on an empty reply.
        if(response.isEmpty()){
            booleanAndResult.setResult(200000);
            booleanAndResult.setSuccess(true);
            return booleanAndResult;
        }
        // The reply is read as ampersand-separated key=value pairs. For "result=0&mod_acc_pw=1"
        // the pairs are "result=0" and "mod_acc_pw=1"; the second matches, its value parses to 1,
        // and the method returns failure. With "mod_acc_pw=0" the loop finishes and success is
        // returned.
        String[] params = response.split("&");
        for (String param : params) {
            // The match is a substring test, so any pair whose text contains mod_acc_pw is
            // inspected. A matching pair with no "=" makes index 1 fail, and a non-numeric value
            // makes parseInt throw NumberFormatException; neither is caught here.
            if(param.contains("mod_acc_pw")){
                String[] modAccPwString = param.split("=");
                Integer modAccPw = Integer.parseInt(modAccPwString[1]);
                // The first matching pair with value 1 ends the method at once; later pairs are
                // not read.
                if(modAccPw == 1){
                    //设备返回mod_acc_pw=1时视为失败
                    booleanAndResult.setResult(23333001);
                    booleanAndResult.setSuccess(false);
                    return booleanAndResult;
                }
            }
        }
        // Reached when no pair carried mod_acc_pw=1, including replies that lack the key entirely.
        booleanAndResult.setResult(200000);
        booleanAndResult.setSuccess(true);
        return booleanAndResult;
    }

    /**
     * Reads the recording schedule for one camera under the recorder. The request always lists
     * exactly one entry (ipcNum 1) built from ipcMac and channel, so a caller needing several
     * cameras must call once per camera. It uses a short 3 second reply wait.
     */
    public static GetKeepScheduleRes getKeepSchedule(String nvrMac, String ipcMac, Integer channel,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.getKeepSchedule,nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        GetKeepScheduleReq keepScheduleReq = new GetKeepScheduleReq();
        // The count is fixed at 1 to match the single-element ipcInfo list built just below;
        // adding more entries would require changing both.
        keepScheduleReq.setIpcNum(1);
        GetKeepScheduleReq.IpcInfoBean ipcInfoBean = new GetKeepScheduleReq.IpcInfoBean();
        ipcInfoBean.setChannelID(channel);
        ipcInfoBean.setIpcmac(ipcMac);
        List<GetKeepScheduleReq.IpcInfoBean> list = new ArrayList<>();
        list.add(ipcInfoBean);
        keepScheduleReq.setIpcInfo(list);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(keepScheduleReq));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // isEmpty is true for both null and "", so a missing reply and an empty one both surface
        // as RESULT_FAILED.
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        // The offline marker is checked on the raw text before parsing, and it matches anywhere in
        // the reply, so an offline reply never reaches jsonToBean.
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetKeepScheduleRes.class);
    }

    /**
     * Writes the recording schedule by serializing the caller's SetKeepScheduleReq as is; no
     * fields are checked or filled here. It allows 30 seconds for the device to answer.
     */
    public static ResultRes setKeepSchedule(String nvrMac,SetKeepScheduleReq req,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.setKeepSchedule,nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }

    /**
     * Asks the recorder for log entries between startTime and endTime, filtered by the given log
     * type codes. The values go into the request exactly as passed, in the same units and order,
     * and the reply is logged in full at info level before it is parsed into QueryLogRes.
     */
    public static QueryLogRes queryLogs(Long startTime, Long endTime, String nvrMac,List<Integer> logeTypeList,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.queryLogs,nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        QueryLogsReq queryLogsReq = new QueryLogsReq();
        queryLogsReq.setStartTime(startTime);
        queryLogsReq.setEndTime(endTime);
        queryLogsReq.setLogType(logeTypeList);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(queryLogsReq));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        // Logging happens only after both failure checks have passed, so only replies that will be
        // parsed are written out.
        log.info("queryLogs res:{}",response);
        return JsonUtils.jsonToBean(response, QueryLogRes.class);
    }

    /**
     * Writes the device time settings by sending the caller's SetDevTimeCfgReq serialized to JSON,
     * and parses the answer as a generic ResultRes.
     */
    public static ResultRes setDevTimeCfg(String nvrMac, SetDevTimeCfgReq req,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.setDevTimeCfg, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }

    /**
     * Reads the device time settings. No message content is set, so the request carries whatever
     * SocketBaseReq holds by default.
     */
    public static GetDevTimeCfgRes getDevTimeCfg(String nvrMac,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.getDevTimeCfg, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetDevTimeCfgRes.class);
    }

    /**
     * Reads the alarm switch state, with a 3 second reply wait like the other simple reads.
     */
    public static GetAlarmSwitchStatusRes getAlarmSwitchStatus(String nvrMac,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.getAlarmSwitchStatus, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetAlarmSwitchStatusRes.class);
    }

    /**
     * Writes the restart schedule using the setRebootSchedule request template. Unlike most
     * setters here, the request object is the last parameter.
     */
    public static BaseRes setRestartConfig(String nvrMac, String upgradeServer, Integer upgradePort,String authentication, SetRestartConfigReq req) {
        String reqName = MessageFormat.format(RequestNameContact.setRebootSchedule, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        //请求内容
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * Reads the restart schedule through the getRebootSchedule template; it is the read
     * counterpart of setRestartConfig.
     */
    public static RestartConfigReqRes getRestartConfig(String nvrMac, String upgradeServer, Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getRebootSchedule, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, RestartConfigReqRes.class);
    }

    /**
     * Sends a PTZ tour control command from the caller's PtzTourCtrlReq and returns the device's
     * PtzTourCtrlRes.
     */
    public static PtzTourCtrlRes ptzTourCtrl(String nvrMac, PtzTourCtrlReq req, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.ptzTourCtrl, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        //请求内容
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, PtzTourCtrlRes.class);
    }

    /**
     * Fetches information on the cameras attached to the recorder, with no request body, and
     * parses the reply into NvrChildInfoRes.
     */
    public static NvrChildInfoRes getUnderNvrIpcInfoReq(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getUnderNvrIpcInfoReq, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, NvrChildInfoRes.class);
    }

    /**
     * Reads the timed-reboot settings, whose nested DataBean type is what setTimerReboot takes as
     * input.
     */
    public static GetTimerRebootRes getTimerReboot(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getTimerReboot, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetTimerRebootRes.class);
    }

    /**
     * Writes timed-reboot settings. The DataBean is wrapped under the key "data", so the body has
     * the shape {"data":{...}}, using the same nested type as the read reply.
     */
    public static BaseRes setTimerReboot(String nvrMac, GetTimerRebootRes.DataBean req, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.setTimerReboot, nvrMac);
        // Capacity 1 because the map only ever holds the single "data" entry.
        Map<String, GetTimerRebootRes.DataBean> paramMap = new HashMap<>(1);
        paramMap.put("data", req);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(paramMap));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * Reads the disk alarm configuration with no request body.
     */
    public static GetDiskAlarmCfgRes getDiskAlarmCfg(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getDiskAlarmCfg, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetDiskAlarmCfgRes.class);
    }

    /**
     * Sets the disk alarm upload target. The body is a one-key JSON object, {"uploadUrl":
     * uploadUrl}.
     */
    public static BaseRes setDiskAlarmCfg(String nvrMac, String upgradeServer, Integer upgradePort, String authentication, String uploadUrl) {
        String reqName = MessageFormat.format(RequestNameContact.setDiskAlarmCfg, nvrMac);
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("uploadUrl", uploadUrl);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(paramMap));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * Same shape as setDiskAlarmCfg, a {"uploadUrl": ...} body, but sent under the setSDAlarmCfg
     * request template.
     */
    public static BaseRes setSDAlarmCfg(String nvrMac, String upgradeServer, Integer upgradePort, String authentication, String uploadUrl) {
        String reqName = MessageFormat.format(RequestNameContact.setSDAlarmCfg, nvrMac);
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("uploadUrl", uploadUrl);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(paramMap));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(30000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * 设置开关云信令
     *
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @param enable
     * @return
     */
    public static BaseRes setKdPlatSwitch(String nvrMac, String upgradeServer, Integer upgradePort, String authentication, int enable) {
        // The body is {"enable": enable}; enable is a primitive int, so the key always carries a
        // number. It uses a 3 second reply wait.
        String reqName = MessageFormat.format(RequestNameContact.setKdPlatSwitch, nvrMac);
        Map<String, Integer> paramMap = new HashMap<>(1);
        paramMap.put("enable", enable);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(paramMap));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * 获取开关云信令
     *
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes getKdPlatSwitch(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        // The body is set to an empty string explicitly, and the reply is parsed only as a
        // BaseRes.
        String reqName = MessageFormat.format(RequestNameContact.getKdPlatSwitch, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, BaseRes.class);
    }

    /**
     * Reads the network-loss reboot setting. This method has no authentication parameter; the
     * direct path uses the shared SocketUtil.authentication. The two paths fail differently: on
     * DMS2, unparseable JSON is logged and null is returned, while the direct path throws
     * CommonException on an empty or offline reply. Callers must therefore handle both a null
     * result and an exception.
     */
    public static GetNetLossRebootCfgRes getNetLossRebootCfg(String nvrMac,String upgradeServer,Integer upgradePort) {
        //升级服务器为DMS2时走DMS2的方法
        if(StringUtils.equals(ConfigMap.map.get("DMS_2_SERVER_IP"),upgradeServer)){
            // The request name is the literal command string, and the MAC is passed separately
            // instead of being formatted into a template. There is no body, and a 3000 value is
            // passed.
            String dmsResponse = SocketUtil.sendToDms2("getNetLossRebootCfg",nvrMac,null,3000);
            GetNetLossRebootCfgRes netLossRebootCfgRes = null;
            try {
                // The DMS2 reply skips the empty and offline checks and goes straight to Jackson;
                // only JsonProcessingException is caught below.
                netLossRebootCfgRes  = JsonUtils.objectMapper.readValue(dmsResponse, new TypeReference<GetNetLossRebootCfgRes>() {});
            } catch (JsonProcessingException e) {
                log.error(LogUtil.getStackTraceInfo(e));
                // The stack trace is logged as text through LogUtil, and the failure is reported
                // to the caller only as a null return.
                return null;
            }
            return netLossRebootCfgRes;
        }
        // Reached only when upgradeServer is not the configured DMS2 address; from here on it
        // follows the common request pattern.
        String reqName = MessageFormat.format(RequestNameContact.getNetLossRebootCfg,nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setPort(upgradePort);
        // The shared static authentication is used instead of a per-call value.
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, GetNetLossRebootCfgRes.class);
    }

    /**
     * Writes the network-loss reboot setting. One parameter map, {"enable":..., "waitTime":...},
     * is built first and reused by both transports, so both send the same body. As with the
     * getter, the DMS2 path returns null on a JSON parse failure, and the direct path throws on an
     * empty or offline reply.
     */
    public static ResultRes setNetLossRebootCfg(String nvrMac,Integer enable,Integer waitTime,String upgradeServer,Integer upgradePort) {
        // Built before the branch so the DMS2 call and the direct call below serialize the same
        // two entries.
        Map<String,Object> reqParam = new HashMap<>();
        reqParam.put("enable",enable);
        reqParam.put("waitTime",waitTime);
        //升级服务器为DMS2时走DMS2的方法
        if(StringUtils.equals(ConfigMap.map.get("DMS_2_SERVER_IP"),upgradeServer)){
            // The literal command name and a 3000 value mirror the call in getNetLossRebootCfg,
            // with the serialized map as the body.
            String dmsResponse = SocketUtil.sendToDms2("setNetLossRebootCfg",nvrMac,JsonUtils.beanToJsonString(reqParam),3000);
            ResultRes resultRes = null;
            try {
                resultRes  = JsonUtils.objectMapper.readValue(dmsResponse, new TypeReference<ResultRes>() {});
            } catch (JsonProcessingException e) {
                log.error(LogUtil.getStackTraceInfo(e));
                // A null return here means the DMS2 reply could not be parsed as ResultRes, not
                // that the device rejected the setting.
                return null;
            }
            return resultRes;
        }
        String reqName = MessageFormat.format(RequestNameContact.setNetLossRebootCfg,nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(reqParam));
        socketBaseReq.setPort(upgradePort);
        // Authentication again comes from the shared SocketUtil value, since the method has no
        // parameter for it.
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String response = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if (StringUtils.isEmpty(response)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (response.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return JsonUtils.jsonToBean(response, ResultRes.class);
    }


}
