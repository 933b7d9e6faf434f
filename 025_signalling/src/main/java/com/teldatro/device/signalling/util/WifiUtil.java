/*
 * Reads and writes an IPC's WiFi configuration through SocketUtil, inserting the MAC into request
 * names from RequestNameContact and using a 3000 response and 2000 connect timeout. Both methods
 * return 404003 for an empty or null reply and 404001 for a reply containing result=404001. After
 * parsing, unlike the other helpers, they normalize the outcome. A result of 200000 is kept, and
 * any other result, or a reply that does not parse, becomes 23333001.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.SetWifiConfigReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.model.response.GetWifiConfigRes;
import com.teldatro.device.signalling.model.response.RecDailyRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

public class WifiUtil {

    public static GetWifiConfigRes getWifiConfig(String ipcMac,String upgradeServer,Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getWifiConfig, ipcMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The getter sends an empty body; the IPC is identified only by the MAC in the request
        // name.
        socketBaseReq.setMsgContent(
            ""
        );
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        GetWifiConfigRes getWifiConfigRes = new GetWifiConfigRes();
        if(StringUtils.isEmpty(s)){
            //socket 端口无反应  超时
            getWifiConfigRes.setResult(404003);
            return getWifiConfigRes;
        }
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            getWifiConfigRes.setResult(404001);
            return getWifiConfigRes;
        }
        getWifiConfigRes = JsonUtils.jsonToBean(s,GetWifiConfigRes.class);
        if (getWifiConfigRes != null && getWifiConfigRes.getResult().equals(200000)) {
            getWifiConfigRes.setResult(200000);
        } else {
            if (getWifiConfigRes == null) {
                getWifiConfigRes = new GetWifiConfigRes();
            }
            // A failed parse is replaced by an empty response, so the method never returns null. A
            // non-success code from the device is overwritten with 23333001, while the parsed WiFi
            // fields are kept.
            getWifiConfigRes.setResult(23333001);
        }
        return getWifiConfigRes;
    }

    public static BooleanAndResult setWifiConfig(String ipcMac, SetWifiConfigReq req,String upgradeServer,Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.setWifiConfig, ipcMac);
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
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        if(StringUtils.isEmpty(s)){
            //socket 端口无反应  超时
            booleanAndResult.setResult(404003);
            return booleanAndResult;
        }
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            booleanAndResult.setResult(404001);
            return booleanAndResult;
        }
        // The reply is parsed as RecDailyRes only to read its result field; no other field of it
        // is used.
        RecDailyRes recDailyRes = JsonUtils.jsonToBean(s,RecDailyRes.class);
        // Only this branch sets success to true; the early returns above and the else below set a
        // result code only.
        if (recDailyRes != null && recDailyRes.getResult().equals(200000)) {
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
        } else {
            booleanAndResult.setResult(23333001);
        }
        return booleanAndResult;
    }

}
