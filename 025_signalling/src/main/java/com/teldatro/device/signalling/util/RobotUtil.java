/*
 * Static helpers for robot location and patrol commands, sent to a server whose host, port and
 * authentication the caller supplies on every call. Each method formats a request name from a
 * RequestNameContact pattern and the MAC, fills a SocketBaseReq, sends it with
 * SocketUtil.sendRequestToDmsGetStr and parses the returned string into BaseRes. Unlike
 * RobotNewUtil, a JSON parse failure becomes a CommonException with DEVICE_ERROR rather than a
 * null result. All five calls use a 2000 connect timeout and set need2n to false. The location
 * query waits 10000 for a response and the others 3000.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.signalling.contact.RequestNameContact;
import com.teldatro.device.signalling.model.SocketBaseReq;
import com.teldatro.device.signalling.model.response.BaseRes;
import com.teldatro.device.signalling.model.response.PatrolLineItemRes;
import com.teldatro.device.signalling.model.response.RobotLocationBaseRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every method is static and independent of the others, so they may be called in
 * any order.
 */
public class RobotUtil {

    /**
     * 获取点位坐标
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes<List<RobotLocationBaseRes>> getLocation(String mac, String upgradeServer, Integer upgradePort, String authentication){

        // MessageFormat puts the MAC into the pattern's {0} placeholder; the same step starts
        // every method in this class.
        String reqName = MessageFormat.format(RequestNameContact.getLocation,mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // Queries without parameters send an empty string as message content, not null.
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        // The location list gets a 10000 ms response time, longer than the 3000 ms used by the
        // other four calls.
        socketBaseReq.setRespTimeout(10000);
        socketBaseReq.setConnectTimeout(2000);
        // need2n is false for every robot call here; in SnapshotUtil only snapshotByPc4 sets it
        // true, together with a session id.
        socketBaseReq.setNeed2n(false);

        String str = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BaseRes<List<RobotLocationBaseRes>> res = new BaseRes<>();

        try {
            // TypeReference keeps the list element type, so each entry is bound to
            // RobotLocationBaseRes rather than a generic map.
            res = JsonUtils.objectMapper.readValue(str, new TypeReference<BaseRes<List<RobotLocationBaseRes>>>(){});
        } catch (JsonProcessingException e) {
            // A reply that cannot be parsed becomes CommonException(DEVICE_ERROR); the Jackson
            // exception is not passed into it, so its message does not reach the caller.
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return res;
    }


    /**
     * 前往某个位置
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @param id
     * @return
     */
    public static BaseRes gotoLocation(String mac, String upgradeServer, Integer upgradePort, String authentication, Integer id){

        String reqName = MessageFormat.format(RequestNameContact.gotoLocation,mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        // The body is a one-entry map, so id 5 goes out as {"id":5}; the capacity of 1 matches
        // that single key.
        Map<String, Integer> map = new HashMap<>(1);
        map.put("id", id);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(map));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String str = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BaseRes res = new BaseRes<>();

        try {
            // Parsed as a raw BaseRes, so any data payload in the reply is bound by Jackson as
            // plain maps and lists, not typed objects.
            res = JsonUtils.objectMapper.readValue(str, new TypeReference<BaseRes>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return res;



    }

    /**
     * 获取巡检路线
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes<List<PatrolLineItemRes>> getPatrolLine(String mac, String upgradeServer, Integer upgradePort, String authentication){

        // Built like getLocation, with an empty body, but with a 3000 ms response time.
        String reqName = MessageFormat.format(RequestNameContact.getPatrolLine,mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String str = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);


        BaseRes<List<PatrolLineItemRes>> res = new BaseRes<>();

        try {
            // TypeReference binds each list entry to PatrolLineItemRes.
            res = JsonUtils.objectMapper.readValue(str, new TypeReference<BaseRes<List<PatrolLineItemRes>>>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return res;
    }

    /**
     * 开始守候巡航
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @param id
     * @return
     */
    public static BaseRes startPatrolLine(String mac, String upgradeServer, Integer upgradePort, String authentication, Integer id){

        // Uses the same {"id": n} body as gotoLocation; here the id field carries the id the
        // caller passes for the patrol line.
        String reqName = MessageFormat.format(RequestNameContact.startPatrolLine,mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        Map<String, Integer> map = new HashMap<>(1);
        map.put("id", id);
        socketBaseReq.setMsgContent(JsonUtils.beanToJsonString(map));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String str = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BaseRes res = new BaseRes<>();

        try {
            res = JsonUtils.objectMapper.readValue(str, new TypeReference<BaseRes>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return res;
    }

    /**
     * 停止守候巡航
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param authentication
     * @return
     */
    public static BaseRes stopPatrol(String mac, String upgradeServer, Integer upgradePort, String authentication){

        // No id is sent; the request name built from the MAC is the only thing that selects the
        // target.
        String reqName = MessageFormat.format(RequestNameContact.stopPatrol,mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq();
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setAuthentication(authentication);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);

        String str = SocketUtil.sendRequestToDmsGetStr(socketBaseReq);

        BaseRes res = new BaseRes<>();

        try {
            // As with the other calls, the reply is parsed as a raw BaseRes, and a parse failure
            // becomes DEVICE_ERROR.
            res = JsonUtils.objectMapper.readValue(str, new TypeReference<BaseRes>(){});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return res;
    }


}
