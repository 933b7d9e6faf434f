/*
 * Relays configuration reads and writes for the unit whose MAC is passed in to a registration
 * server over a socket, and turns each string reply into a response bean with Jackson. Each method
 * fills a SocketBaseReq with the request name "pu/<mac>/<command>", a JSON body (an empty string
 * for reads), the target host and port, and fixed timeouts of 3000 ms for the response and 2000 ms
 * for the connect. It then calls BaseService.sendRequestToRegGetStr and parses the reply. The
 * methods share no state beyond the injected BaseService, so they need no call order. Only the
 * first two methods check for an empty or offline reply before parsing; in every method a Jackson
 * parse failure becomes a CommonException with JSON_ERR.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.thirdparty.ovoIot.model.Fr3GetAudioParamRes;
import com.teldatro.device.thirdparty.ovoIot.model.Fr3SetAudioParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.Fr3SetAudioParamsRes;
import com.teldatro.device.thirdparty.ovoIot.model.Pc8Model;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.thirdparty.ovoIot.model.SetClothesDetectReq;
import com.teldatro.device.thirdparty.ovoIot.model.SetPflowMultiCamCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.SocketBaseReq;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.req.PflowPeriodCompareLevelReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.ScanAlertReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetLEDStatusReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetPflowReidCfgReq;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import java.text.MessageFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class Pc8Service {

    /**
     * The only collaborator. Every method hands it a SocketBaseReq and gets back the raw reply
     * text, which this class then checks and parses.
     */
    @Autowired
    private BaseService baseService;

    /**
     * Serializes the whole list as a single JSON body. Unlike later methods, this one never sets
     * dmsFlag or need2n, so both keep whatever the SocketBaseReq(false) constructor leaves. For
     * example, nvrMac "AA11" gives the request name "pu/AA11/setPflowPeriodCompareLevel".
     */
    public ResultRes setPflowPeriodCompareLevel(String nvrMac, String upgradeServer, Integer upgradePort, List<PflowPeriodCompareLevelReq> req) {
        // MessageFormat places the MAC where {0} stands. A null MAC becomes the text "null" in the
        // name rather than throwing.
        String reqName = MessageFormat.format("pu/{0}/setPflowPeriodCompareLevel", nvrMac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        // StringUtils.isEmpty is true for both null and "". Either case fails fast with
        // RESULT_FAILED, so the parser below never sees a missing reply.
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        // This is a plain substring test on the raw reply, so "result=404001" anywhere in the text
        // counts. Running it before parsing makes that reply map to DEVICE_OFFLINE whether or not
        // the text is valid JSON.
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        try {
            // The anonymous TypeReference tells the mapper the target type. A
            // JsonProcessingException is replaced by JSON_ERR and its cause is not kept.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<ResultRes>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }



    /**
     * Uses the same empty and offline checks as the method above but also sets dmsFlag to 0.
     * Parsing goes through IotJsonUtils.jsonToBean instead of the mapper directly, so any parse
     * errors are handled by that helper and no JSON_ERR is thrown here.
     */
    public ResultRes setPflowReidCfg(String nvrMac, String upgradeServer, Integer upgradePort, SetPflowReidCfgReq mo) {
        String reqName = MessageFormat.format("pu/{0}/setPflowReidCfg", nvrMac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(mo));
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        if (StringUtils.isEmpty(s)) {
            throw new CommonException(ExceptionEnum.RESULT_FAILED);
        }
        if (s.contains("result=404001")) {
            throw new CommonException(ExceptionEnum.DEVICE_OFFLINE);
        }
        return IotJsonUtils.jsonToBean(s, ResultRes.class);
    }

    /**
     * 获取 PC8 获取多摄像机多通道设置参数
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public Dms2New1Res<SetPflowMultiCamCfgReq> getPflowMultiCamCfg(String mac,String upgradeServer,Integer upgradePort){
        // Read command: the body is an empty string and the reply payload is typed as
        // SetPflowMultiCamCfgReq. That is the same bean setPflowMultiCamCfg sends.
        String reqName = MessageFormat.format("pu/{0}/getPflowMultiCamCfg", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        // need2n false and dmsFlag 0 is the pairing used by every method from here down except
        // scanAlert, which sets dmsFlag to 1.
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        // From here on, replies are not checked for emptiness or the offline marker. An empty
        // string reaches readValue, which raises a JsonProcessingException and therefore JSON_ERR.
        // An offline reply is parsed like any other.
        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            // The TypeReference keeps the generic argument, so the payload inside Dms2New1Res is
            // bound to SetPflowMultiCamCfgReq.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<SetPflowMultiCamCfgReq>>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * 设置多摄像机多通道设置参数
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param req
     * @return
     */
    public Dms2New1Res setPflowMultiCamCfg(String mac,String upgradeServer,Integer upgradePort,SetPflowMultiCamCfgReq req){
        // Write counterpart of getPflowMultiCamCfg. The request bean is serialized into the body
        // and the reply is read as a raw Dms2New1Res.
        String reqName = MessageFormat.format("pu/{0}/setPflowMultiCamCfg", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            // Raw Dms2New1Res: no element type is given for its generic parameter. Callers
            // therefore get an untyped result wrapper.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * 设置 fr3 的 设置语音参数 置语音参数
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @param req
     * @return
     */
    public Fr3SetAudioParamsRes fr3SetAudioParams(String mac,String upgradeServer,Integer upgradePort, Fr3SetAudioParamsReq req){
        // Sends the serialized audio parameters and parses the reply into Fr3SetAudioParamsRes,
        // not a Dms2New1Res wrapper.
        String reqName = MessageFormat.format("pu/{0}/fr3SetAudioParams", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Fr3SetAudioParamsRes>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * 获取 fr3 的 语音参数
     * @param mac
     * @param upgradeServer
     * @param upgradePort
     * @return
     */
    public Fr3GetAudioParamRes fr3GetAudioParams(String mac,String upgradeServer,Integer upgradePort){
        // Empty-body read whose reply is parsed straight into Fr3GetAudioParamRes. Its only
        // transport difference from fr3SetAudioParams is the missing body.
        String reqName = MessageFormat.format("pu/{0}/fr3GetAudioParams", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Fr3GetAudioParamRes>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * The reply payload is typed as the nested Pc8Model.GetMultiAutoPassLinesModel.
     * setMultiAutoPassLines takes that same type, so a fetched value can be edited and sent back.
     */
    public Dms2New1Res<Pc8Model.GetMultiAutoPassLinesModel> getMultiAutoPassLines(String mac,String upgradeServer,Integer upgradePort){
        String reqName = MessageFormat.format("pu/{0}/getMultiAutoPassLines", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<Pc8Model.GetMultiAutoPassLinesModel>>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * Returns the payload as SetClothesDetectReq, the bean setClothesDetect builds, so a read and
     * a later write share one shape.
     */
    public Dms2New1Res<SetClothesDetectReq> getClothesDetect(String mac, String upgradeServer, Integer upgradePort){
        String reqName = MessageFormat.format("pu/{0}/getClothesDetect", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent("");
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res<SetClothesDetectReq>>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * The only method that sets dmsFlag to 1. The command segment of the request name starts with
     * an uppercase "S", unlike the other commands.
     */
    public Dms2New1Res scanAlert(String mac,String upgradeServer,Integer upgradePort, ScanAlertReq req){
        String reqName = MessageFormat.format("pu/{0}/ScanAlert", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        // dmsFlag is 1 here but 0 for every other method that sets it, which makes this the one
        // request sent with a different flag value.
        socketBaseReq.setDmsFlag(1);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * Sends a GetMultiAutoPassLinesModel as the body and reads back only the raw Dms2New1Res. Any
     * updated line settings must be fetched again with getMultiAutoPassLines.
     */
    public Dms2New1Res setMultiAutoPassLines(String mac,String upgradeServer,Integer upgradePort,Pc8Model.GetMultiAutoPassLinesModel req){
        String reqName = MessageFormat.format("pu/{0}/setMultiAutoPassLines", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * Serializes SetLEDStatusReq into the body. Otherwise the transport settings and raw-wrapper
     * parsing are the same as setMultiAutoPassLines.
     */
    public Dms2New1Res setLEDStatus(String mac,String upgradeServer,Integer upgradePort,SetLEDStatusReq req){
        String reqName = MessageFormat.format("pu/{0}/setLEDStatus", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }

    /**
     * Takes the flag before the server and port, an argument order that differs from the other
     * methods. Callers passing positional arguments must follow it. The method builds the request
     * bean itself instead of receiving one.
     */
    public Dms2New1Res setClothesDetect(String mac, Boolean clothesDetect,String upgradeServer,Integer upgradePort){
        String reqName = MessageFormat.format("pu/{0}/setClothesDetect", mac);

        SocketBaseReq socketBaseReq = new SocketBaseReq(false);
        SetClothesDetectReq req = new SetClothesDetectReq();
        // The Boolean goes into the bean as given, null included. What the body then carries for
        // null depends on IotJsonUtils.beanToJsonString.
        req.setClothesDetect(clothesDetect);

        socketBaseReq.setRequestName(reqName);
        socketBaseReq.setMsgContent(IotJsonUtils.beanToJsonString(req));
        socketBaseReq.setHost(upgradeServer);
        socketBaseReq.setPort(upgradePort);
        socketBaseReq.setRespTimeout(3000);
        socketBaseReq.setConnectTimeout(2000);
        socketBaseReq.setNeed2n(false);
        socketBaseReq.setDmsFlag(0);

        String s = baseService.sendRequestToRegGetStr(socketBaseReq);
        try {
            // Parsed as a raw Dms2New1Res, like the other setters. An empty reply or one that is
            // not JSON ends as JSON_ERR rather than RESULT_FAILED or DEVICE_OFFLINE.
            return IotJsonUtils.objectMapper.readValue(s, new TypeReference<Dms2New1Res>() {
            });
        } catch (JsonProcessingException e) {
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }



}
