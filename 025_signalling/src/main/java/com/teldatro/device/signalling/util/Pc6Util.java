/*
 * Reads and writes a device's full structured configuration, as one Pc6QueryDeviceConfigVo, over
 * the DMS socket channel. Unlike the other helpers these are instance methods, so callers need a
 * Pc6Util object. Both build the request name directly as "pu/{mac}/...", with a connect timeout
 * of 2000 and a response timeout of 3000, and send it with SocketUtil.sendRequestToDmsGetStr.
 * Jackson parses the reply, and any JsonProcessingException is rethrown as CommonException
 * DEVICE_ERROR. There is no separate check for an empty or offline reply.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.Pc6QueryDeviceConfigVo;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

public class Pc6Util {


    /**
     * 查询全结构化设备参数
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public BaseRes<Pc6QueryDeviceConfigVo> queryDeviceConfig(String mac, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/queryDeviceConfig", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        // No message content is set for the query; only the MAC in the request name selects the
        // device.
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BaseRes<Pc6QueryDeviceConfigVo> res = null;
        try {
            // The TypeReference keeps the generic argument, so the payload is built as
            // Pc6QueryDeviceConfigVo instead of a generic map.
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes<Pc6QueryDeviceConfigVo>>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return res;
    }

    /**
     * 配置全结构化设备参数
     * @param pc6QueryDeviceConfigVo
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public BaseRes setDeviceConfig(String mac, Pc6QueryDeviceConfigVo pc6QueryDeviceConfigVo, String upgradeServer, Integer upgradePort, String authentication) {
        String reqName = MessageFormat.format("pu/{0}/setDeviceConfig", mac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        // The body uses the same Vo type that queryDeviceConfig returns, so a queried
        // configuration can be sent back as a whole.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(pc6QueryDeviceConfigVo));

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        BaseRes res = null;
        try {
            // With a raw BaseRes, Jackson gets no payload type for this reply.
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<BaseRes>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return res;
    }

}
