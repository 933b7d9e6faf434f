/*
 * Sends channel naming, IO switching and sub-device factory commands to an NVR through
 * SocketUtil.sendToDms2 with a 3000 timeout, each with a JSON body built from a map. Each reply is
 * parsed with the shared Jackson mapper into its own response type. A JsonProcessingException is
 * logged and the method returns null.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.model.response.IoSwitchRes;
import com.teldatro.device.signalling.model.response.SetChnNameConfigRes;
import com.teldatro.device.signalling.model.response.SubDeviceFactoryRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dms2SignallingUtil {

    private static final Logger log = LoggerFactory.getLogger(Dms2SignallingUtil.class);

    public static SetChnNameConfigRes setChnNameConfig(String nvrMac, Integer channelId, String name) {

        HashMap<String, Object> reqParam = new HashMap<>();
        // The keys sent differ from the parameter names: channelId goes out as chnId and name as
        // chnName.
        reqParam.put("chnId", channelId);
        reqParam.put("chnName", name);
        String response = SocketUtil.sendToDms2("setChnNameConfig", nvrMac, JsonUtils.beanToJsonString(reqParam), 3000);
        SetChnNameConfigRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<SetChnNameConfigRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static IoSwitchRes ioSwitch(String nvrMac, String signal, String capacity) {

        HashMap<String, Object> reqParam = new HashMap<>();
        reqParam.put("signal", signal);
        reqParam.put("capacity", capacity);
        // The command name sent is switch; signal and capacity are passed through as strings
        // without checks.
        String response = SocketUtil.sendToDms2("switch", nvrMac, JsonUtils.beanToJsonString(reqParam), 3000);
        IoSwitchRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<IoSwitchRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static SubDeviceFactoryRes subDeviceFactory(String nvrMac, Integer channelId, String ipcMac){

        HashMap<String, Object> reqParam = new HashMap<>();
        reqParam.put("channelId", channelId);
        reqParam.put("ipcmac", ipcMac);

        // A single camera entry is wrapped in a list under macInfo, giving {macInfo: [{channelId,
        // ipcmac}]}; note the lowercase ipcmac key.
        List<Map<String,Object>> list = new ArrayList<>();
        Map<String,Object> reqBody = new HashMap<>();
        list.add(reqParam);
        reqBody.put("macInfo",list);

        String response = SocketUtil.sendToDms2("subDeviceFactory", nvrMac, JsonUtils.beanToJsonString(reqBody), 3000);
        SubDeviceFactoryRes res = null;
        try {
            // As in the other methods, a null return means the reply could not be parsed.
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<SubDeviceFactoryRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

}
