/*
 * Reads and writes a device's MO detection parameters over the DMS socket channel. Each method
 * builds a SocketBaseReq: the request name is a RequestNameContact template with the MAC in {0},
 * the connect timeout is 2000 and the response timeout is 3000. It then sends the request with
 * SocketUtil.sendRequestToDmsGetStr. Both methods turn the reply into a result code in the same
 * order: empty gives 404003, text containing "result=404001" gives 404001, a parsed result of
 * 200000 passes through, and anything else gives 23333001.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.SetMODetectParamReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.GetMODetectParamRes;
import com.teldatro.device.signalling.model.response.RecDailyRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

public class MODetectParamUtil {

    /**
     * 获取mo参数
     * @param ipcMac
     * @param upgradeServer
     * @param upgradePort
     */
    public static GetMODetectParamRes getMODetectParam(String ipcMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getMODetectParam, ipcMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // A read request has an empty body; only the MAC in the request name selects the device.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        // 返回的信令
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        GetMODetectParamRes getMODetectParamRes = new GetMODetectParamRes();
        // This check runs first, so an empty or null reply never reaches the string search or the
        // JSON parse below.
        if (StringUtils.isEmpty(s)) {
            getMODetectParamRes.setResult(404003);
            return getMODetectParamRes;
        }

        // This plain substring match runs before JSON parsing, so the 404001 case is classified
        // even when the reply is not valid JSON for the bean.
        if (s.contains("result=404001")) {
            getMODetectParamRes.setResult(404001);
            return getMODetectParamRes;
        }

        GetMODetectParamRes res = JsonUtils.jsonToBean(s, GetMODetectParamRes.class);

        if (res != null && res.getResult().equals(200000)) {
            res.setResult(200000);
        } else {
            // A null parse result is replaced by a fresh bean, so every path returns a non-null
            // object whose result field tells the caller what happened.
            if (res == null) {
                res = new GetMODetectParamRes();
            }
            res.setResult(23333001);
        }
        return res;
    }

    /**
     * 设置mo参数
     * @param ipcMac
     * @param setMoDetectParamReq
     * @param upgradeServer
     * @param upgradePort
     */
    public static BooleanAndResult setMODetectParam(String ipcMac, SetMODetectParamReq setMoDetectParamReq, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.setMODetectParam, ipcMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The request bean is serialised to JSON and sent as the message body.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(setMoDetectParamReq));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BooleanAndResult booleanAndResult = new BooleanAndResult();
        if (StringUtils.isEmpty(s)) {
            booleanAndResult.setResult(404003);
            return booleanAndResult;
        }

        if (s.contains("result=404001")) {
            booleanAndResult.setResult(404001);
            return booleanAndResult;
        }

        // The reply is read as RecDailyRes only for its result field; none of its other data is
        // passed back.
        RecDailyRes res = JsonUtils.jsonToBean(s, RecDailyRes.class);

        // success is set to true only on this branch; every other outcome sets just the result
        // code and leaves success at the BooleanAndResult default.
        if (res != null && res.getResult().equals(200000)) {
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
        } else {
            booleanAndResult.setResult(23333001);
        }
        return booleanAndResult;
    }

}
