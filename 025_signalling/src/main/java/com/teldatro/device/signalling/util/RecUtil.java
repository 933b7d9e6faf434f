/*
 * Queries an NVR's recordings through SocketUtil: per-month status for all channels, per-day cells
 * for one channel, the months that hold recordings and the time spans of one day. Each method
 * builds a request name and body, fills a SocketBaseReq with server, port and authentication,
 * sends it and reads the reply as a string. Three of the four sort replies the same way: empty
 * gives a response with 404003, a reply containing "result=404001" gives 404001, and anything else
 * is parsed from JSON. The month-list and daily queries also pick the body format from the NVR's
 * extended capacity and from whether the server is the configured DMS_2_SERVER_IP.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.ConfigMap;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.request.AllChnMonthRecReqReq;
import com.teldatro.device.signalling.model.response.AllChnMonthRecRes;
import com.teldatro.device.signalling.model.response.ChnTimeCellRecRes;
import com.teldatro.device.signalling.model.response.GetRecMonthListRes;
import com.teldatro.device.signalling.model.response.RecDailyRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecUtil {

    private static Logger log = LoggerFactory.getLogger(RecUtil.class);

    /**
     * 月录像查询请求和响应
     */
    public static AllChnMonthRecRes getAllChnMonthRecReq(Integer year, Integer month, String nvrMac, String upgradeServer, Integer upgradePort, String authentication){
        // The body is a JSON map of year and month; the timeouts of 10000 and 3000 are longer than
        // the 3000 and 2000 the PTZ calls use.
        String reqName = MessageFormat.format("pu/{0}/getAllChnMonthRecReq",nvrMac);
        
        Map<String,Integer> map = new HashMap<>();
        map.put("year",year);
        map.put("month", month);
        String jsonString = JsonUtils.beanToJsonString(map);

        SocketBaseReq req = new SocketBaseReq();
        req.setRequestName(reqName);
        req.setMsgContent(jsonString);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setAuthentication(authentication);
        req.setRespTimeout(10000);
        req.setConnectTimeout(3000);
        req.setNeed2n(false);
        String s = SocketUtil.sendRequestToDmsGetStr(req);
        log.info("-------" + s);
        if(StringUtils.isEmpty(s)){
            AllChnMonthRecRes recRes = new AllChnMonthRecRes();
            recRes.setResult(404003);
            return recRes;
        }else if(s.contains("result=404001")){
            AllChnMonthRecRes recRes = new AllChnMonthRecRes();
            recRes.setResult(404001);
            return recRes;
        }else {
            log.info("========================="+s);
            return JsonUtils.jsonToBean(s,AllChnMonthRecRes.class);
        }
    }


    /**
     * 单通道逐日录像状态查询请求和响应
     */
    public static ChnTimeCellRecRes getChnTimeCellRecReq(AllChnMonthRecReqReq req, String nvrMac, String upgradeServer, Integer upgradePort, String authentication){
        // No timeouts are set, so the socket defaults apply. An empty reply maps to 404003; the
        // reply is parsed without the 404001 check.
        String reqName = MessageFormat.format("pu/{0}/getChnTimeCellRecReq",nvrMac);

        String jsonString = JsonUtils.beanToJsonString(req);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(jsonString);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if(StringUtils.isEmpty(s)){
            ChnTimeCellRecRes recRes = new ChnTimeCellRecRes();
            recRes.setResult(404003);
            return recRes;
        }
        return JsonUtils.jsonToBean(s,ChnTimeCellRecRes.class);
    }

    /**
     * 查询录像月份列表
     */
    public static GetRecMonthListRes getRecMonthList(String nvrMac, String nvrExtendCapacity, String ipcMac, Integer channelId, Integer year, Integer month, String upgradeServer, Integer upgradePort, String authentication){
        // The body uses & after mac and | between the other fields. year goes through
        // String.valueOf so MessageFormat does not group its digits, e.g. 2024 stays 2024 rather
        // than 2,024.
        String msgContent = MessageFormat.format("mac={0}&ipcmac={1}|channelId={2}|year={3}|month={4}",
                nvrMac,ipcMac,channelId,String.valueOf(year),month);
        // With no capacity string or no XVR support, channelId is dropped from the body.
        if(StringUtils.isEmpty(nvrExtendCapacity) || !AbilityUtil.supportXvr(nvrExtendCapacity)){
            msgContent = MessageFormat.format("mac={0}&ipcmac={1}|year={2}|month={3}",
                    nvrMac,ipcMac,String.valueOf(year),month);
        }

        // Server address that selects the DMS 2.0 path below.
        String dms2Server = ConfigMap.map.get("DMS_2_SERVER_IP");

        // DMS 2.0 服务器使用 JSON 消息体
        Map<String,Object> dmsReq = new HashMap<>();
        // StringUtils.equals is null-safe, so a null upgradeServer matches only when the config
        // entry is also missing, and then the DMS 2.0 path is taken.
        boolean supportDms2Flag = StringUtils.equals(upgradeServer, dms2Server);
        if(supportDms2Flag){
            dmsReq.put("channelId",channelId);
            dmsReq.put("year",year);
            dmsReq.put("month",month);

            // The JSON body replaces the form string entirely, so mac and ipcmac are not in it and
            // channelId is sent whatever the XVR check decided; the MAC travels in the request
            // name instead.
            msgContent = JsonUtils.beanToJsonString(dmsReq);
        }

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        // On the DMS 2.0 path the request name gains "&" plus the NVR MAC; otherwise it is the
        // bare constant.
        socketBaseReq.setRequestName(supportDms2Flag ? RequestNameContact.NVR_GetRecMonthList+"&"+nvrMac:RequestNameContact.NVR_GetRecMonthList);
        socketBaseReq.setMsgContent(msgContent);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        if(StringUtils.isEmpty(s)){
            GetRecMonthListRes recRes = new GetRecMonthListRes();
            recRes.setResult(404003);
            return recRes;
        }else if(s.contains("result=404001")){
            GetRecMonthListRes recRes = new GetRecMonthListRes();
            recRes.setResult(404001);
            return recRes;
        }else {
            return JsonUtils.jsonToBean(s,GetRecMonthListRes.class);
        }
    }

    /**
     * 每日时段查询
     */
    public static RecDailyRes getRecDaily(String nvrMac, String nvrExtendCapacity, String ipcMac, Integer channelId, Long startTime, Long endTime, String upgradeServer, Integer upgradePort, String authentication){
        // startTime and endTime are converted with toString, so both must be non-null, and their
        // digits are then not grouped by MessageFormat.
        String msgContent =  MessageFormat.format("mac={0}&ipcmac={1}|channelId={2}|starttime={3}|endtime={4}",
                nvrMac,ipcMac,channelId,startTime.toString(),endTime.toString());

        if(StringUtils.isEmpty(nvrExtendCapacity) || !AbilityUtil.supportXvr(nvrExtendCapacity)){
            msgContent =   MessageFormat.format("mac={0}&ipcmac={1}|starttime={2}|endtime={3}",
                    nvrMac,ipcMac,startTime.toString(),endTime.toString());
        }

        String dms2Server = ConfigMap.map.get("DMS_2_SERVER_IP");

        // DMS 2.0 服务器使用 JSON 消息体
        Map<String,Object> dmsReq = new HashMap<>();
        boolean supportDms2Flag = StringUtils.equals(upgradeServer, dms2Server);
        if(supportDms2Flag){
            dmsReq.put("channelId",channelId);
            dmsReq.put("starttime",startTime);
            dmsReq.put("endtime",endTime);

            msgContent = JsonUtils.beanToJsonString(dmsReq);
        }

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(supportDms2Flag ? RequestNameContact.NVR_GetRecDailyList+"&"+nvrMac:RequestNameContact.NVR_GetRecDailyList);
        socketBaseReq.setMsgContent(msgContent);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setNeed2n(false);

        String s = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);
        // One blank response serves both early error returns; a parsed reply is returned as a
        // separate object.
        RecDailyRes recDailyRes = new RecDailyRes();
        if(StringUtils.isEmpty(s)){
            recDailyRes.setResult(404003);
            return recDailyRes;
        }else if(s.contains("result=404001")) {
            recDailyRes.setResult(404001);
            return recDailyRes;
        }else {
            RecDailyRes recDailyRes1 = JsonUtils.jsonToBean(s, RecDailyRes.class);
            // A null from jsonToBean is reported on the blank response as 23333001.
            if(recDailyRes1 == null) {
                recDailyRes.setResult(23333001);
                return recDailyRes;
            }
            // 首段只有一个时间点时视为无录像
            RecDailyRes.ResultDetailBean resultDetail = recDailyRes1.getResultDetail();
            // Only the first segment is checked: if it holds exactly one time, the whole list is
            // cleared, e.g. [[100]] and [[100],[200,300]] both become [], while [[100,200]] is
            // kept. The parsed object is changed in place before it is returned.
            if(resultDetail != null){
                List<List<Long>> result = resultDetail.getResult();
                if(result != null && !result.isEmpty()){
                    List<Long> longs = result.get(0);
                    if(longs != null && longs.size() == 1){
                        resultDetail.setResult(new ArrayList<>());
                    }
                }
            }
            return recDailyRes1;
        }
    }
}
