/*
 * Wraps NVR and camera commands sent over the DMS2 channel: output type, shelf detection tasks,
 * shelf standard info and IPC firmware upgrade. Most methods build a small JSON body and hand it
 * to SocketUtil.sendToDms2 with a command name, the device MAC and a 3000 timeout. They then parse
 * the reply string with the shared Jackson mapper. In those methods a JsonProcessingException is
 * logged and null is returned, so callers must treat null as an unreadable reply. The firmware
 * upgrade differs: it builds a SocketBaseReq itself and throws CommonException when the reply
 * cannot be parsed.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.contact.ConfigMap;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.DelShelfDetectTaskReq;
import com.teldatro.device.signalling.model.request.IpcUpgradeReq;
import com.teldatro.device.signalling.model.request.SetShelfDetectTaskReq;
import com.teldatro.device.signalling.model.request.SetShelfStandardInfoReq;
import com.teldatro.device.signalling.model.response.Dms2NewRes;
import com.teldatro.device.signalling.model.response.GetMoreSettingRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dms2NvrUtil {

    private static final Logger log = LoggerFactory.getLogger(Dms2NvrUtil.class);

    public static GetMoreSettingRes getOutputType(String nvrMac) {

        // No body is sent for this query; the content argument is null.
        String response = SocketUtil.sendToDms2("getOutputType", nvrMac, null, 3000);
        GetMoreSettingRes res = null;
        try {
            // The reply is read as GetMoreSettingRes rather than the Dms2NewRes used by the other
            // methods in this class.
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<GetMoreSettingRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes setOutputType(String nvrMac, Integer playType) {

        HashMap<String, Integer> reqParam = new HashMap<>();
        // The body holds the single key playType.
        reqParam.put("playType", playType);
        String response = SocketUtil.sendToDms2("setOutputType", nvrMac, JsonUtils.beanToJsonString(reqParam), 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes getShelfDetectTask(String mac) {

        String response = SocketUtil.sendToDms2("getShelfDetectTask", mac, null, 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes setShelfDetectTask(String mac, SetShelfDetectTaskReq req) {

        // The body puts a list under taskInfo, so the single request is wrapped in a one-element
        // list, giving {taskInfo: [req]}.
        HashMap<String, List<SetShelfDetectTaskReq>> map = new HashMap<>();
        List<SetShelfDetectTaskReq> list = new ArrayList<>();
        list.add(req);
        map.put("taskInfo", list);
        String response = SocketUtil.sendToDms2("setShelfDetectTask", mac, JsonUtils.beanToJsonString(map), 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes delShelfDetectTask(String mac, List<Integer> taskIdList) {

        DelShelfDetectTaskReq req = new DelShelfDetectTaskReq();
        List<DelShelfDetectTaskReq.TaskInfoDTO> list = new ArrayList<>();
        // Each id becomes its own TaskInfoDTO, so ids [4, 7] give taskInfo [{taskId 4}, {taskId
        // 7}]. An empty list sends an empty taskInfo array, and a null list throws
        // NullPointerException here.
        for (Integer taskId : taskIdList) {
            DelShelfDetectTaskReq.TaskInfoDTO dto = new DelShelfDetectTaskReq.TaskInfoDTO();
            dto.setTaskId(taskId);
            list.add(dto);
        }
        req.setTaskInfo(list);
        String response = SocketUtil.sendToDms2("delShelfDetectTask", mac, JsonUtils.beanToJsonString(req), 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes setShelfStandardInfo(String mac, SetShelfStandardInfoReq req) {
        // The request bean is serialized as the whole body, without the list wrapping used for
        // detect tasks.
        String response = SocketUtil.sendToDms2("setShelfStandardInfo", mac, JsonUtils.beanToJsonString(req), 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }


    public static Dms2NewRes delShelfStandardInfo(String mac, Integer channelId) {
        // Deletion is keyed by channel alone: the body carries just channelId.
        Map<String,Integer> req = new HashMap<>();
        req.put("channelId",channelId);

        String response = SocketUtil.sendToDms2("delShelfStandardInfo", mac, JsonUtils.beanToJsonString(req), 3000);
        Dms2NewRes res = null;
        try {
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

    public static Dms2NewRes upgradeIPCFirmware(String nvrMac, Integer channelId, String url) {
        IpcUpgradeReq req = new IpcUpgradeReq();
        req.setChannelID(channelId);
        req.setUrl(url);

        // The request name is built directly from the pattern pu/{0}/upgradeIPCFirmware rather
        // than through sendToDms2, with the NVR MAC substituted into the path.
        String reqName = MessageFormat.format("pu/{0}/upgradeIPCFirmware", nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        // Authentication comes from SocketUtil's shared authentication value and the host from the
        // DMS_2_SERVER_IP entry of ConfigMap, so both must be set before this call.
        socketBaseReq.setAuthentication(SocketUtil.authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setHost(ConfigMap.map.get("DMS_2_SERVER_IP"));
        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        // The empty Dms2NewRes is replaced by the parsed reply. When parsing fails,
        // CommonException with DEVICE_ERROR is thrown instead of returning null as the other
        // methods do.
        Dms2NewRes res = new Dms2NewRes();
        try {
            res = JsonUtils.objectMapper.readValue(s, new TypeReference<Dms2NewRes>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return res;
    }

}
