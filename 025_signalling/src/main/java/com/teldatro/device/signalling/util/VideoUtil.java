/*
 * Gets and sets video encoding parameters on an NVR through SocketUtil. Each call serializes the
 * caller's request object with JsonUtils as the message body and names the request from
 * RequestNameContact with the MAC inserted. It then waits with a 3000 response timeout and a 2000
 * connect timeout. Replies are checked in order: an empty or null reply becomes 404003, a reply
 * containing result=404001 becomes 404001, and anything else is parsed into the matching response
 * type.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.GetVideoEncParamsReq;
import com.teldatro.device.signalling.model.request.SetVideoEncParamsReq;
import com.teldatro.device.signalling.model.response.GetVideoEncParamsRes;
import com.teldatro.device.signalling.model.response.SetVideoEncParamsRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoUtil {
    private static Logger log = LoggerFactory.getLogger(VideoUtil.class);

    public static GetVideoEncParamsRes getVideoEncParams(String nvrMac, GetVideoEncParamsReq req, String upgradeServer, Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.getVideoEncParams, nvrMac);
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
        // The default object carries only a result code; on the parse branch it is discarded, and
        // the parsed object, or null if parsing gives null, is returned instead.
        GetVideoEncParamsRes getVideoEncParamsRes = new GetVideoEncParamsRes();
        if(StringUtils.isEmpty(s)){
            // isEmpty covers null too, so this branch must stay ahead of the contains check.
            getVideoEncParamsRes.setResult(404003);
        }else if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            getVideoEncParamsRes.setResult(404001);
        }else{
            getVideoEncParamsRes = JsonUtils.jsonToBean(s,GetVideoEncParamsRes.class);
        }
        return getVideoEncParamsRes;
    }

    /**
     * Mirrors getVideoEncParams with the setter request name and SetVideoEncParamsRes; the local
     * variable keeps the getter's name but holds the set response.
     */
    public static SetVideoEncParamsRes setVideoEncParams(String nvrMac, SetVideoEncParamsReq req, String upgradeServer, Integer upgradePort,String authentication) {
        String reqName = MessageFormat.format(RequestNameContact.setVideoEncParams, nvrMac);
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
        SetVideoEncParamsRes getVideoEncParamsRes = new SetVideoEncParamsRes();
        if(StringUtils.isEmpty(s)){
            getVideoEncParamsRes.setResult(404003);
        }else if(s.contains("result=404001")){
            //socket 端口连接不上 内网设备
            getVideoEncParamsRes.setResult(404001);
        }else{
            // As in the getter, the device's own result code is returned unchanged rather than
            // checked here.
            getVideoEncParamsRes = JsonUtils.jsonToBean(s,SetVideoEncParamsRes.class);
        }
        return getVideoEncParamsRes;
    }



    /**
     * Play-type codes: RTSP is 1 and RTMP is 2.
     */
    public static final int PLAY_TYPE_RTSP = 1;
    public static final int PLAY_TYPE_RTMP = 2;

    /**
     * rtsp视频取流
     * @param ip 地址
     * @param port 端口
     * @param mac Mac
     * @param streamID 流ID
     * @param channelID channel ID
     * @param transport 传输方式
     * @param permanent 是否长期
     * @param timeout 超时时间
     */
    public static void rtspVideoPlay(String ip, Integer port, String mac, Integer streamID, Integer channelID, String transport, Boolean permanent, Integer timeout){};
}
