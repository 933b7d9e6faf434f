/*
 * Sends one timer-snapshot task request to an NVR through SocketUtil and returns a BaseRes. The
 * request name is RequestNameContact.setTimerSnapTaskReq with the MAC filled in, and the body is
 * reqMo serialized by JsonUtils. An empty reply gives 404003, a reply containing result=404001
 * gives 404001, and any other reply is parsed as JSON.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.TimerSnapTaskReq;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskUtil {

    private static Logger log = LoggerFactory.getLogger(TaskUtil.class);

    public static BaseRes setTimerSnapTaskReq(String nvrMac, TimerSnapTaskReq reqMo,String upgradeServer,Integer upgradePort,String authentication){
        String reqName = MessageFormat.format(RequestNameContact.setTimerSnapTaskReq, nvrMac);
        SocketBaseReq req = new SocketBaseReq();
        req.setRequestName(reqName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setAuthentication(authentication);
        req.setRespTimeout(10000);
        req.setConnectTimeout(3000);
        req.setNeed2n(false);
        req.setMsgContent(JsonUtils.beanToJsonString(reqMo));
        String s = SocketUtil.sendRequestToDmsGetStr(req);

        // The empty check runs first because isEmpty also covers a null reply, on which contains
        // would throw.
        if(StringUtils.isEmpty(s)){
            //socket 端口无反应  超时
            BaseRes allStorageInfoResData = new BaseRes();
            allStorageInfoResData.setResult(404003);
            return allStorageInfoResData;
        }
        if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            BaseRes allStorageInfoResData = new BaseRes();
            allStorageInfoResData.setResult(404001);
            return allStorageInfoResData;
        }
        // Any other reply, whatever result it carries, is handed back as parsed without checking
        // the result code.
        return JsonUtils.jsonToBean(s, BaseRes.class);
    }
}
