/*
 * Starts an audio talk session between an NVR channel and a talk server by sending an audioTalkReq
 * request through SocketUtil, and reports the outcome as a success flag plus a result code.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceUtil {
    private static Logger log = LoggerFactory.getLogger(VoiceUtil.class);

    public static BooleanAndResult yushiIpcAudioCall(String sessionId, String nvrMac, String ipcMac, Integer channelId, String serverAddress, Integer serverPort, String upgradeServer, Integer upgradePort,String authentication,String voiceFormat) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("ipcMac",ipcMac);
        stringObjectHashMap.put("channelId",channelId);
        stringObjectHashMap.put("talkSvrAddr",serverAddress);
        stringObjectHashMap.put("talkSvrPort",serverPort);
        stringObjectHashMap.put("sessionId",sessionId);
        stringObjectHashMap.put("talkType",voiceFormat);
        String jsonString = JsonUtils.beanToJsonString(stringObjectHashMap);
        // The serialized parameters are logged at info level before sending, so each call writes
        // its session id and talk server address to the log.
        log.info(jsonString);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(MessageFormat.format("pu/{0}/audioTalkReq", nvrMac));
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        // No response or connect timeout is set here, unlike the other helpers, so SocketBaseReq's
        // defaults apply; sendRequestToDms returns the reply already as a map.
        socketBaseReq.setNeed2n(false);
        Map<String, Object> stringStringMap = SocketUtil.sendRequestToDms(socketBaseReq);

        // Success needs result to be present and equal to 200000; the cast expects the map to hold
        // it as an Integer.
        if (stringStringMap.get("result") != null && (Integer) stringStringMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        }
        BooleanAndResult booleanAndResult = new BooleanAndResult();
        booleanAndResult.setSuccess(false);
        // Any other reply gives success false with the device's result copied, which is null when
        // the map has no result key.
        booleanAndResult.setResult((Integer) stringStringMap.get("result"));
        return booleanAndResult ;
    }

}
