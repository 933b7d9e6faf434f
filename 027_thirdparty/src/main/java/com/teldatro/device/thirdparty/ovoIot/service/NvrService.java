/*
 * Sends configuration and query commands to NVR devices and turns the device replies into typed
 * response models. Most methods follow one of two routes through the injected BaseService: either
 * they fill a SocketBaseReq (request name "pu/<mac>/<command>" or a "devmanage/nvr/..." path, a
 * JSON body, an optional host and port, a session id and a DMS flag) and call
 * sendRequestToRegGetStr, or they call sendToDms2 with a path, the mac and a JSON body. Replies
 * come back as raw strings and are parsed with IotJsonUtils or its shared ObjectMapper, and parse
 * failures mostly become a CommonException. A few methods first turn an empty reply, or one
 * containing "result=404001", into a result code or an exception. Apart from the injected service
 * and one request-name template, the methods share no state, so they can be called in any order.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.device.thirdparty.ovoIot.model.AbsolPTZPostionModel;
import com.teldatro.device.thirdparty.ovoIot.model.AlarmConfig;
import com.teldatro.device.thirdparty.ovoIot.model.AlarmConfigTime;
import com.teldatro.device.signalling.model.response.AllStorageInfoRes;
import com.teldatro.device.thirdparty.ovoIot.model.AllStorageInfoResData;
import com.teldatro.device.thirdparty.ovoIot.model.AudioTalkReq;
import com.teldatro.device.thirdparty.ovoIot.model.DelAlgoActivateReq;
import com.teldatro.device.thirdparty.ovoIot.model.DevPerformanceReq;
import com.teldatro.device.thirdparty.ovoIot.model.Dms2BaseRes;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.thirdparty.ovoIot.model.DmsModel;
import com.teldatro.device.thirdparty.ovoIot.model.ErrnoAndMsgRes;
import com.teldatro.device.thirdparty.ovoIot.model.GeneralDataStatusRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetAlarmCfg;
import com.teldatro.device.thirdparty.ovoIot.model.GetAlarmCfgBean;
import com.teldatro.device.thirdparty.ovoIot.model.GetAlarmCfgResult;
import com.teldatro.device.thirdparty.ovoIot.model.GetAudioVolumeRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetDevTimeCfgRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetDoorLockStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetMultiReidShareRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetPoEStatusRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetSwitchStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetTimeSyncStatusResult;
import com.teldatro.device.thirdparty.ovoIot.model.MacInfoBean;
import com.teldatro.device.thirdparty.ovoIot.model.RecDailyRes;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.thirdparty.ovoIot.model.SetDoorLockStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.SetGBSwitchReq;
import com.teldatro.device.thirdparty.ovoIot.model.SetMultiReidShareReq;
import com.teldatro.device.thirdparty.ovoIot.model.SetNvrStorageInfoReq;
import com.teldatro.device.thirdparty.ovoIot.model.SocketBaseReq;
import com.teldatro.device.thirdparty.ovoIot.model.StartVideoCallRes;
import com.teldatro.device.thirdparty.ovoIot.model.SwitchDevRes;
import com.teldatro.device.thirdparty.ovoIot.model.VideoCallStateRes;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetChnStreamTypeRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetCpuOccupyRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetRoundPlayRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.MultiReidInitCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.SetVideoEncParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.SetVideoEncParamsRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.WebrtcP2pPushLiveReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.AddSwitchDevReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.CloudWatchPlayAudioReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.DelSwitchDevReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.DoorLockStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.NetBandwidthTestReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.NetTrackReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.PushTodoMsgEventReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetAVInterfaceCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetAlgoStandardItemReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetCloudGuardEventCBReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetCloudGuardStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetDevTimeCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetNvrAlarmCfg;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetSwitchStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetTimerRecordTaskReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetWelcomeVideoReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.StartVideoCallReq;
import com.teldatro.device.thirdparty.ovoIot.model.res.GetHumanSensorRuleRes;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;
import com.teldatro.kernel.shared.job.TaskContext;

import io.micrometer.common.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Holds no per-call state in fields. Each method builds its own request object, and its own Random
 * where one is used, so one call never sees another call's request data.
 */
@Slf4j
@Service
public class NvrService {
    /**
     * MessageFormat template whose {0} is replaced by the NVR mac. For example, mac "AB12" gives
     * "pu/AB12/getAlarmCfg". getAlarmConfig reads this field on each call instead of using an
     * inline literal.
     */
    public static String NVR_GET_ALARM_CFG="pu/{0}/getAlarmCfg";
    /**
     * The only collaborator: every device call in this class passes through it, either as
     * sendRequestToRegGetStr with a prepared SocketBaseReq or as sendToDms2 with a path, mac and
     * body.
     */
    @Autowired
    private BaseService baseService ;


    /**
     * 设置nvr端的报警
     * @param mac
     * @param alarmCnf
     * @param serverIp
     * @param serverPort
     * @return
     */
    public ResultRes setNvrAlarmCnfReq(String mac,SetNvrAlarmCfg alarmCnf,String serverIp,Integer serverPort,Integer dms2Flag){
        // The mac is placed into the command path, so the same command name goes to whichever
        // device the caller names. For example, "AB12" becomes "pu/AB12/setNvrAlarmCnfReq".
        String requstName= MessageFormat.format("pu/{0}/setNvrAlarmCnfReq", mac);
        SocketBaseReq req=new SocketBaseReq(false);
        req.setRequestName(requstName);
        // The alarm settings object is serialized to JSON here and sent as the message body, so
        // any field the model carries reaches the device as it stands.
        req.setMsgContent( IotJsonUtils.beanToJsonString(alarmCnf));
        // The host and port come from the caller, so the request is sent to the server the caller
        // picked. Methods that leave these unset do not choose an endpoint themselves.
        req.setHost(serverIp);
        req.setPort(serverPort);
        // The session id is the current epoch milliseconds plus a random int from the full int
        // range, which may be negative. For example, a clock value of 1000000 and a random value
        // of -25 give 999975, sent as the string "999975".
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        // The DMS flag is passed through exactly as received. Several methods below instead
        // hard-code 1 or 0, which ties them to one protocol variant regardless of the device.
        req.setDmsFlag(dms2Flag);

        // The reply arrives as a raw string. Parsing is done here rather than in BaseService, so
        // each method chooses its own result type and error mapping.
        String s = baseService.sendRequestToRegGetStr(req);
        ResultRes resultRes = null;
        // Any exception thrown while parsing is logged with its stack trace and replaced by
        // DEVICE_ERROR, so callers see one error type for an unreadable reply.
        try {
            resultRes = IotJsonUtils.jsonToBean(s, ResultRes.class);
        } catch (Exception e) {
            log.error("setNvrAlarmCnfReq error",e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 获取nv poe状态
     * @param mac
     * @return
     */
    public Dms2New1Res<GetPoEStatusRes> getNvrPoeStatus(String mac){
        // Uses the sendToDms2 route with the mac both in the path and as an argument, and with no
        // body. This command needs no parameters.
        String s = baseService.sendToDms2("pu/" + mac + "/getPoEStatus", mac, null, null);
        try {
            // A TypeReference is needed because Dms2New1Res is generic. With a plain class
            // literal, Jackson would bind the data part to a map instead of GetPoEStatusRes. Only
            // JsonProcessingException is caught, and it maps to JSON_ERR, not the DEVICE_ERROR
            // used by most other methods.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<GetPoEStatusRes>>() {});
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }


    /**
     * 网络带宽检测
     * @param mac
     * @param netBandwidthTestReq
     * @return
     */
    public Dms2BaseRes netBandwidthTest(String mac, NetBandwidthTestReq netBandwidthTestReq,String serverIp,Integer serverPort,Integer dms2Flag) {
        // Same request-building steps as setNvrAlarmCnfReq. The test parameters travel as the JSON
        // body, and the reply is read into the simpler Dms2BaseRes shape.
        String requstName = MessageFormat.format("pu/{0}/netBandwidthTest", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(netBandwidthTestReq));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        Dms2BaseRes resultRes = null;

        try {
            // Dms2BaseRes is not parameterized here, so only the fields it declares are filled
            // from the reply.
            resultRes = IotJsonUtils.jsonToBean(s, Dms2BaseRes.class);
        } catch (Exception e) {
            log.error("netBandwidthTest error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }
    /**
     * 网络追踪
     * @param mac
     * @param netTrackReq
     * @return
     */
    public Dms2BaseRes netTrack(String mac, NetTrackReq netTrackReq,String serverIp,Integer serverPort,Integer dms2Flag){
        // Route-trace command built the same way as netBandwidthTest: caller endpoint, caller DMS
        // flag, and the parameters serialized as the body.
        String requstName= MessageFormat.format("pu/{0}/netTrack", mac);
        SocketBaseReq req=new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent( IotJsonUtils.beanToJsonString(netTrackReq));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        Dms2BaseRes resultRes = null;

        try {
            resultRes = IotJsonUtils.jsonToBean(s, Dms2BaseRes.class);
        } catch (Exception e) {
            log.error("netTrack error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }


    /**
     * 设置音视频接口
     * @param mac
     * @param setAVInterfaceCfgReq
     * @return
     */
    public Dms2New1Res setAVInterfaceCfg(String mac, SetAVInterfaceCfgReq setAVInterfaceCfgReq){
        // No host or port is set, and the DMS flag is fixed at 1. The endpoint is therefore left
        // to BaseService, and this command always uses the flag-1 variant whatever the device
        // supports.
        String requstName = MessageFormat.format("pu/{0}/setAVInterfaceCfg", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(setAVInterfaceCfgReq));
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);

        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res resultRes = null;

        try {
            // Parsed with a class literal into the raw Dms2New1Res, so any data payload in the
            // reply stays untyped. Callers needing fields should read them from the result or
            // status part only.
            resultRes = IotJsonUtils.jsonToBean(s, Dms2New1Res.class);
        } catch (Exception e) {
            log.error("setAVInterfaceCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * Reads the audio/video interface settings. The data part is typed as SetAVInterfaceCfgReq,
     * the same model setAVInterfaceCfg accepts, so a value read here can be edited and passed back
     * to the setter.
     */
    public Dms2New1Res<SetAVInterfaceCfgReq> getAVInterfaceCfg(String mac){
        String requstName = MessageFormat.format("pu/{0}/getAVInterfaceCfg", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        // A null body is sent because the query takes no parameters. The other query methods here
        // do the same, except a few that send an empty string.
        req.setMsgContent(null);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<SetAVInterfaceCfgReq> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<SetAVInterfaceCfgReq>>() {});
        } catch (Exception e) {
            log.error("getAVInterfaceCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 获取智能音柱香味报警
     * @return
     */
    public  AlarmConfig getAlarmConfig(Integer alarmType,Integer ioInputIndex,String server,Integer port,String nvrMac,String ipcMac,Integer ipcChannelId,Integer warningOpen,Integer dms2Flag){
        // The result object starts empty and is returned unchanged when the reply is null, when
        // the result code is not 200000, or when no entry matches ipcMac. An empty AlarmConfig
        // therefore means "nothing found", not an error.
        AlarmConfig result=new AlarmConfig();
        GetAlarmCfg alarmJson = new GetAlarmCfg();
        List<MacInfoBean> macInfoList = new ArrayList<>();
        MacInfoBean macInfo = new MacInfoBean();
        macInfo.setIpcmac(ipcMac);
        macInfo.setAlarmType(alarmType);
        macInfo.setChannelId(ipcChannelId);
        // The IO input index is set only when supplied. With a null argument, the MacInfoBean
        // keeps its own default for that field.
        if(ioInputIndex!=null) {
            macInfo.setIoinputIndex(ioInputIndex);
        }
        // The request list always holds exactly one entry, so each call asks the NVR for the alarm
        // settings of a single IPC channel and alarm type.
        macInfoList.add(macInfo);
        alarmJson.setMacInfo(macInfoList);
        String msgContent = IotJsonUtils.beanToJsonString(alarmJson);

        // The request name comes from the shared template with the NVR mac, while the IPC mac
        // travels inside the JSON body built above.
        String requstName= MessageFormat.format(NVR_GET_ALARM_CFG, nvrMac);
        SocketBaseReq req=new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent( msgContent);
        req.setHost(server);
        req.setPort(port);
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String resultMsg  = baseService.sendRequestToRegGetStr(req);
        // A null reply skips parsing entirely and falls through to return the empty result.
        if(resultMsg!=null) {
            GetAlarmCfgResult json=null;
            json = IotJsonUtils.jsonToBean(resultMsg, GetAlarmCfgResult.class);
            Integer resultCode=json.getResult();
            // The Integer code is compared as text, so only a code of exactly 200000 proceeds. A
            // null code, or any other value such as 404001, leaves the result empty.
            if(resultCode!=null&&"200000".equals(resultCode.toString())){
                List<GetAlarmCfgBean> alarmCfg = json.getAlarmCfg();

                // Entries are matched on ipcMac. If several entries carry the same mac, each match
                // overwrites the fields set by the previous one, so the last matching entry wins.
                for (GetAlarmCfgBean alarmCfgBean : alarmCfg) {
                    if(ipcMac.equals(alarmCfgBean.getIpcmac())) {
                        result.setIpcmac(ipcMac);
                        result.setAlarmType(alarmType);
                        result.setAlarmEnable(alarmCfgBean.getAlarmEnable());

                        // The date range is optional in the reply. Without it, startDate and
                        // endDate stay unset rather than being cleared.
                        SetNvrAlarmCfg.DateBean date = alarmCfgBean.getDate();
                        if (date != null) {
                            String start = date.getStart();
                            String end = date.getEnd();
                            result.setStartDate(start);
                            result.setEndDate(end);
                        }

                        List<SetNvrAlarmCfg.TimeBean> timePeriods = alarmCfgBean.getTime();
                        // The device's per-weekday list is regrouped into one entry per distinct
                        // time period with the weekdays that use it; see getTimeForPage.
                        result.setTimes(getTimeForPage(timePeriods));//时间信息
                        Integer alarmInterval = alarmCfgBean.getAlarmInterval();//报警间隔时间（S）
                        //后台页面显示的是分钟，这里需要转换下
                        if (5 == alarmType) {
                            alarmInterval = alarmInterval / 60;
                        }
                        result.setAlarmNotify(alarmCfgBean.getAlarmNotify());
                        result.setAlarmInterval(alarmInterval);
                        result.setAlarmItvEnable(alarmCfgBean.getAlarmItvEnable());
                        //报警灵敏度 不同的
                        if (alarmType == 3 || alarmType == 6|| alarmType==5) {
                            result.setDetectionSensitivity(alarmCfgBean.getAlarmDetectionSensitivity());
                        }

                        //报警区域
                        if (alarmType == 3 || alarmType == 6 || alarmType == 5) {
                            result.setDetectionArea(alarmCfgBean.getAlarmArea());
                        }

                        result.setSnapshot(alarmCfgBean.getSnapshot());


                        //warningOpen
                        result.setWarningOpen(warningOpen);

                        // The IO input index, type and output are only meaningful for alarm types
                        // 4 and 6, so they are copied only for those.
                        if (alarmType == 4 || alarmType == 6) {
                            //ioinput 信息
                            result.setIoInputIndex(alarmCfgBean.getIoinputIndex());
                            result.setIoInputType(alarmCfgBean.getIoinputType());
                            result.setIoOuput(alarmCfgBean.getIoouput());
                        }
                    }
                }
            }

        }




        return result;


    }

    /**
     * 格式化时间对象
     * @param times
     * @return
     */
    public static List<AlarmConfigTime> getTimeForPage(List<SetNvrAlarmCfg.TimeBean> times){
        // Keys are time periods and values are the weekdays that use each period. This reverses
        // the device's layout, which lists periods under each weekday.
        Map<SetNvrAlarmCfg.PeriodBean, List<Integer>> timeMap = new HashMap<>();
        // A null or empty input skips the grouping, and the method returns an empty list.
        if (!CollectionUtils.isEmpty(times)){
            for (SetNvrAlarmCfg.TimeBean time : times) {
                Integer week = time.getWeek();
                List<SetNvrAlarmCfg.PeriodBean> periods = time.getPeriod();
                for (SetNvrAlarmCfg.PeriodBean period : periods) {
                    // A fresh PeriodBean is built from start and end only, so the key ignores any
                    // other state in the original bean. Merging equal periods depends on
                    // PeriodBean's equals and hashCode comparing those two values.
                    SetNvrAlarmCfg.PeriodBean newPeriod = new SetNvrAlarmCfg.PeriodBean(period.getStart(),period.getEnd());
                    List<Integer> weeks = timeMap.get(newPeriod);
                    // The first time a period is seen it gets a new week list, stored in the map
                    // before the week is added.
                    if(CollectionUtils.isEmpty(weeks)){
                        weeks = new ArrayList<>();
                        timeMap.put(newPeriod,weeks);
                    }
                    // Weeks are deduplicated per period. For example, TimeBeans (week 1:
                    // 0800-1200) and (week 2: 0800-1200, 1400-1800) give {0800-1200: [1, 2],
                    // 1400-1800: [2]}.
                    if(!weeks.contains(week)){
                        weeks.add(week);
                    }
                }
            }
        }

        List<AlarmConfigTime> result=new ArrayList<>();
        Set<SetNvrAlarmCfg.PeriodBean> periodSet=timeMap.keySet();
        // Output order follows HashMap iteration over the period keys. It is neither the input
        // order nor sorted by time, so callers that need an order must sort.
        for (SetNvrAlarmCfg.PeriodBean period : periodSet) {
            AlarmConfigTime configTime=new AlarmConfigTime();
            // Times are expected as HHmm text of at least four characters. "0830" becomes "08:30",
            // and anything after the fourth character is dropped, so "083015" also becomes
            // "08:30". A shorter string makes substring throw StringIndexOutOfBoundsException.
            String start=period.getStart().substring(0,2)+":"+period.getStart().substring(2,4);
            configTime.setStartTime(start);
            String end=period.getEnd().substring(0,2)+":"+period.getEnd().substring(2,4);
            configTime.setEndTime(end);
            // Each entry gets the weeks list from the map itself, in the order the weekdays were
            // first seen for that period.
            configTime.setWeeks(timeMap.get(period));
            result.add(configTime);
        }
        return result;
    }

    /**
     * 获取设备初始化
     *
     * @param mac
     * @return
     */
    public Dms2New1Res<MultiReidInitCfgReq> getMultiReidInitCfg(String mac) {
        // Query with a null body, no host or port, and the DMS flag fixed at 1. The reply is typed
        // with the same model that setMultiReidInitCfg sends.
        String requstName = MessageFormat.format("pu/{0}/getMultiReidInitCfg", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(null);

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<MultiReidInitCfgReq> resultRes = null;
        try {
            // Every exception during parsing, including Jackson's, is logged and becomes
            // DEVICE_ERROR.
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<MultiReidInitCfgReq>>() {});
        } catch (Exception e) {
            log.error("getAVInterfaceCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 设置设备初始化
     * @param mac
     * @param reqMo
     * @return
     */
    public Dms2New1Res setMultiReidInitCfg(String mac, MultiReidInitCfgReq reqMo) {
        // Unlike most setters here, the body is serialized by a private ObjectMapper configuration
        // instead of IotJsonUtils.beanToJsonString.
        String requstName = MessageFormat.format("pu/{0}/setMultiReidInitCfg", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        // copy() gives a separate mapper, so setting the inclusion rule below does not change the
        // shared IotJsonUtils.objectMapper that every other method in this class uses.
        ObjectMapper copy = IotJsonUtils.objectMapper.copy();
        //设置不传 为null的字段
        copy.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = copy.writeValueAsString(reqMo);
            // The full outgoing payload is logged at info level on every call.
            log.info("json:{}",json);
        } catch (JsonProcessingException e) {
            // A serialization failure stops the call with JSON_ERR before anything is sent to the
            // device.
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        req.setMsgContent(json);

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<MultiReidInitCfgReq> resultRes = null;
        try {
            // The reply is read back with the same MultiReidInitCfgReq data type used by the
            // getter.
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<MultiReidInitCfgReq>>() {});
        } catch (Exception e) {
            log.error("getAVInterfaceCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     *获取轮播配置
     * @param mac
     * @return
     */
    public Dms2New1Res<GetRoundPlayRes> getRoundPlay(String mac) {
        // Reads the rotation-play settings with no body and the flag fixed at 1. The typed
        // GetRoundPlayRes data is the same model setRoundPlay accepts.
        String requstName = MessageFormat.format("pu/{0}/getRoundPlay", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(null);

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<GetRoundPlayRes> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<GetRoundPlayRes>>() {});
        } catch (Exception e) {
            log.error("getRoundPlay error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 设置轮播配置
     * @param mac
     * @param reqMo
     * @return
     */
    public Dms2New1Res setRoundPlay(String mac, GetRoundPlayRes reqMo) {
        // Accepts the GetRoundPlayRes model as the request body, so a value returned by
        // getRoundPlay can be changed and sent back.
        String requstName = MessageFormat.format("pu/{0}/setRoundPlay", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqMo));

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res resultRes = null;
        try {
            // A TypeReference of the raw Dms2New1Res is the same as a class literal here: the
            // reply's data part is not typed.
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("setRoundPlay error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 获取码流类型
     * @param mac
     * @return
     */
    public Dms2New1Res<GetChnStreamTypeRes> getChnStreamType(String mac) {
        // Stream-type query built like getRoundPlay: null body, no endpoint, flag 1. The reply
        // data is typed as GetChnStreamTypeRes.
        String requstName = MessageFormat.format("pu/{0}/getChnStreamType", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(null);

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<GetChnStreamTypeRes> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<GetChnStreamTypeRes>>() {});
        } catch (Exception e) {
            log.error("getChnStreamType error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 设置码流
     * @param mac
     * @param reqMo
     * @return
     */
    public Dms2New1Res setChnStreamType(String mac, GetChnStreamTypeRes reqMo) {
        // Sends a GetChnStreamTypeRes as the body, so the model read by getChnStreamType
        // round-trips to the setter.
        String requstName = MessageFormat.format("pu/{0}/setChnStreamType", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqMo));

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("setChnStreamType error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 获取cpu占用
     * @param mac
     * @return
     */
    public Dms2New1Res<GetCpuOccupyRes> getCpuOccupy(String mac) {
        // CPU-usage query built the same way as the other flag-1 getters, returning typed
        // GetCpuOccupyRes data.
        String requstName = MessageFormat.format("pu/{0}/getCpuOccupy", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(null);

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res<GetCpuOccupyRes> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<GetCpuOccupyRes>>() {});
        } catch (Exception e) {
            log.error("getCpuOccupy error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 获取视频编码参数
     *
     * @param nvrMac
     * @param req
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public GetVideoEncParamsRes getVideoEncParams(String nvrMac, GetVideoEncParamsReq req, String serverIp, Integer serverPort, Integer dms2Flag) {
        // The endpoint and DMS flag come from the caller, and the query parameters are serialized
        // into the body. A parse failure becomes DEVICE_ERROR, but an empty reply is not checked
        // before parsing.
        String reqName = MessageFormat.format("pu/{0}/getVideoEncParams", nvrMac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(serverIp);
        socketBaseReq.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        socketBaseReq.setSessionId(String.valueOf(sessionId));
        socketBaseReq.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        GetVideoEncParamsRes getVideoEncParamsRes = null;
        try {
            getVideoEncParamsRes = IotJsonUtils.jsonToBean(s, GetVideoEncParamsRes.class);
        } catch (Exception e) {
            log.error("getVideoEncParams error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return getVideoEncParamsRes;
    }


    /**
     * 设置视频编码参数
     *
     * @param nvrMac
     * @param req
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public SetVideoEncParamsRes setVideoEncParams(String nvrMac, SetVideoEncParamsReq req, String serverIp, Integer serverPort, Integer dms2Flag) {
        // Same request shape as getVideoEncParams. The reply handling below first turns known
        // non-JSON replies into result codes, instead of throwing.
        String reqName = MessageFormat.format("pu/{0}/setVideoEncParams", nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(serverIp);
        socketBaseReq.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        socketBaseReq.setSessionId(String.valueOf(sessionId));
        socketBaseReq.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        SetVideoEncParamsRes resultRes = new SetVideoEncParamsRes();
        // An empty or null reply is reported as result code 404003 on a fresh response object
        // rather than as an exception.
        if (StringUtils.isEmpty(s)) {
            resultRes.setResult(404003);
            return resultRes;
        }
        // A reply containing the text "result=404001" is matched before JSON parsing and reported
        // as code 404001. Parsing that text as JSON would otherwise end in DEVICE_ERROR.
        if (s.contains("result=404001")) {
            resultRes.setResult(404001);
            return resultRes;
        }
        try {
            // For a normal reply, the parsed object replaces the pre-built one, so the codes above
            // only appear on the two early-return paths.
            resultRes = IotJsonUtils.jsonToBean(s, SetVideoEncParamsRes.class);
        } catch (Exception e) {
            log.error("setVideoEncParams error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 配置nvr算法开关
     *
     * @param mac
     * @param mo
     * @return
     */
    public Dms2New1Res setAlgoStandard(String mac, List<SetAlgoStandardItemReq> mo, String serverIp, Integer serverPort, Integer dms2Flag) {
        // The list is not sent bare but wrapped in a map under the key "algoStandardPic". For
        // example, two items become {"algoStandardPic":[{...},{...}]}.
        String requstName = MessageFormat.format("pu/{0}/setAlgoStandard", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("algoStandardPic", mo);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqMap));

        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        req.setHost(serverIp);
        req.setPort(serverPort);

        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("getCpuOccupy error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * Validates every time section before any request is built, so invalid input never reaches the
     * device.
     */
    public Dms2New1Res setTimerRecordTaskReq(String mac, List<SetTimerRecordTaskReq> mo, Integer dms2Flag, String server, Integer port){
        for (SetTimerRecordTaskReq item : mo) {
            List<SetTimerRecordTaskReq.TimeSectionInfosDTO> timeSectionInfos = item.getTimeSectionInfos();
            // Items with no time sections are skipped rather than rejected, and they are still
            // sent with the rest of the list.
            if (timeSectionInfos == null || timeSectionInfos.isEmpty()) {
                continue;
            }
            for (SetTimerRecordTaskReq.TimeSectionInfosDTO dto : timeSectionInfos) {
                String begin = dto.getBegin();
                String end = dto.getEnd();
                // A blank begin or end is allowed. A non-blank value shorter than 8 characters is
                // rejected with PARAM_ERROR: "08:00" (5 characters) fails, "08:00:00" (8) passes.
                // Only the length is checked, not the format or the order of begin and end.
                if (StringUtils.isNotBlank(begin) && begin.length() < 8) {
                    throw new CommonException(ExceptionEnum.PARAM_ERROR);
                }
                if (StringUtils.isNotBlank(end) && end.length() < 8) {
                    throw new CommonException(ExceptionEnum.PARAM_ERROR);
                }
            }
        }
        String requstName = MessageFormat.format("pu/{0}/setTimerRecordTaskReq", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        // The whole list is serialized as a JSON array body, without the map wrapper that
        // setAlgoStandard uses.
        req.setMsgContent(IotJsonUtils.beanToJsonString(mo));
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        req.setHost(server);
        req.setPort(port);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("setTimerRecordTaskReq error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * Returns the task list typed as SetTimerRecordTaskReq, the same element type the setter
     * takes, so tasks read here can be resent after edits.
     */
    public Dms2New1Res<List<SetTimerRecordTaskReq>> getTimerRecordTaskReq(String mac, String server, Integer port, Integer dms2Flag){
        String requstName = MessageFormat.format("pu/{0}/getTimerRecordTaskReq", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setHost(server);
        req.setPort(port);
        req.setMsgContent(null);
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res<List<SetTimerRecordTaskReq>> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<List<SetTimerRecordTaskReq>>>() {});
        } catch (Exception e) {
            log.error("getTimerRecordTaskReq error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }
    /**
     * webrtc p2p 推流
     * @param mac
     * @param req
     * @return
     */
    public Dms2New1Res<String> webrtcP2pPushLiveReq(String mac, WebrtcP2pPushLiveReq req) {
        // Goes through sendToDms2 on the "VCORE/rpc/v1" path instead of the pu/ or devmanage
        // routes. The reply's data part is typed as a plain String.
        String s = baseService.sendToDms2("VCORE/rpc/v1/webrtc_p2p_push_live",mac,IotJsonUtils.beanToJsonString(req),null);
        Dms2New1Res<String> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<String>>() {});
        } catch (Exception e) {
            log.error("webrtc_p2p_push_live error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 设置对时
     * @param nvrMac
     * @param mo
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public ResultRes setDevTimeCfg(String nvrMac, SetDevTimeCfgReq mo, String upgradeServer, Integer upgradePort, Integer dms2Flag) {
        // The time settings are serialized as the body. The host and port arguments are named for
        // an upgrade server but are used only as this request's endpoint.
        String requstName = MessageFormat.format("pu/{0}/setDevTimeCfg", nvrMac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setMsgContent(IotJsonUtils.beanToJsonString(mo));
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        ResultRes resultRes = null;
        try {
            // A TypeReference of the non-generic ResultRes behaves like ResultRes.class. The reply
            // is read through the shared ObjectMapper rather than jsonToBean.
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<ResultRes>() {
            });
        } catch (Exception e) {
            log.error("setDevTimeCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 获取nvr的对时信息
     * @param nvrMac
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public GetDevTimeCfgRes getDevTimeCfg(String nvrMac, String upgradeServer, Integer upgradePort, Integer dms2Flag) {
        // Time-settings query with a null body, sent to the caller's endpoint with the caller's
        // DMS flag.
        String requstName = MessageFormat.format("pu/{0}/getDevTimeCfg", nvrMac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        req.setMsgContent(null);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        GetDevTimeCfgRes resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<GetDevTimeCfgRes>() {
            });
        } catch (Exception e) {
            log.error("getDevTimeCfg error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 智能音柱通知的话
     * @param nvrMac
     * @param req
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public ResultRes audioTalkReq(String nvrMac, AudioTalkReq req, String upgradeServer, Integer upgradePort) {
        // No session id is set here, and the DMS flag is fixed at 0. The response and connect
        // timeouts are set to 3000 and 2000, which only this method and delAlgoActivate do.
        String reqName = MessageFormat.format("pu/{0}/audioTalkReq", nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        // Spring's StringUtils.isEmpty is true for null or "", and either case becomes
        // RESULT_FAILED.
        if (org.springframework.util.StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        // The "result=404001" marker is checked before parsing and turned into DEVICE_OFFLINE, so
        // an offline device is reported by its own error type.
        if(s.contains("result=404001")){
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        // Parsing is not wrapped in a try block here, so whatever jsonToBean does with an
        // unreadable reply reaches the caller directly, not as DEVICE_ERROR.
        return IotJsonUtils.jsonToBean(s, ResultRes.class);
    }


    /**
     * 获取NVR门禁状态
     *
     * @param mac
     * @return
     */
    public GetDoorLockStateRes getDoorLockState(String mac) {
        // Uses the sendToDms2 "devmanage/nvr" route with no body; the device is chosen only by the
        // mac argument.
        String s = baseService.sendToDms2("devmanage/nvr/getDoorLockState", mac, null, null);

        GetDoorLockStateRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetDoorLockStateRes.class);
        } catch (Exception e) {
            log.error("getDoorLockState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 开关闸门禁
     *
     * @param mac
     * @param req
     * @return
     */
    public SetDoorLockStateRes setDoorLockState(String mac, DoorLockStateReq req) {
        // The lock request is serialized as the body. Parse failures become DEVICE_ERROR, and the
        // device's own result fields are returned to the caller without being checked.
        String s = baseService.sendToDms2("devmanage/nvr/setDoorLockState", mac
                , IotJsonUtils.beanToJsonString(req), null);

        SetDoorLockStateRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, SetDoorLockStateRes.class);
        } catch (Exception e) {
            log.error("setDoorLockState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }


    /**
     * 回传音频
     *
     * @param mac
     * @param req
     * @return
     */
    public GeneralDataStatusRes cloudWatchPlayAudio(String mac, CloudWatchPlayAudioReq req) {
        // The audio-playback request is serialized and sent on the devmanage route; the reply is
        // read into the general status model.
        String s = baseService.sendToDms2("devmanage/nvr/playAudio", mac
                , IotJsonUtils.beanToJsonString(req), null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("cloudWatchPlayAudio error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }


    /**
     * 开始、停止视频通话
     *
     * @param mac
     * @param req
     * @param requestName
     * @return
     */
    public StartVideoCallRes startVideoCall(String mac, StartVideoCallReq req, String requestName) {
        // The route is supplied by the caller, so this method sends whatever video-call command
        // path it is given, with the request serialized as the body.
        String s = baseService.sendToDms2(requestName, mac
                , IotJsonUtils.beanToJsonString(req), null);

        StartVideoCallRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, StartVideoCallRes.class);
        } catch (Exception e) {
            log.error("setDoorLockState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 开始、停止视频通话
     *
     * @param mac
     * @param req
     * @param requestName
     * @return
     */
    public StartVideoCallRes stopVideoCall(String mac, StartVideoCallReq req, String requestName) {
        // Sends only the caller's route and mac with a null body, and reads the reply into the
        // same StartVideoCallRes model as startVideoCall.
        String s = baseService.sendToDms2(requestName, mac
                , null, null);

        StartVideoCallRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, StartVideoCallRes.class);
        } catch (Exception e) {
            log.error("setDoorLockState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }


    /**
     * 获取音量
     *
     * @param mac
     * @param cardNum
     * @return
     */
    public GetAudioVolumeRes getAudioVolume(String mac, Integer cardNum) {
        // The body is a one-key map. For example, card 1 produces {"card":1}.
        Map<String,Integer> req = new HashMap<>();
        req.put("card",cardNum);
        String s = baseService.sendToDms2("devmanage/nvr/getAudioVolume", mac
                , IotJsonUtils.beanToJsonString(req), null);

        GetAudioVolumeRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetAudioVolumeRes.class);
        } catch (Exception e) {
            log.error("getAudioVolume error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 设置音量
     *
     * @param mac
     * @param cardNum
     * @param aiVolume
     * @param aoVolume
     * @return
     */
    public GetAudioVolumeRes setAudioVolume(String mac, Integer cardNum, Integer aiVolume, Integer aoVolume) {
        // Keys use snake_case. For example, card 1, aiVolume 50 and aoVolume 60 produce
        // {"card":1,"ai_volume":50,"ao_volume":60}, in whatever key order HashMap and the
        // serializer give. The reply uses the same model as getAudioVolume.
        Map<String,Integer> req = new HashMap<>();
        req.put("card",cardNum);
        req.put("ai_volume",aiVolume);
        req.put("ao_volume",aoVolume);
        String s = baseService.sendToDms2("devmanage/nvr/setAudioVolume", mac
                , IotJsonUtils.beanToJsonString(req), null);

        GetAudioVolumeRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetAudioVolumeRes.class);
        } catch (Exception e) {
            log.error("getAudioVolume error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }


    /**
     * 设置云哨事件回调
     *
     * @param mac
     * @param req
     * @return
     */
    public GeneralDataStatusRes setCloudGuardEventCB(String mac, SetCloudGuardEventCBReq req) {
        // The callback settings are serialized and sent on the devmanage route; the reply is read
        // into the general status model without checking its status.
        String s = baseService.sendToDms2("devmanage/nvr/setCloudGuardEventCB",mac,
                IotJsonUtils.beanToJsonString(req),null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setCloudGuardEventCB error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 设置欢迎视频
     *
     * @param mac
     * @param req
     * @return
     */
    public GeneralDataStatusRes setWelcomeVideo(String mac, SetWelcomeVideoReq req) {
        // Same devmanage pattern as setCloudGuardEventCB, carrying the welcome-video settings as
        // the body.
        String s = baseService.sendToDms2("devmanage/nvr/setWelcomeVideo",mac,
                IotJsonUtils.beanToJsonString(req),null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setWelcomeVideo error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 获取录像计划
     *
     * @param nvrMac
     * @param ipcMac
     * @param startTime
     * @param endTime
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public RecDailyRes getRecDaily(TaskContext taskContext, String nvrMac, String nvrExtendCapacity, Integer channelId, String ipcMac, Long startTime, Long endTime, String serverIp, Integer serverPort, Integer dms2Flag) {
        // The legacy body is a text string, not JSON. For example, NVR "A", IPC "B", channel 2,
        // start 100 and end 200 give "mac=A&ipcmac=B|channelId=2|starttime=100|endtime=200".
        // Converting the Long times with toString keeps MessageFormat from adding locale grouping
        // separators.
        String msgContent = MessageFormat.format("mac={0}&ipcmac={1}|channelId={2}|starttime={3}|endtime={4}", nvrMac, ipcMac, channelId, startTime.toString(), endTime.toString());
        // When the capacity text is empty, or AbilityUtil reports no XVR support, the body is
        // rebuilt without the channelId part, giving "mac=A&ipcmac=B|starttime=100|endtime=200".
        if (StringUtils.isEmpty(nvrExtendCapacity) || !AbilityUtil.supportXvr(nvrExtendCapacity)) {
            msgContent = MessageFormat.format("mac={0}&ipcmac={1}|starttime={2}|endtime={3}", nvrMac, ipcMac, startTime.toString(), endTime.toString());
        }
        Map<String, Object> dmsReq = new HashMap<>();
        // Only a flag equal to 1 selects the JSON variant. Any other value keeps the text body
        // chosen above.
        boolean supportDms2Flag = dms2Flag == 1;
        if (supportDms2Flag) {
            dmsReq.put("channelId", channelId);
            dmsReq.put("starttime", startTime);
            dmsReq.put("endtime", endTime);
            // In the JSON variant the text body is discarded. The NVR mac moves into the request
            // name, and the IPC mac is not sent at all.
            msgContent = IotJsonUtils.beanToJsonString(dmsReq);
        }
        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        // For flag 1 the mac is appended after "&", for example "devmanage/nvr/getRecDailyList&A".
        // Otherwise the plain path is used and the mac travels only inside the text body.
        socketBaseReq.setRequestName(supportDms2Flag ? "devmanage/nvr/getRecDailyList&" + nvrMac : "devmanage/nvr/getRecDailyList");
        socketBaseReq.setMsgContent(msgContent);
        socketBaseReq.setHost(serverIp);
        socketBaseReq.setPort(serverPort);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(dms2Flag);

        // The outgoing route and the whole serialized request are handed to the task context
        // before sending, so they are recorded even if the call then fails.
        taskContext.requestDeviceUrl(socketBaseReq.getRequestName());
        taskContext.requestDeviceArgs(IotJsonUtils.beanToJsonString(socketBaseReq));

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);

        // The raw reply is handed to the task context before any check, so empty and offline
        // replies are recorded too.
        taskContext.requestDeviceUrl(s);

        RecDailyRes recDailyRes = new RecDailyRes();
        // An empty reply becomes code 404003 on a fresh response instead of an exception, matching
        // the convention in setVideoEncParams.
        if (StringUtils.isEmpty(s)) {
            recDailyRes.setResult(404003);
            return recDailyRes;
        }
        // The offline marker becomes code 404001. It is checked before parsing, because this text
        // is not JSON.
        if (s.contains("result=404001")) {
            recDailyRes.setResult(404001);
            return recDailyRes;
        }
        RecDailyRes recDailyRes1 = IotJsonUtils.jsonToBean(s, RecDailyRes.class);
        // If jsonToBean yields null, code 23333001 is returned, so callers can tell an unreadable
        // reply apart from an empty or offline one.
        if (recDailyRes1 == null) {
            recDailyRes.setResult(23333001);
            return recDailyRes;
        }
        RecDailyRes.ResultDetailBean resultDetail = recDailyRes1.getResultDetail();
        if (resultDetail != null) {
            List<List<Long>> result = resultDetail.getResult();
            if (result != null && !result.isEmpty()) {

                List<Long> longs = result.get(0);
                // When the first inner list holds exactly one value, the whole result is replaced
                // by an empty list. For example, [[5]] becomes [] while [[100,200]] is kept. Only
                // the first inner list is examined.
                if (longs != null && longs.size() == 1) {
                    resultDetail.setResult(new ArrayList<>());
                }
            }
        }
        return recDailyRes1;
    }



    /**
     * @param nvrMac
     * @param algoNameList
     * @return
     */
    public Dms2New1Res<ErrnoAndMsgRes> delAlgoActivate(String nvrMac, List<String> algoNameList) {
        // Builds one DTO per algorithm name. An empty name list is rejected before anything is
        // sent.
        String reqName = MessageFormat.format("pu/{0}/delAlgoActivate", nvrMac);
        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        // Host and port are set to null on purpose, unlike the methods that take an endpoint, so
        // the choice of endpoint is left to BaseService.
        socketBaseReq.setHost(null);
        DelAlgoActivateReq req = new DelAlgoActivateReq();
        List<DelAlgoActivateReq.AlgoActivInfosDTO> algoActivInfosDTOS = new ArrayList<>(algoNameList.size());
        for (String algoName : algoNameList) {
            DelAlgoActivateReq.AlgoActivInfosDTO dto = new DelAlgoActivateReq.AlgoActivInfosDTO();
            dto.setAlgoName(algoName);
            algoActivInfosDTOS.add(dto);
        }
        // An empty input list produces no DTOs and ends here with PARAM_ERROR, so a delete request
        // with nothing in it is never sent.
        if (CollectionUtils.isEmpty(algoActivInfosDTOS)) {
            throw new CommonException(ExceptionEnum.PARAM_ERROR);
        }
        req.setAlgoActivInfos(algoActivInfosDTOS);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setPort(null);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setDmsFlag(1);
        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            // Only JsonProcessingException is caught. On that failure the raw reply is logged
            // instead of the exception, and DEVICE_ERROR is thrown.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<ErrnoAndMsgRes>>() {});
        } catch (JsonProcessingException e) {
            log.error("delAlgoActivate res :{}", s);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
    }


    /**
     * 设置VSS云哨哨兵模式
     *
     * @param mac
     * @param req
     * @return
     */
    public GeneralDataStatusRes setCloudGuardState(String mac, SetCloudGuardStateReq req) {
        // The guard-mode request is serialized and sent on the devmanage route; the reply is read
        // into the general status model as it stands.
        String s = baseService.sendToDms2("devmanage/nvr/setCloudGuardState",mac,
                IotJsonUtils.beanToJsonString(req),null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setCloudGuardState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 获取nvr 观察名单，陌生人，移动人库 的分享
     * @param nvrMac
     * @return
     */
    public Dms2New1Res<GetMultiReidShareRes> getMultiReidShareCfg(String nvrMac) {
        // A pu/ command path is sent through sendToDms2 rather than sendRequestToRegGetStr. The
        // mac appears both in the path and as the device argument.
        String s = baseService.sendToDms2(MessageFormat.format("pu/{0}/getMultiReidShareCfg", nvrMac),nvrMac,
                null,null);
        Dms2New1Res<GetMultiReidShareRes> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<GetMultiReidShareRes>>() {});
        } catch (Exception e) {
            log.error("json error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     *设置nvr 观察名单，陌生人，移动人库 的分享
     * @param nvrMac
     * @param req
     * @return
     */
    public Dms2New1Res setMultiReidShareCfg(String nvrMac, SetMultiReidShareReq req) {
        // The request is serialized as the body on the same pu/ path form. The reply's data part
        // is left untyped.
        String s = baseService.sendToDms2(MessageFormat.format("pu/{0}/setMultiReidShareCfg", nvrMac),nvrMac,
                IotJsonUtils.beanToJsonString(req),null);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("json error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 搜索交换机设备接口
     * @param nvrMac
     * @return
     */
    public SwitchDevRes.SearchSwitchDev searchSwitchDev(String nvrMac) {
        // Unlike most methods here, this one checks the device's own result before returning: a
        // parse failure gives DEVICE_ERROR, and a null or failed result gives other errors.
        String s = baseService.sendToDms2("devmanage/nvr/searchSwitchDev",nvrMac,null,null);
        SwitchDevRes.SearchSwitchDev resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, SwitchDevRes.SearchSwitchDev.class);
        } catch (Exception e){
            log.error("searchSwitchDev error", e);
            log.error("dms2请求异常,json转换异常,返回值:{}",s);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        // A null parse result becomes DMS_PROXY_ERR, which is kept apart from the DEVICE_ERROR
        // used for a parse exception.
        if (resultRes == null) {
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        // Success requires search_result to equal the Integer 0. A value equal to the String "1"
        // becomes DEVICE_OFFLINE, and anything else becomes DMS_PROXY_ERR.
        if (!Objects.equals(0,resultRes.getSearch_result())){
            if (Objects.equals("1",resultRes.getSearch_result())){
                throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
            }
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        return resultRes;
    }

    /**
     * 注册交换机设备接口
     * @param addSwitchDevReq
     * @param nvrMac
     * @return
     */
    public SwitchDevRes.AddSwitchDev addSwitchDev(AddSwitchDevReq addSwitchDevReq,String nvrMac) {
        // The registration request is serialized as the body. The reply must parse and carry
        // result 200000, or an exception is thrown.
        String s = baseService.sendToDms2("devmanage/nvr/addSwitchDev", nvrMac, IotJsonUtils.beanToJsonString(addSwitchDevReq),null);

        SwitchDevRes.AddSwitchDev resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, SwitchDevRes.AddSwitchDev.class);
        } catch (Exception e) {
            log.error("addSwitchDev error", e);
            log.error("dms2请求异常,json转换异常,返回值:{}",s);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        if (resultRes == null) {
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        // Any result other than 200000, including null, becomes DMS_PROXY_ERR, so a returned
        // object always carries result 200000.
        if (!Objects.equals(200000,resultRes.getResult())){
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        return resultRes;
    }

    /**
     * 解绑交换机设备接口
     * @param delSwitchDevReq
     * @param nvrMac
     * @return
     */
    public SwitchDevRes.DelSwitchDev delSwitchDev(DelSwitchDevReq delSwitchDevReq,String nvrMac) {
        // The unbind request is sent, and then two separate codes in the reply are checked.
        String s = baseService.sendToDms2("devmanage/nvr/delSwitchDev",nvrMac,IotJsonUtils.beanToJsonString(delSwitchDevReq),null);

        SwitchDevRes.DelSwitchDev resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, SwitchDevRes.DelSwitchDev.class);
        } catch (Exception e) {
            log.error("delSwitchDev error", e);
            log.error("dms2请求异常,json转换异常,返回值:{}",s);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        if (resultRes == null) {
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }

        // The overall result must be 200000 first, and then del_result must also be 200000. A
        // reply where the request succeeded but the deletion did not still fails with
        // DMS_PROXY_ERR.
        if (!Objects.equals(200000,resultRes.getResult())){
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        if (!Objects.equals(200000,resultRes.getDel_result())){
            throw new CommonException(ExceptionEnum.DMS_PROXY_ERR);
        }
        return resultRes;
    }

    /**
     * 交换机开关接口
     * @return
     */
    public GeneralDataStatusRes setSwitchState(String mac, SetSwitchStateReq req){
        // The switch on/off request is sent on the devmanage route; the reply is read into the
        // general status model.
        String s = baseService.sendToDms2("devmanage/nvr/setSwitchState", mac
                , IotJsonUtils.beanToJsonString(req), null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setSwitchState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * 获取交换机开关状态
     * @param mac
     * @return
     */
    public GetSwitchStateRes getSwitchState(String mac){
        // Switch-state query with a null body on the devmanage route. The reply is read into
        // GetSwitchStateRes.
        String s = baseService.sendToDms2("devmanage/nvr/getSwitchState", mac
                , null, null);

        GetSwitchStateRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetSwitchStateRes.class);
        } catch (Exception e) {
            log.error("getSwitchState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public GetTimeSyncStatusResult getOnvifTimeSyncReq(String mac, String serverIp, Integer serverPort, Integer dms2Flag) {
        // Sends an empty-string body rather than null, to the caller's endpoint with the caller's
        // DMS flag. The reply is read into GetTimeSyncStatusResult.
        String requstName = MessageFormat.format("pu/{0}/getOnvifTimeSyncReq", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent("");
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        GetTimeSyncStatusResult resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetTimeSyncStatusResult.class);
        } catch (Exception e) {
            log.error("getOnvifTimeSyncReq error",e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * nvr静默 通知
     * @param mac
     * @return
     */
    public Dms2New1Res devPerformance(String mac, DevPerformanceReq devParam){
        // The request name is built by string concatenation, giving the same
        // "pu/<mac>/devPerformance" form that MessageFormat produces elsewhere, and is sent
        // through sendToDms2.
        String reqName = "pu/" + mac + "/devPerformance";
        String s  = baseService.sendToDms2(reqName,mac,IotJsonUtils.beanToJsonString(devParam),null);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, Dms2New1Res.class);
        } catch (Exception e) {
            log.error("devPerformance error",e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * 推送待办消息事件
     * @param mac
     * @return
     */
    public ResultRes pushTodoMsgEvent(String mac, PushTodoMsgEventReq pushTodoMsgEventReq,String serverIp,Integer serverPort, Integer dms2Flag){
        // Same pattern as setNvrAlarmCnfReq: caller endpoint and flag, serialized request body,
        // and a ResultRes reply with parse failures turned into DEVICE_ERROR.
        String requstName= MessageFormat.format("pu/{0}/pushTodoMsgEvent", mac);
        SocketBaseReq req=new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent( IotJsonUtils.beanToJsonString(pushTodoMsgEventReq));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId  = System.currentTimeMillis() +new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        ResultRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, ResultRes.class);
        } catch (Exception e) {
            log.error("pushTodoMsgEvent error",e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * 设置SD卡的报警配置
     *
     * @param nvrMac
     * @param uploadUrl
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public ResultRes setSDAlarmCfg(String nvrMac, String uploadUrl, String serverIp, Integer serverPort, Integer dms2Flag) {
        // The device command is named setTfAlarmCfg. The body is a single-key map, for example
        // {"uploadUrl":"..."}. No session id is set.
        String reqName = MessageFormat.format("pu/{0}/setTfAlarmCfg", nvrMac);

        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("uploadUrl", uploadUrl);

        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(reqName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(paramMap));
        req.setNeed2n(false);
        req.setHost(serverIp);
        req.setPort(serverPort);
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        // An empty reply becomes RESULT_FAILED and the offline marker becomes DEVICE_OFFLINE, both
        // thrown, unlike setVideoEncParams, which returns codes.
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        // Parsing here is outside a try block, so whatever jsonToBean does with a bad reply
        // reaches the caller unchanged.
        return IotJsonUtils.jsonToBean(s, ResultRes.class);
    }

    /**
     * 设备上可视对讲状态查询
     *
     * @param mac
     * @param req
     * @param requestName
     * @return
     */
    public VideoCallStateRes videoCallState(String mac, StartVideoCallReq req, String requestName) {
        // The caller supplies the route and the request body, and the reply is read into
        // VideoCallStateRes.
        String s = baseService.sendToDms2(requestName, mac, IotJsonUtils.beanToJsonString(req), null);
        VideoCallStateRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, VideoCallStateRes.class);
        } catch (Exception e) {
            log.error("videoCallState error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * @param mac
     * @param enable
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public Dms2New1Res setGBSwitch(String mac, Integer enable, String serverIp, Integer serverPort, Integer dms2Flag) {
        // The single enable value is wrapped in SetGBSwitchReq, the same model getGBSwitch returns
        // as its data, so the two calls share one shape.
        SetGBSwitchReq param = new SetGBSwitchReq();
        param.setEnable(enable);

        String requstName = MessageFormat.format("pu/{0}/setGBSwitch", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(param));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, Dms2New1Res.class);
        } catch (Exception e) {
            log.error("setGBSwitch error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public Dms2New1Res<SetGBSwitchReq> getGBSwitch(String mac, String serverIp, Integer serverPort, Integer dms2Flag) {
        // Query with an empty-string body; the reply's data is typed as SetGBSwitchReq.
        String requstName = MessageFormat.format("pu/{0}/getGBSwitch", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent("");
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res<SetGBSwitchReq> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<SetGBSwitchReq>>() {});
        } catch (Exception e) {
            log.error("getGBSwitch error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public Dms2New1Res<DmsModel.MediaGUIScreenMo> getMediaGUIScreen(String mac, String serverIp, Integer serverPort, Integer dms2Flag) {
        // Screen settings query with an empty-string body. The parsed value is returned directly
        // from inside the try block.
        String requstName = MessageFormat.format("pu/{0}/getMediaGUIScreen", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent("");
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<DmsModel.MediaGUIScreenMo>>() {});
        } catch (Exception e) {
            log.error("getMediaGUIScreen error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
    }

    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @param mo
     * @return
     */
    public Dms2New1Res setMediaGUIScreen(String mac, String serverIp, Integer serverPort, Integer dms2Flag, DmsModel.MediaGUIScreenMo mo) {
        // The screen model is serialized as the body. The reply is returned untyped straight from
        // the try block.
        String requstName = MessageFormat.format("pu/{0}/setMediaGUIScreen", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(mo));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("setMediaGUIScreen error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
    }


    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @param mo
     * @return
     */
    public Dms2New1Res snapshotPanoramic(String mac, String serverIp, Integer serverPort, Integer dms2Flag, DmsModel.SnapshotPanoramicMo mo) {
        // Panoramic snapshot request sent to the caller's endpoint. The reply's data part is left
        // untyped.
        String requstName = MessageFormat.format("pu/{0}/snapshotPanoramic", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(mo));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);

        String s = baseService.sendRequestToRegGetStr(req);

        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("snapshotPanoramic error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    /**
     * The body is a JSON string supplied by the caller and sent as given, so no serialization or
     * validation happens here.
     */
    public GeneralDataStatusRes setIdelPlayVideo(String mac, String json) {
        String s = baseService.sendToDms2("devmanage/nvr/setIdelPlayVideo",mac,
                json,null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setIdelPlayVideo error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * Same as setIdelPlayVideo: the caller's JSON string goes out unchanged on the devmanage
     * route.
     */
    public GeneralDataStatusRes setHumanSensorRule(String mac, String json) {
        String s = baseService.sendToDms2("devmanage/nvr/setHumanSensorRule",mac,
                json,null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("setHumanSensorRule error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * Query with a null body; the reply is read into GetHumanSensorRuleRes.
     */
    public GetHumanSensorRuleRes getHumanSensorRule(String mac) {
        String s = baseService.sendToDms2("devmanage/nvr/getHumanSensorRule",mac,
                null,null);

        GetHumanSensorRuleRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GetHumanSensorRuleRes.class);
        } catch (Exception e) {
            log.error("getHumanSensorRule error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * The parameter order differs from the other endpoint-taking methods: server, port, flag, and
     * then the language code. The body is {"defaultLanguage": code}.
     */
    public Dms2New1Res setLanguage(String mac, String upgradeServer, Integer upgradePort, Integer newDmsFlag, String code) {
        String requestName = MessageFormat.format("pu/{0}/setLanguage", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requestName);
        Map<String, String> reqMap = new HashMap<>(1);
        reqMap.put("defaultLanguage", code);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqMap));
        req.setHost(upgradeServer);
        req.setPort(upgradePort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(newDmsFlag);

        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("setLanguage error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public Dms2New1Res<DmsModel.GetLanguageVo> getLanguage(String mac, String serverIp, Integer serverPort, Integer dms2Flag) {
        // Query with an empty-string body; the data part is typed as GetLanguageVo.
        String requestName = MessageFormat.format("pu/{0}/getLanguage", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requestName);
        req.setMsgContent("");
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res<DmsModel.GetLanguageVo> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<DmsModel.GetLanguageVo>>() {});
        } catch (Exception e) {
            log.error("getLanguage error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }



    /**
     * @param mac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public Dms2New1Res<AbsolPTZPostionModel.AbsolPTZPostionGetRes> getAbsolPTZPostion(String mac, String serverIp, Integer serverPort, Integer dms2Flag
    , AbsolPTZPostionModel.AbsolPTZPostionGetReq reqParam) {
        // The position query parameters are serialized as the body. The data part is typed as
        // AbsolPTZPostionGetRes.
        String requestName = MessageFormat.format("pu/{0}/getAbsolPTZPostion", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requestName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqParam));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res<AbsolPTZPostionModel.AbsolPTZPostionGetRes> resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<AbsolPTZPostionModel.AbsolPTZPostionGetRes>>() {});
        } catch (Exception e) {
            log.error("getAbsolPTZPostion error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }


    public Dms2New1Res ptzAbsolMove(String mac, String serverIp, Integer serverPort, Integer dms2Flag
            , AbsolPTZPostionModel.AbsolPTZPostionSetReq reqParam) {
        // Sends an absolute PTZ move built from the set-request model. The reply is left untyped.
        String requestName = MessageFormat.format("pu/{0}/ptzAbsolMove", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requestName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(reqParam));
        req.setHost(serverIp);
        req.setPort(serverPort);
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        Dms2New1Res resultRes = null;
        try {
            resultRes = IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {});
        } catch (Exception e) {
            log.error("ptzAbsolMove error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }
    /**
     * @param nvrMac
     * @param serverIp
     * @param serverPort
     * @param dms2Flag
     * @return
     */
    public AllStorageInfoResData getNvrStorageInfoReq(String nvrMac, String serverIp, Integer serverPort, Integer dms2Flag) {
        // No body and no session id are set. Empty and offline replies are returned as wrapped
        // result codes rather than exceptions.
        String reqName = MessageFormat.format("pu/{0}/getNvrStorageInfoReq", nvrMac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(reqName);
        req.setNeed2n(false);
        req.setHost(serverIp);
        req.setPort(serverPort);
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        // Here the code sits one level down, inside the data object, unlike getRecDaily and
        // setVideoEncParams, which put the code on the top-level response.
        if (StringUtils.isEmpty(s)) {
            AllStorageInfoResData allStorageInfoResData = new AllStorageInfoResData();
            AllStorageInfoRes recRes = new AllStorageInfoRes();
            recRes.setResult(404003);
            allStorageInfoResData.setData(recRes);
            return allStorageInfoResData;
        }
        if (s.contains("result=404001")) {
            AllStorageInfoResData allStorageInfoResData = new AllStorageInfoResData();
            AllStorageInfoRes recRes = new AllStorageInfoRes();
            recRes.setResult(404001);
            allStorageInfoResData.setData(recRes);
            return allStorageInfoResData;
        }
        // A normal reply is parsed without a try block, so any failure in jsonToBean reaches the
        // caller directly.
        return IotJsonUtils.jsonToBean(s, AllStorageInfoResData.class);
    }


    /**
     * The storage settings are serialized as the body. No session id is set, and parse failures
     * become DEVICE_ERROR.
     */
    public ResultRes setNvrStorageInfo(String nvrMac, SetNvrStorageInfoReq setNvrStorageInfoReq, String serverIp, Integer serverPort, Integer dms2Flag) {
        String reqName = MessageFormat.format("pu/{0}/setNvrStorageInfo", nvrMac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(reqName);
        req.setMsgContent(IotJsonUtils.beanToJsonString(setNvrStorageInfoReq));
        req.setNeed2n(false);
        req.setHost(serverIp);
        req.setPort(serverPort);
        req.setDmsFlag(dms2Flag);
        String s = baseService.sendRequestToRegGetStr(req);
        ResultRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, ResultRes.class);
        } catch (Exception e) {
            log.error("setNvrAlarmCnfReq error",e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }



    /**
     * The caller's JSON string is sent unchanged on the devmanage route, and the reply is read
     * into the general status model.
     */
    public GeneralDataStatusRes capAudioLoudness(String mac, String json) {
        String s = baseService.sendToDms2("devmanage/nvr/capAudioLoudness",mac,
                json,null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("capAudioLoudness error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }

    /**
     * Same pass-through pattern as capAudioLoudness, on the changeLogo route.
     */
    public GeneralDataStatusRes changeLogo(String mac, String json) {
        String s = baseService.sendToDms2("devmanage/nvr/changeLogo",mac,
                json,null);

        GeneralDataStatusRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(s, GeneralDataStatusRes.class);
        } catch (Exception e) {
            log.error("changeLogo error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        return resultRes;
    }



}
