/*
 * Static helpers that ask a device or server to take a snapshot and upload the picture to a given
 * URL, through SocketUtil.sendRequestToDms. Each method builds a JSON body, a request name
 * containing the MAC, and a SocketBaseReq with host, port and authentication; connect and response
 * timeouts are set only when the caller passes non-null values. The reply map's "result" entry
 * decides the outcome: 200000 means success, and any other value or a missing entry means failure,
 * carrying that value, possibly null. The three methods differ in the shape of the body, in where
 * the upload URL carries mac and sessionId, and in need2n.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.contact.Fr3RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.TaskSnapshotByNvrMo;
import com.teldatro.device.signalling.model.request.TaskSnapshotByNvrReq;
import com.teldatro.device.signalling.model.response.BooleanAndResult;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnapshotUtil {

    private static Logger log = LoggerFactory.getLogger(SnapshotUtil.class);

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private SnapshotUtil(){}

    /**
     * 根据TaskSnapshotByNvrMo构建SocketBaseReq并发送给Dms
     * 请求/pu/{sn}/taskSnapshotByNvr抓拍图片
     *
     * @param taskSnapshotByNvrMo taskSnapshotByNvr协议所使用的数据模型model
     * @param connectTimeout TCP连接超时
     * @param respTimeout 服务端响应超时
     * @param upgradeServer dms服务器ip
     * @param upgradePort dms服务器端口
     * @param authentication dms服务器密钥
     * @return BooleanAndResult
     */
    public static BooleanAndResult taskSnapshotByNvr(TaskSnapshotByNvrMo taskSnapshotByNvrMo,
                                        Integer connectTimeout,
                                        Integer respTimeout,
                                        String upgradeServer,
                                        Integer upgradePort,
                                        String authentication) {

        // The request is copied field by field from the model; the NVR MAC becomes sn and is also
        // substituted into the request name below.
        TaskSnapshotByNvrReq req = new TaskSnapshotByNvrReq();
        req.setVer("1.0");
        req.setSn(taskSnapshotByNvrMo.getNvrMac());
        req.setIpcmac(taskSnapshotByNvrMo.getIpcMac());
        req.setChannelId(taskSnapshotByNvrMo.getChannelId());
        req.setAction(taskSnapshotByNvrMo.getAction());
        req.setWaittimeBeforeSnap(taskSnapshotByNvrMo.getWaitTimeBeforeSnap());
        req.setPreset(taskSnapshotByNvrMo.getPreset());
        req.setTaskExpires(taskSnapshotByNvrMo.getTaskExpires());
        req.setSnapType(taskSnapshotByNvrMo.getSnapType());
        req.setTaskId(taskSnapshotByNvrMo.getTaskId());
        req.setSessionId(taskSnapshotByNvrMo.getSessionId());

        // Upload target and credentials travel in a nested uploadInfo object, not as top-level
        // fields.
        TaskSnapshotByNvrReq.UploadInfoBean uploadInfoBean = new TaskSnapshotByNvrReq.UploadInfoBean();
        uploadInfoBean.setUrl(taskSnapshotByNvrMo.getUploadUrl());
        uploadInfoBean.setUser(taskSnapshotByNvrMo.getUser());
        uploadInfoBean.setPass(taskSnapshotByNvrMo.getPass());
        // Stream type is always 0 here, whatever the model holds.
        req.setStreamType(0);
        req.setUploadInfo(uploadInfoBean);

        String reqName = MessageFormat.format("pu/{0}/taskSnapshotByNvr",taskSnapshotByNvrMo.getNvrMac());

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);

        // A separate mapper with NON_NULL leaves unset fields out of the JSON, so model fields
        // that are null are omitted rather than sent as null.
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String reqJson = null;
        try {
            reqJson = mapper.writeValueAsString(req);
        } catch (JsonProcessingException e) {
            // If serialisation fails, the error is logged and reqJson stays null, and that null is
            // then set as the message content.
            log.error(LogUtil.getStackTraceInfo(e));
        }

        socketBaseReq.setMsgContent(reqJson);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);

        // A null timeout leaves whatever value SocketBaseReq already holds for that field.
        if (connectTimeout != null) {
            socketBaseReq.setConnectTimeout(connectTimeout);
        }
        if (respTimeout != null) {
            socketBaseReq.setRespTimeout(respTimeout);
        }
        socketBaseReq.setNeed2n(false);

        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);

        // The null check runs first because unboxing a null Integer would throw. For example,
        // 200000 gives success true; 420004 gives success false with 420004; no result gives
        // success false with null.
        if (resultMap.get("result") != null && (Integer)resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            // On success the result is always the literal 200000.
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        } else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer)resultMap.get("result"));
            return booleanAndResult;
        }

    }

    /**
     * 请求 PC-4 抓拍，截图上传至带有 mac 和 sessionId 参数的回调地址
     *
     * @param mac
     * @param snapshotUrl
     * @param sessionId
     * @param connectTimeout
     * @param respTimeout
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BooleanAndResult snapshotByPc4(String mac,
                                                 String snapshotUrl,
                                                 String sessionId,
                                                 Integer connectTimeout,
                                                 Integer respTimeout,
                                                 String upgradeServer,
                                                 Integer upgradePort,
                                                 String authentication){

        // Only ver, sn, session id and upload info are set; the other TaskSnapshotByNvrReq fields
        // stay unset.
        TaskSnapshotByNvrReq req = new TaskSnapshotByNvrReq();
        req.setVer("1.0");

        req.setSn(mac);
        req.setSessionId(sessionId);

        TaskSnapshotByNvrReq.UploadInfoBean uploadInfoBean = new TaskSnapshotByNvrReq.UploadInfoBean();
        // mac and sessionId are appended without URL encoding; for example, /cb with mac AA and
        // session s1 becomes /cb?mac=AA&sessionId=s1.
        String postUrl = snapshotUrl + "?mac=" + mac + "&sessionId=" + sessionId;
        uploadInfoBean.setUrl(postUrl);
        // Empty strings are sent for user and password instead of leaving them unset.
        uploadInfoBean.setPass("");
        uploadInfoBean.setUser("");

        req.setUploadInfo(uploadInfoBean);

        String reqName = MessageFormat.format("pu/{0}/snapshotByPc4",mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // Serialised with JsonUtils rather than the NON_NULL mapper used in taskSnapshotByNvr.
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);

        if (connectTimeout != null) {
            socketBaseReq.setConnectTimeout(connectTimeout);
        }
        if (respTimeout != null) {
            socketBaseReq.setRespTimeout(respTimeout);
        }
        // The only method in this class that sets need2n to true and also puts the session id on
        // the socket request itself.
        socketBaseReq.setNeed2n(true);
        socketBaseReq.setSessionId(sessionId);

        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);

        // Same mapping of the reply's result entry to BooleanAndResult as in taskSnapshotByNvr.
        if (resultMap.get("result") != null && (Integer)resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        } else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer)resultMap.get("result"));
            return booleanAndResult;
        }

    }

    /**
     * Fr3主动请求指定摄像机抓拍，回传抓拍图片时请将sessionId带上
     * mac, 必选 String 分配或者绑定给该设备的MAC地址
     * url, 必选String 抓拍图片传输地址，带上get参数sessionId
     * sessionId, 必选String  分配或绑定给该设备的sessionId
     * connectTimeout, 可选Integer 向Fr3服务器建立连接的超时时间（毫秒）
     * respTimeout, 可选Integer  等待Fr3服务器响应的超时时间（毫秒）
     * upgradeServer, 必选String
     * upgradePort 必选Integer
     * @param mac
     * @param url
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BooleanAndResult fr3Snapshot(String mac,
                                               String url,
                                               String sessionId,
                                               Integer connectTimeout,
                                               Integer respTimeout,
                                               String upgradeServer,
                                               Integer upgradePort,
                                               String authentication){

        // The upload URL is built as in snapshotByPc4 and becomes the value of the uploadurl key;
        // for example, url /cb, mac AA and session s1 give
        // {"uploadurl":"/cb?mac=AA&sessionId=s1"}.
        String msgContent = url + "?mac=" + mac + "&sessionId=" + sessionId;

        // Request name comes from the Fr3 pattern with the MAC substituted for {0}.
        String reqName = MessageFormat.format(Fr3RequestNameContact.FR3_SNAPSHOT,mac);

        Map<String, String> map = new HashMap<>(1);
        map.put("uploadurl", msgContent);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(map));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);

        if (connectTimeout != null) {
            socketBaseReq.setConnectTimeout(connectTimeout);
        }
        if (respTimeout != null) {
            socketBaseReq.setRespTimeout(respTimeout);
        }
        // need2n is false and no session id is set on the socket request; the session id travels
        // only inside the upload URL.
        socketBaseReq.setNeed2n(false);

        Map<String, Object> resultMap = SocketUtil.sendRequestToDms(socketBaseReq);

        // Same result mapping as the other two methods: only 200000 counts as success.
        if (resultMap.get("result") != null && (Integer)resultMap.get("result") == 200000) {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(true);
            booleanAndResult.setResult(200000);
            return booleanAndResult;
        } else {
            BooleanAndResult booleanAndResult = new BooleanAndResult();
            booleanAndResult.setSuccess(false);
            booleanAndResult.setResult((Integer)resultMap.get("result"));
            return booleanAndResult;
        }


    }

}
