/*
 * Static helpers that send robot commands to a device through SocketUtil.sendToDms2 and turn the
 * JSON reply into a response object. The commands are mapping start and stop, timer task add and
 * delete, position query, go to position, and charger settings. Each method names a command and
 * passes the device MAC and an optional JSON body built from its arguments, then parses the
 * returned string with the shared JsonUtils.objectMapper. The mapping call passes 10000 as the
 * last argument and the others pass 3000. No state is kept between calls, and a reply that Jackson
 * cannot parse is logged and yields null instead of an exception.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.model.request.robot.RobotTaskReq;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.signalling.model.response.RobotGetChargerCfgRes;
import com.teldatro.device.signalling.model.response.RobotGetCurPositionRes;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 机器人协议
 */

public class RobotNewUtil {

    private static final Logger log = LoggerFactory.getLogger(RobotNewUtil.class);

    /**
     * Values for the command argument of triggerMapping; they are written unchanged into the
     * command field of the request body.
     */
    public static final Integer ROBOT_TRIGGERMAPPING_START = 1;//start
    public static final Integer ROBOT_TRIGGERMAPPING_STOP = 2;//stop


    /**
     * Result codes that can appear in a device reply; 200000 is also the literal that SnapshotUtil
     * compares against to decide success.
     */
    public static final Integer ROBOT_RESULT_SUCCESS = 200000;//执行成功
    public static final Integer ROBOT_MAP_BUILD_CAN_NOT_USE = 420001;//建图功能在此机器人上暂不可用
    public static final Integer ROBOT_MAP_BUILD_SERVER_NO_RES = 420002;//建图服务无应答（不可用）
    public static final Integer ROBOT_MAP_BUILD_TASK_CLASH = 420003;//与定时任务执行有冲突
    public static final Integer ROBOT_MAP_BUILD_TASK_NOT_EXIT = 420004;//任务ID不存在

    /**
     * 构建地图开始建图/结束建图
     *
     * @param nvrMac
     */
    public static ResultRes triggerMapping(String nvrMac, Integer command, String taskId){
        // Example: command 1 with taskId t1 builds a map holding taskId t1 and command 1, which is
        // then serialised as the body.
        Map<String, Object> reqParam = new HashMap<>();
        reqParam.put("taskId", taskId);
        reqParam.put("command", command);
        // This call passes 10000 as the last argument, where every other call in this class passes
        // 3000.
        String str = SocketUtil.sendToDms2("triggerMapping", nvrMac, JsonUtils.beanToJsonString(reqParam), 10000);
        ResultRes result = null;
        try {
            // Only JsonProcessingException is caught: a malformed reply is logged with its stack
            // trace and null is returned, so callers must check for null; other runtime exceptions
            // are not caught here.
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<ResultRes>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

    /**
     * 增加定时任务
     * @param req
     * @param robotMac
     * @return
     */
    public static ResultRes setTimerTaskCfg(RobotTaskReq req, String robotMac){
        // The whole request bean is serialised and sent as the body; no field is checked before
        // sending.
        String str = SocketUtil.sendToDms2("setTimerTaskCfg", robotMac, JsonUtils.beanToJsonString(req), 3000);
        ResultRes result = null;
        try {
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<ResultRes>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

    /**
     * 删除定时任务
     * @param taskIdList
     * @param robotMac
     * @return
     */
    public static ResultRes delTimerTaskCfg(List<Integer> taskIdList, String robotMac){
        // The id list is wrapped under the single key taskIdList, so ids 3 and 7 go out as one
        // object whose taskIdList holds both.
        Map<String, List<Integer>> req = new HashMap<>();
        req.put("taskIdList", taskIdList);
        String str = SocketUtil.sendToDms2("delTimerTaskCfg", robotMac, JsonUtils.beanToJsonString(req), 3000);
        ResultRes result = null;
        try {
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<ResultRes>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

    /**
     * 获取机器人当前位置
     * @param robotMac
     * @return
     */
    public static Dms2New1Res<RobotGetCurPositionRes> getCurPosition(String robotMac){
        // The position query sends no body; TypeReference keeps the generic payload type, so the
        // reply's data is bound to RobotGetCurPositionRes instead of a plain map.
        String str = SocketUtil.sendToDms2("robot/getCurPosition", robotMac, null, 3000);
        Dms2New1Res<RobotGetCurPositionRes> result = null;
        try {
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<Dms2New1Res<RobotGetCurPositionRes>>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

    /**
     * 前往指定位置
     * @param robotMac
     * @param req
     */
    public static Dms2New1Res gotoPosition(String robotMac, RobotGetCurPositionRes req){
        // The target uses the same RobotGetCurPositionRes shape that getCurPosition returns, so a
        // position read earlier can be passed straight back.
        String str = SocketUtil.sendToDms2("robot/gotoPosition", robotMac, JsonUtils.beanToJsonString(req), 3000);
        Dms2New1Res<RobotGetCurPositionRes> result = null;
        try {
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<Dms2New1Res<RobotGetCurPositionRes>>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

    /**
     * 设置充电参数
     * @param robotMac
     * @param req
     */
    public static Dms2New1Res setChargerCfg(String robotMac, RobotGetChargerCfgRes req){
        // The charger settings bean is serialised as the body; the reply is parsed with the same
        // generic type as the position calls and returned as a raw Dms2New1Res.
        String str = SocketUtil.sendToDms2("robot/setChargerCfg", robotMac, JsonUtils.beanToJsonString(req), 3000);
        Dms2New1Res<RobotGetCurPositionRes> result = null;
        try {
            result = JsonUtils.objectMapper.readValue(str, new TypeReference<Dms2New1Res<RobotGetCurPositionRes>>(){});
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return result;
    }

}
