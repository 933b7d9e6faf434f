/*
 * Sends storage-related signalling requests for one NVR through SocketUtil and turns the raw
 * string reply into result objects. Each method builds a SocketBaseReq from the given host, port
 * and authentication. Each also sets a 10000 response and 3000 connect timeout and a request name
 * made by formatting the MAC into a pu/{0}/... path. Replies are checked in a fixed order: first
 * an empty or null reply, then a reply containing the text result=404001, and only after that JSON
 * parsing.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.AllStorageInfoRes;
import com.teldatro.device.signalling.model.response.AllStorageInfoResData;
import com.teldatro.device.signalling.model.response.GetLocalStorageTypeRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageInfoUtil {

    private static Logger log = LoggerFactory.getLogger(StorageInfoUtil.class);

    public static AllStorageInfoResData getAllStorageInfoReq(String nvrMac,String upgradeServer,Integer upgradePort,String authentication){
        // MessageFormat fills {0} with nvrMac, so a MAC of m1 gives pu/m1/getNvrStorageInfoReq;
        // the other two methods differ only in the suffix.
        String reqName = MessageFormat.format("pu/{0}/getNvrStorageInfoReq", nvrMac);
        SocketBaseReq req = new SocketBaseReq();
        req.setRequestName(reqName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setAuthentication(authentication);
        req.setRespTimeout(10000);
        req.setConnectTimeout(3000);
        req.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(req);

        // isEmpty is true for null as well as for an empty string, so this check must stay ahead
        // of the contains call below, which would throw on null; the result 404003 goes back in a
        // wrapper that holds no other data.
        if(StringUtils.isEmpty(s)){
            //socket 端口无反应  超时
            AllStorageInfoResData allStorageInfoResData = new AllStorageInfoResData();
            AllStorageInfoRes recRes = new AllStorageInfoRes();
            recRes.setResult(404003);
            allStorageInfoResData.setData(recRes);
            return allStorageInfoResData;
        }
        // The marker is matched as plain text in the raw reply, before any JSON parsing, and
        // reported as 404001 in the same wrapper shape.
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            AllStorageInfoResData allStorageInfoResData = new AllStorageInfoResData();
            AllStorageInfoRes recRes = new AllStorageInfoRes();
            recRes.setResult(404001);
            allStorageInfoResData.setData(recRes);
            return allStorageInfoResData;
        }
        return JsonUtils.jsonToBean(s, AllStorageInfoResData.class);
    }

    public static Boolean setLocalStorageType(String nvrMac, Integer storageType,String upgradeServer,Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format("pu/{0}/setLocalStorageType", nvrMac);
        SocketBaseReq req = new SocketBaseReq();
        req.setRequestName(reqName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setAuthentication(authentication);
        req.setRespTimeout(10000);
        req.setConnectTimeout(3000);
        req.setNeed2n(false);
        Map<String,Integer> reqMsg = new HashMap<>();
        reqMsg.put("storageType",storageType);
        req.setMsgContent(JsonUtils.beanToJsonString(reqMsg));
        String s = SocketUtil.sendRequestToDmsGetStr(req);
        // Unlike the two getters, both failure cases collapse to false and are only logged, so
        // callers cannot tell an empty reply from the marker.
        if (StringUtils.isEmpty(s)){
            log.error("reqName:{},失败",reqName);
            return false;
        }
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            log.error("reqName:{},失败",reqName);
            return false;
        }
        // True only when the parsed result equals 200000; if parsing yields null, requireNonNull
        // throws NullPointerException instead of returning false.
        return Objects.requireNonNull(JsonUtils.jsonToBean(s, ResultRes.class)).getResult() == 200000;
    }

    public static GetLocalStorageTypeRes getLocalStorageType(String nvrMac,String upgradeServer,Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format("pu/{0}/getLocalStorageType", nvrMac);
        SocketBaseReq req = new SocketBaseReq();
        req.setRequestName(reqName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setAuthentication(authentication);
        req.setRespTimeout(10000);
        req.setConnectTimeout(3000);
        req.setNeed2n(false);
        req.setMsgContent("");
        String s = SocketUtil.sendRequestToDmsGetStr(req);
        System.out.println(s);
        if(StringUtils.isEmpty(s)){
            //socket 端口无反应  超时
            GetLocalStorageTypeRes res = new GetLocalStorageTypeRes();
            res.setResult(404003);
            return res;
        }
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            GetLocalStorageTypeRes res = new GetLocalStorageTypeRes();
            res.setResult(404001);
            return res;
        }

        // Other replies come back as parsed, with the device's result code left unchecked.
        return JsonUtils.jsonToBean(s, GetLocalStorageTypeRes.class);
    }

}
