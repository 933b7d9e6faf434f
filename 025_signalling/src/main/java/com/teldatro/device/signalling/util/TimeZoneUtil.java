/*
 * Reads and writes an NVR's time zone through signalling requests sent by SocketUtil. Both methods
 * use request names from RequestNameContact with the MAC inserted, a 3000 response timeout and a
 * 2000 connect timeout. They also share the same reply checks: an empty or null reply gives
 * 404003, a reply containing the text result=404001 gives 404001, and anything else is parsed as
 * JSON. The getter returns the parsed response object, while the setter returns only its result
 * code.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.GetNvrTimeZoneRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TimeZoneUtil {


    /**
     * 获取Nvr的默认时区
     *
     * @param nvrMac         nvr的mac
     * @param upgradeServer  信令转发服务器地址
     * @param upgradePort    信令转发服务监听端口
     * @param authentication 认证信息
     * @return nvr的默认时区
     */
    public static GetNvrTimeZoneRes getNvrTimeZone(String nvrMac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getNvrTimeZone, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // The pre-built object is returned only on the two error branches; on the parse branch it
        // is replaced, so whatever jsonToBean returns, null included, goes back to the caller.
        GetNvrTimeZoneRes res = new GetNvrTimeZoneRes();
        if (StringUtils.isEmpty(s)) {
            res.setResult(404003);
        } else if (s.contains("result=404001")) {
            res.setResult(404001);
        } else {
            res = JsonUtils.jsonToBean(s,GetNvrTimeZoneRes.class);
        }
        return res;
    }

    /**
     * 设置Nvr的默认时区
     *
     * @param nvrMac         nvr的mac
     * @param timeZone       nvr的时区信息
     * @param upgradeServer  信令转发服务器地址
     * @param upgradePort    信令转发服务监听端口
     * @param authentication 认证信息
     * @return 设置nvr的默认时区的结果
     */
    public static Integer setNvrTimeZone(String nvrMac, Integer timeZone,
                                         String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.setNvrTimeZone, nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        // Capacity 1 fits the single timeZone key, and the body is that map serialized, so a
        // timeZone of 8 is sent as a one-field JSON object.
        Map<String,Integer> map = new HashMap<>(1);
        map.put("timeZone",timeZone);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(map));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // The initial 0 is never returned, since every branch below assigns res.
        Integer res = 0;
        if (StringUtils.isEmpty(s)) {
            res = 404003;
        } else if (s.contains("result=404001")) {
            res = 404001;
        } else {
            ResultRes json = JsonUtils.jsonToBean(s,ResultRes.class);
            // A reply that fails to parse into ResultRes is reported as 404001, the same code as
            // the result=404001 marker, so callers cannot tell the two apart.
            if (json == null) {
                res = 404001;
            } else {
                res = json.getResult();
            }
        }
        return res;
    }
}
