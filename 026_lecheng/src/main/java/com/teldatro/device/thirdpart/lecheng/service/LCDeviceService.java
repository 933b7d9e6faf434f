/*
 * Wraps two device queries on the platform: per-channel online status, and the monthly recording
 * bitmap of one channel. Both public methods follow the same path: build a params map, attach it
 * to an LCBaseReq, pass it to sign, call the matching feign method for raw JSON, log it, parse it
 * with the shared Jackson mapper, then unpack the result. The two injected beans are the only
 * fields, and no per-request state is kept between calls.
 */
package com.teldatro.device.thirdpart.lecheng.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.thirdpart.lecheng.config.LCSysConfig;
import com.teldatro.device.thirdpart.lecheng.feign.LCBaseFeign;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseReq;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseRes;
import com.teldatro.device.thirdpart.lecheng.model.LCDeviceOnlineRes;
import com.teldatro.device.thirdpart.lecheng.model.LCRes;
import com.teldatro.device.thirdpart.lecheng.model.LCSysTemReq;
import com.teldatro.device.thirdpart.lecheng.util.LCSignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Calls the platform through LCBaseFeign with deviceId and token as params, signed with the
 * configured appId and appSecret. Each reply is parsed from JSON, and any result code other than
 * "0" becomes a CommonException.
 */
@Service
public class LCDeviceService {

    private static final Logger log = LoggerFactory.getLogger(LCDeviceService.class);

    @Resource
    private LCBaseFeign lcBaseFeign;

    @Resource
    private LCSysConfig lcSysConfig;

    /**
     * 调用判定设备是否在线
     *
     * @param deviceId 设备id
     * @param token    乐橙平台授权码
     * @return 返回设备在线通道
     */
    public Map<Integer, Integer> getDeviceOnline(String deviceId, String token) {

        // Key 0 holds the device status and every other key is a channel id. For example, onLine
        // "1" with channels 1→"1" and 2→"0" yields {0=1, 1=1, 2=0}.
        Map<Integer, Integer> resultMap = new HashMap<>();

        // 封装参数
        LCBaseReq<Map<String, String>> req = new LCBaseReq<>();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("token", token);
        req.setParams(params);
        // sign runs only after setParams, so LCSignUtils receives the finished params together
        // with the system block.
        sign(req);
        // 授权码不写入日志
        log.info("LC-deviceOnline接口请求参数：deviceId={}", deviceId);

        // 调用判定设备是否在线
        String responseJson = lcBaseFeign.deviceOnline(req);
        // The reply is logged in full, while the request log above leaves out the token.
        log.info("LC-deviceOnline接口返回结果：{}", responseJson);

        // JSON转Bean
        LCBaseRes<LCDeviceOnlineRes> baseRes = null;
        try {
            // The anonymous TypeReference keeps the generic type, so data deserializes into
            // LCDeviceOnlineRes instead of a plain map.
            baseRes = JsonUtils.objectMapper.readValue(responseJson, new TypeReference<LCBaseRes<LCDeviceOnlineRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            // The Jackson exception is only logged, and the caller sees just JSON_ERR.
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        // 拆解结果
        LCRes<LCDeviceOnlineRes> result = baseRes.getResult();
        String code = result.getCode();

        // StringUtils.equals is null-safe, so a reply with no code also fails this check and
        // throws.
        if (!StringUtils.equals("0", code)) {
            // The thrown message is the enum message with the platform's msg text appended
            // directly.
            throw new CommonException(ExceptionEnum.LC_ERROR, ExceptionEnum.LC_ERROR.getMessage() + result.getMsg());
        }

        LCDeviceOnlineRes data = result.getData();

        String onLine = data.getOnLine(); // 设备在线状态，以 0 为键存放
        // Integer.valueOf throws NumberFormatException, unwrapped, if onLine is null or not
        // numeric. The channel ids and states below are converted the same way.
        resultMap.put(0, Integer.valueOf(onLine));

        // 设备【通道】列表
        List<LCDeviceOnlineRes.Channel> channels = data.getChannels();
        // A null or empty channel list leaves the map holding only the device entry under key 0.
        if (channels != null && !channels.isEmpty()) {
            // If a channel id repeats, the later entry replaces the earlier one.
            for (LCDeviceOnlineRes.Channel item : channels) {
                // 通道id
                resultMap.put(Integer.valueOf(item.getChannelId()), Integer.valueOf(item.getOnLine()));
            }
        }

        return resultMap;
    }

    /**
     * 获取设备录像点位表
     *
     * @param deviceId  设备id
     * @param token     乐橙平台授权码
     * @param year      年
     * @param month     月
     * @param channelId 通道id
     */
    public String queryLocalRecordBitmap(String deviceId, String token, Integer year, Integer month, Integer channelId) {

        Map<String, String> resultMap = new HashMap<>();

        // 封装参数
        LCBaseReq<Map<String, Object>> req = new LCBaseReq<>();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("token", token);
        params.put("year", year);
        params.put("month", month);
        // channelId is sent as a string through concatenation, so null becomes "null", while year
        // and month stay Integer values in the params map.
        params.put("channelId", channelId + "");
        req.setParams(params);
        sign(req);
        // 授权码不写入日志
        log.info("LC-deviceOnline接口请求参数：deviceId={}, year={}, month={}, channelId={}", deviceId, year, month, channelId);

        // 查询设备录像点位表
        String responseJson = lcBaseFeign.queryLocalRecordBitmap(req);
        log.info("LC-deviceOnline接口返回结果：{}", responseJson);

        // JSON转Bean
        LCBaseRes<Map<String, String>> baseRes = null;
        try {
            // Here data is read as a plain string map, because only its bitmap entry is used.
            baseRes = JsonUtils.objectMapper.readValue(responseJson, new TypeReference<LCBaseRes<Map<String, String>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        // 拆解结果
        LCRes<Map<String, String>> result = baseRes.getResult();
        String code = result.getCode();

        if (!StringUtils.equals("0", code)) {
            throw new CommonException(ExceptionEnum.LC_ERROR, ExceptionEnum.LC_ERROR.getMessage() + result.getMsg());
        }

        Map<String, String> data = result.getData();

        // This returns null when the reply data has no bitmap key.
        return data.get("bitmap");
    }

    /**
     * Fills the system block with the configured appId and signs the request with the configured
     * appSecret.
     */
    private void sign(LCBaseReq<?> req) {
        // A new system block is built on every call, so requests never share one.
        LCSysTemReq system = new LCSysTemReq();
        system.setAppId(lcSysConfig.getAppId());
        req.setSystem(system);
        LCSignUtils.sign(req, lcSysConfig.getAppSecret());
    }
}
