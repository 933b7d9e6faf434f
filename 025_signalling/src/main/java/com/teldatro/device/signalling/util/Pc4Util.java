/*
 * Switches a device's passenger-flow hot enable setting and reads it back over the DMS socket
 * channel. Both methods build the request name directly as "pu/{mac}/...", with a connect timeout
 * of 2000 and a response timeout of 3000. They take the authentication from the shared static
 * SocketUtil.authentication rather than a parameter. The raw reply goes straight to
 * JsonUtils.jsonToBean with no empty or offline check, so the caller gets whatever jsonToBean
 * makes of it.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.SetPflowHotEnableReq;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.model.response.SetPflowHotEnableRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pc4Util {
    private static final Logger log = LoggerFactory.getLogger(Pc4Util.class);

    public static ResultRes setPflowHotEnable(String mac, Integer type, String upgradeServer, Integer upgradePort) {
        String reqName = MessageFormat.format("pu/{0}/setPflowHotEnable", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);

        // Only the type value is set on the request bean, and that bean becomes the JSON body.
        SetPflowHotEnableReq req = new SetPflowHotEnableReq();
        req.setType(type);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));

        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(s, ResultRes.class);
    }

    public static SetPflowHotEnableRes getPflowHotEnable(String mac, String upgradeServer, Integer upgradePort) {
        String reqName = MessageFormat.format("pu/{0}/getPflowHotEnable", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // A read request carries a null body; the MAC in the request name selects the device.
        socketBaseReq.setMsgContent(null);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        return JsonUtils.jsonToBean(s, SetPflowHotEnableRes.class);
    }

}
