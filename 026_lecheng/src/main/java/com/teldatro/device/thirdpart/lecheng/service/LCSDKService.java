/*
 * Wraps calls to a camera cloud service. Each public method fills a params object, wraps it in an
 * LCBaseReq envelope and signs it with sign. It then sends it through the matching lcBaseFeign
 * method, parses the raw JSON reply into an LCBaseRes of the expected data type and unwraps
 * result.data. Failures are handled in several ways: most methods throw CommonException (JSON_ERR,
 * LC_ERROR or DEVICE_ERROR), a few return a false or null flag, and some return the data without
 * checking the result code. createLiveHls chains a query, a create and a second query, and reports
 * failure by returning null. The only state held is the two injected clients, so calls do not
 * affect each other.
 */
package com.teldatro.device.thirdpart.lecheng.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.constant.StringConstant;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.thirdpart.lecheng.feign.LCBaseFeign;
import com.teldatro.device.thirdpart.lecheng.model.BindDeviceLiveReq;
import com.teldatro.device.thirdpart.lecheng.model.BindDeviceLiveRes;
import com.teldatro.device.thirdpart.lecheng.model.ControlMovePTZReq;
import com.teldatro.device.thirdpart.lecheng.model.CreateDeviceFlvLiveReq;
import com.teldatro.device.thirdpart.lecheng.model.CreateDeviceFlvLiveRes;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSdcardStatusReq;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSdcardStatusRes;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSnapReq;
import com.teldatro.device.thirdpart.lecheng.model.DeviceSnapRes;
import com.teldatro.device.thirdpart.lecheng.model.DeviceStorageRes;
import com.teldatro.device.thirdpart.lecheng.model.GetLiveStreamInfoReq;
import com.teldatro.device.thirdpart.lecheng.model.GetLiveStreamInfoRes;
import com.teldatro.device.thirdpart.lecheng.model.LCAccessTokenRes;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseReq;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseRes;
import com.teldatro.device.thirdpart.lecheng.model.LCDeviceOnlineRes;
import com.teldatro.device.thirdpart.lecheng.model.LCKitTokenRes;
import com.teldatro.device.thirdpart.lecheng.model.LCListDeviceDetailsByIdsReq;
import com.teldatro.device.thirdpart.lecheng.model.LCListDeviceDetailsByIdsRes;
import com.teldatro.device.thirdpart.lecheng.model.LCRes;
import com.teldatro.device.thirdpart.lecheng.model.LCSysTemReq;
import com.teldatro.device.thirdpart.lecheng.model.ListDeviceDetailsByPageReq;
import com.teldatro.device.thirdpart.lecheng.model.ListDeviceDetailsByPageRes;
import com.teldatro.device.thirdpart.lecheng.model.QueryLocalRecordsReq;
import com.teldatro.device.thirdpart.lecheng.model.QueryLocalRecordsRes;
import com.teldatro.device.thirdpart.lecheng.model.SetDeviceAuthStatusReq;

import java.text.MessageFormat;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Spring service bean with no mutable fields beyond the injected clients, so one instance serves
 * concurrent callers; every request gets its own envelope, nonce and timestamp.
 */
@Service
public class LCSDKService {

    private static final Logger log = LoggerFactory.getLogger(LCSDKService.class);

    /**
     * Each method on this client takes a signed LCBaseReq and returns the response body as a raw
     * String, which the callers here parse themselves with JsonUtils.objectMapper.
     */
    @Autowired
    private LCBaseFeign lcBaseFeign;
    /**
     * Used only by setDeviceSnap, to poll the returned snapshot address until it answers with a
     * 2xx status.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Returns online flags keyed by position: key 0 is the device itself, other keys are channel
     * ids parsed to Integer. Example: onLine "1" and channels [{channelId "1", onLine "0"}] give
     * {0=1, 1=0}. A non-"0" result code throws LC_ERROR and a JSON parse failure throws JSON_ERR.
     */
    public Map<Integer, Integer> getDeviceOnline(String deviceId, String token, String appSecret, String appId) {
        Map<Integer, Integer> resultMap = new HashMap<>();

        LCBaseReq<Map<String, String>> req = new LCBaseReq<>();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("token", token);
        req.setParams(params);

        sign(req, appSecret, appId);
        log.info("LC-deviceOnline接口请求参数：{}", JsonUtils.beanToJsonStringForLog(req));
        // The reply comes back as unparsed text so it can be logged verbatim before Jackson binds
        // it to the generic TypeReference below.
        String s = lcBaseFeign.deviceOnline(req);

        log.info("LC-deviceOnline接口返回结果：{}", s);

        LCBaseRes<LCDeviceOnlineRes> baseRes = null;
        try {
            // The anonymous TypeReference subclass keeps the generic argument LCDeviceOnlineRes at
            // runtime, so Jackson binds result.data to that type instead of a plain map.
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<LCDeviceOnlineRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<LCDeviceOnlineRes> result = baseRes.getResult();
        String code = result.getCode();
        // StringUtils.equals is null-safe, so a missing code counts as a failure just like any
        // non-"0" code.
        if (!StringUtils.equals("0", code)) {
            log.error("lc_ERR:{}", result);
            throw new CommonException(ExceptionEnum.LC_ERROR);
        }
        LCDeviceOnlineRes data = result.getData();

        // Integer.valueOf throws NumberFormatException when onLine is null or not a decimal
        // number; that exception is not caught here.
        String onLine = data.getOnLine();
        // 0:设备，1：通道1，2：通道2，3：通道3，4：通道4，以此类推
        resultMap.put(0, Integer.valueOf(onLine));
        // A null or empty channel list leaves only the device entry. Channels are put in list
        // order, so a duplicate channel id keeps the last entry's value, and a channel id that
        // parses to 0 replaces the device flag.
        List<LCDeviceOnlineRes.Channel> channels = data.getChannels();
        if (channels != null && !channels.isEmpty()) {
            for (LCDeviceOnlineRes.Channel item : channels) {
                resultMap.put(
                        Integer.valueOf(item.getChannelId()),
                        Integer.valueOf(item.getOnLine())
                );
            }
        }
        return resultMap;
    }

    /**
     * Returns the "bitmap" string from the month record bitmap for one device channel. year and
     * month go into the params as numbers, while channelId goes in as text.
     */
    public String queryLocalRecordBitmap(String deviceId, String token, Integer year, Integer month, Integer channelId, String appSecret, String appId) {

        LCBaseReq<Map<String, Object>> req = new LCBaseReq<>();

        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("token", token);
        params.put("year", year);
        params.put("month", month);
        // String concatenation turns a null channelId into the literal text "null" rather than
        // failing here.
        params.put("channelId", channelId + "");
        req.setParams(params);

        sign(req, appSecret, appId);
        log.info("LC-deviceOnline接口请求参数：{}", JsonUtils.beanToJsonStringForLog(req));
        String s = lcBaseFeign.queryLocalRecordBitmap(req);

        log.info("LC-deviceOnline接口返回结果：{}", s);

        LCBaseRes<Map<String, String>> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<Map<String, String>>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<Map<String, String>> result = baseRes.getResult();
        String code = result.getCode();
        if (!StringUtils.equals("0", code)) {
            log.error("lc_ERR:{}", result);
            throw new CommonException(ExceptionEnum.LC_ERROR);
        }
        Map<String, String> data = result.getData();
        // Returns null when the data map has no "bitmap" key. If data itself is absent, the call
        // fails with a NullPointerException.
        return data.get("bitmap");
    }

    /**
     * Requests a kit token for one device channel and returns the parsed data object. A non-"0"
     * code throws LC_ERROR.
     */
    public LCKitTokenRes getKitToken(String deviceId, Integer channelId, String token, String appSecret, String appId) {
        LCBaseReq<Map<String, String>> req = new LCBaseReq<>();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // type is always sent as "0"; callers have no parameter to choose another value.
        params.put("type", "0");
        params.put("token", token);
        params.put("channelId", channelId + "");
        req.setParams(params);

        sign(req, appSecret, appId);
        log.info("LC-getKitToken接口请求参数：{}", JsonUtils.beanToJsonStringForLog(req));
        String s = lcBaseFeign.getKitToken(req);
        log.info("LC-getKitToken接口返回参数：{}", s);
        LCBaseRes<LCKitTokenRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<LCKitTokenRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<LCKitTokenRes> result = baseRes.getResult();
        String code = result.getCode();
        if (!StringUtils.equals("0", code)) {
            log.error("lc_ERR:{}", result);
            throw new CommonException(ExceptionEnum.LC_ERROR);
        }
        return result.getData();
    }


    /**
     * Fills the envelope's system block and id. The MD5 signature covers only time, nonce and
     * appSecret, not the params, so sign may be called before or after params are set but must run
     * before each send.
     */
    private void sign(LCBaseReq req, String appSecret, String appId) {
        // Seconds since the epoch, not milliseconds; the same value goes into both the signature
        // text and system.time, so the two always match.
        Long time = Instant.now().getEpochSecond();
        String nonce = UUID.randomUUID().toString();
        // time is passed as a String on purpose. MessageFormat would format a Long with locale
        // grouping, so 1234567890 would become "1,234,567,890" and the signature would no longer
        // match the time field.
        String SIGN_TEMPLATE = MessageFormat.format("time:{0},nonce:{1},appSecret:{2}", time.toString(), nonce, appSecret);
        // md5Hex yields 32 lowercase hex characters; a fresh random nonce makes each signature
        // unique even within the same second.
        String sign = DigestUtils.md5Hex(SIGN_TEMPLATE);
        LCSysTemReq system = new LCSysTemReq();
        system.setSign(sign);
        system.setAppId(appId);
        system.setTime(time);
        system.setNonce(nonce);
        req.setSystem(system);

        // Reuses the request id from the logging MDC so log lines on both sides can be correlated;
        // when none is set (empty or null), a random UUID is used instead.
        String requestId = MDC.get(StringConstant.REQUEST_ID);
        if (StringUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
        }

        req.setId(requestId);
    }


    /**
     * Fetches an access token and returns the whole parsed response, without checking result.code;
     * callers must check the code and data themselves. Only a JSON parse failure throws, as
     * JSON_ERR.
     */
    public LCBaseRes<LCAccessTokenRes> getLCAccessToken(String appSecret, String appId) {
        LCBaseReq<HashMap<String, Objects>> req = new LCBaseReq<>();
        // An empty map is set instead of leaving params unset, so the envelope always carries a
        // params object.
        req.setParams(new HashMap<>());
        sign(req, appSecret, appId);

        log.info("lcBaseFeign.getAccessToken请求参数：{}", JsonUtils.beanToJsonStringForLog(req));

        String accessToken = lcBaseFeign.getAccessToken(req);
        log.info("lcBaseFeign.getAccessToken返回：{}", JsonUtils.beanToJsonStringForLog(accessToken));
        try {
            return JsonUtils.objectMapper.readValue(accessToken, new TypeReference<LCBaseRes<LCAccessTokenRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }


    /**
     * Sends the caller's request object unchanged as params and returns result.data. A non-"0"
     * code throws LC_ERROR.
     */
    public LCListDeviceDetailsByIdsRes listDeviceDetailsByIds(LCListDeviceDetailsByIdsReq req, String appSecret, String appId) {
        LCBaseReq<LCListDeviceDetailsByIdsReq> param = new LCBaseReq<>();
        param.setParams(req);

        sign(param, appSecret, appId);

        log.info("lcBaseFeign.listDeviceDetailsByIds：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.listDeviceDetailsByIds(param);
        log.info("lcBaseFeign.listDeviceDetailsByIds：{}", s);
        LCBaseRes<LCListDeviceDetailsByIdsRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<LCListDeviceDetailsByIdsRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<LCListDeviceDetailsByIdsRes> result = baseRes.getResult();
        String code = result.getCode();
        if (!StringUtils.equals("0", code)) {
            log.error("lc_ERR:{}", result);
            throw new CommonException(ExceptionEnum.LC_ERROR);
        }
        return result.getData();
    }

    /**
     * Returns an FLV live address. For type "realTime" an existing stream is looked up first and
     * reused; otherwise, or when that lookup yields no flv address, a new stream is created. Any
     * other type value always goes straight to create.
     */
    public CreateDeviceFlvLiveRes createDeviceFlvLive(CreateDeviceFlvLiveReq req, String appSecret, String appId) {
        LCBaseReq<CreateDeviceFlvLiveReq> param = new LCBaseReq<>();
        param.setParams(req);

        if (StringUtils.equals("realTime", req.getType())) {
            // This log line runs before sign, so on the first call it shows the params without the
            // system block and id.
            log.info("lcBaseFeign.queryDeviceFlvLive：{}", JsonUtils.beanToJsonStringForLog(param));
            sign(param, appSecret, appId);
            String query = lcBaseFeign.queryDeviceFlvLive(param);
            log.info("lcBaseFeign.queryDeviceFlvLive：{}", query);
            LCBaseRes<CreateDeviceFlvLiveRes> queryRes = null;
            try {
                queryRes = JsonUtils.objectMapper.readValue(query, new TypeReference<LCBaseRes<CreateDeviceFlvLiveRes>>() {
                });
            } catch (JsonProcessingException e) {
                log.error(LogUtil.getStackTraceInfo(e));
                throw new CommonException(ExceptionEnum.JSON_ERR);
            }
            // The lookup's result code is not checked; reuse happens only when data exists and flv
            // is non-empty. A null result, null data or empty flv all fall through to create,
            // while a JSON parse failure throws JSON_ERR.
            if (queryRes.getResult() != null && queryRes.getResult().getData() != null) {
                CreateDeviceFlvLiveRes data = queryRes.getResult().getData();
                if (StringUtils.isNotEmpty(data.getFlv())) {
                    return data;
                }
            }
        }


        log.info("lcBaseFeign.createDeviceFlvLive：{}", JsonUtils.beanToJsonStringForLog(param));

        // Signing again replaces the system block and id set for the lookup, giving the create
        // call its own timestamp and nonce.
        sign(param, appSecret, appId);

        String s = lcBaseFeign.createDeviceFlvLive(param);
        log.info("lcBaseFeign.createDeviceFlvLive：{}", s);
        LCBaseRes<CreateDeviceFlvLiveRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<CreateDeviceFlvLiveRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<CreateDeviceFlvLiveRes> result = baseRes.getResult();
        String code = result.getCode();
        if (!StringUtils.equals("0", code)) {
            log.error("lc_ERR:{}", result);
            throw new CommonException(ExceptionEnum.LC_ERROR);
        }
        return result.getData();
    }

    /**
     * 创建直播hls流：
     * 1. 首先尝试查询直播流信息（第一次查询）
     * 2. 如果查询不到，创建直播流
     * 3. 创建成功后再次查询（第二次查询）
     * 4. 添加详细的耗时监控日志
     */
    public BindDeviceLiveRes.StreamsDTO createLiveHls(BindDeviceLiveReq req, String appSecret, String appId) {
        // callId combines the start time in milliseconds and the thread id to tag every log line
        // of one call, including those from the two helpers below.
        long startTime = System.currentTimeMillis();
        String callId = "call_" + startTime + "_" + Thread.currentThread().getId();
        
        log.info("[{}] ====== 开始调用 createLiveHls 方法 ======", callId);
        log.info("[{}] 请求参数: streamId={}, deviceId={}, channelId={}, appId={}", 
            callId, req.getStreamId(), req.getDeviceId(), req.getChannelId(), appId);
        
        // 第一次尝试查询直播流
        BindDeviceLiveRes.StreamsDTO queryResult = queryLiveStream(req, appSecret, appId, callId);
        
        // A first hit skips creation entirely; both helpers catch their own errors, so this method
        // never throws for remote failures and reports them only as null.
        if (queryResult != null) {
            long totalTime = System.currentTimeMillis() - startTime;
            log.info("[{}] ====== createLiveHls 方法调用完成 (第一次查询命中) ====== 总耗时: {}ms", callId, totalTime);
            return queryResult;
        }
        
        log.info("[{}] 第一次查询未命中，开始创建直播流", callId);
        
        // 查询未命中，创建直播流
        boolean createSuccess = createLiveStream(req, appSecret, appId, callId);
        
        // A failed create ends the call with null without a second query.
        if (!createSuccess) {
            long totalTime = System.currentTimeMillis() - startTime;
            log.warn("[{}] 创建直播流失败，返回null，总耗时: {}ms", callId, totalTime);
            return null;
        }
        log.info("[{}] 创建直播流成功，进行第二次查询", callId);
        // 创建成功后再次查询
        BindDeviceLiveRes.StreamsDTO finalResult = queryLiveStream(req, appSecret, appId, callId);
        
        // The second query uses the same request, so it matches the stream by the same streamId
        // the create call sent.
        if (finalResult != null) {
            long totalTime = System.currentTimeMillis() - startTime;
            log.info("[{}] ====== createLiveHls 方法调用完成 (第二次查询命中) ====== 总耗时: {}ms", callId, totalTime);
            return finalResult;
        } else {
            long totalTime = System.currentTimeMillis() - startTime;
            log.warn("[{}] 创建成功后第二次查询仍未命中，返回null，总耗时: {}ms", callId, totalTime);
            return null;
        }
    }
    
    /**
     * 查询直播流信息
     */
    private BindDeviceLiveRes.StreamsDTO queryLiveStream(BindDeviceLiveReq req, String appSecret, String appId, String callId) {
        // Returns a result only when result.code is "0" and at least one stream has the requested
        // streamId and status "0" or "1"; in every other case it returns null. Any exception,
        // including a missing result or streams list, is caught, logged and turned into null.
        long queryStartTime = System.currentTimeMillis();
        try {
            log.info("[{}] 开始查询直播流信息, 耗时监控开始", callId);
            
            GetLiveStreamInfoReq getLiveStreamInfoReq = new GetLiveStreamInfoReq();
            getLiveStreamInfoReq.setDeviceId(req.getDeviceId());
            getLiveStreamInfoReq.setChannelId(req.getChannelId());
            getLiveStreamInfoReq.setToken(req.getToken());

            LCBaseReq<GetLiveStreamInfoReq> param = new LCBaseReq<>();
            param.setParams(getLiveStreamInfoReq);

            sign(param, appSecret, appId);
            log.info("[{}] lcBaseFeign.getLiveStreamInfo req:{}", callId, JsonUtils.beanToJsonStringForLog(param));
            
            String liveStreamInfo = lcBaseFeign.getLiveStreamInfo(param);
            
            long queryEndTime = System.currentTimeMillis();
            log.info("[{}] lcBaseFeign.getLiveStreamInfo res:{}, 查询耗时: {}ms", 
                callId, JsonUtils.beanToJsonStringForLog(liveStreamInfo), queryEndTime - queryStartTime);
            
            LCBaseRes<GetLiveStreamInfoRes> liveStreamInfoResLCBaseRes = null;
            try {
                liveStreamInfoResLCBaseRes = JsonUtils.objectMapper.readValue(liveStreamInfo, new TypeReference<LCBaseRes<GetLiveStreamInfoRes>>() {
                });
            } catch (JsonProcessingException e) {
                log.error("[{}] 查询直播流信息JSON解析失败:{}", callId, LogUtil.getStackTraceInfo(e));
                return null;
            }
            
            // A missing result object raises a NullPointerException here, which the outer catch
            // turns into a null return.
            String code = liveStreamInfoResLCBaseRes.getResult().getCode();
            log.info("[{}] 查询直播流返回码: {}", callId, code);
            
            if (StringUtils.equals(code, "0")) {
                GetLiveStreamInfoRes data = liveStreamInfoResLCBaseRes.getResult().getData();
                List<GetLiveStreamInfoRes.StreamsDTO> streams = data.getStreams();
                
                log.info("[{}] 查询到 {} 个流信息", callId, streams.size());
                
                // Holds at most two addresses, under the keys "https" and "http"; when several
                // streams match, later ones overwrite earlier ones under the same key.
                Map<String, String> hlsMap = new HashMap<>();
                for (GetLiveStreamInfoRes.StreamsDTO item : streams) {
                    String status = item.getStatus();
                    Integer itemStreamId = item.getStreamId();
                    
                    log.info("[{}] 流信息: streamId={}, status={}", callId, itemStreamId, status);
                    
                    if (Objects.equals(itemStreamId, req.getStreamId())) {
                        // Only status "0" or "1" qualifies; streams with any other status are
                        // logged above but ignored.
                        if (Objects.equals(status, "0") || Objects.equals(status, "1")) {
                            String hls = item.getHls();
                            // Addresses starting with "https" go under "https"; everything else,
                            // including a plain "http" address, goes under "http". Example:
                            // matching addresses beginning "https" and "http" fill both keys.
                            if (hls.startsWith("https")) {
                                hlsMap.put("https", hls);
                            } else {
                                hlsMap.put("http", hls);
                            }
                        }
                    }
                }
                
                // No stream passed both filters, so the caller sees a miss and may go on to create
                // one.
                if (CollectionUtils.isEmpty(hlsMap)) {
                    log.info("[{}] 查询未找到匹配的流信息", callId);
                    return null;
                }
                
                // The https address goes into coverUrl and the http address into hls, so either
                // field is null when only one kind matched.
                BindDeviceLiveRes.StreamsDTO res = new BindDeviceLiveRes.StreamsDTO();
                res.setCoverUrl(hlsMap.get("https"));
                res.setStreamId(req.getStreamId());
                res.setHls(hlsMap.get("http"));
                
                log.info("[{}] 查询成功，找到匹配的流信息，返回结果: streamId={}, hls={}", 
                    callId, res.getStreamId(), res.getHls());
                return res;
            } else {
                log.warn("[{}] 查询直播流信息返回错误码:{}", callId, code);
            }
        } catch (Exception e) {
            // Catching Exception here covers Feign call failures and missing fields alike, so the
            // caller only ever sees null.
            log.error("[{}] 查询直播流信息失败:{}", callId, LogUtil.getStackTraceInfo(e));
        }
        
        return null;
    }
    
    /**
     * 创建直播流
     */
    private boolean createLiveStream(BindDeviceLiveReq req, String appSecret, String appId, String callId) {
        // Returns true only when the bind call answers with code "0". A parse failure, another
        // code, or any exception (including a missing result) yields false instead of throwing.
        long createStartTime = System.currentTimeMillis();
        
        try {
            log.info("[{}] 开始创建直播流信息, 耗时监控开始", callId);
            
            LCBaseReq<BindDeviceLiveReq> param = new LCBaseReq<>();
            // The caller's whole BindDeviceLiveReq is sent as params, unlike the query, which
            // copies only deviceId, channelId and token.
            param.setParams(req);
            
            sign(param, appSecret, appId);
            log.info("[{}] lcBaseFeign.bindDeviceLive req:{}", callId, JsonUtils.beanToJsonStringForLog(param));
            
            String s = lcBaseFeign.bindDeviceLive(param);
            
            long createEndTime = System.currentTimeMillis();
            log.info("[{}] lcBaseFeign.bindDeviceLive res:{}, 创建耗时: {}ms", 
                callId, JsonUtils.beanToJsonStringForLog(s), createEndTime - createStartTime);
            
            LCBaseRes<BindDeviceLiveRes> queryRes = null;
            try {
                queryRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<BindDeviceLiveRes>>() {
                });
            } catch (JsonProcessingException e) {
                log.error("[{}] 创建直播流JSON解析失败:{}", callId, LogUtil.getStackTraceInfo(e));
                return false;
            }
            
            String code = queryRes.getResult().getCode();
            log.info("[{}] 创建直播流返回码: {}", callId, code);
            
            if (StringUtils.equals(code, "0")) {
                log.info("[{}] 创建直播流成功", callId);
                return true;
            } else {
                log.error("[{}] 创建直播流返回错误码:{}", callId, code);
                return false;
            }
        } catch (Exception e) {
            log.error("[{}] 创建直播流失败:{}", callId, LogUtil.getStackTraceInfo(e));
            return false;
        }
    }

    /**
     * Returns one page of device details. pageNum is widened to Long for the request; a null
     * pageNum or pageSize fails on unboxing before any call is made.
     */
    public ListDeviceDetailsByPageRes listDeviceDetailsByPage(Integer pageNum, Integer pageSize, String source, String token, String appSecret, String appId) {
        ListDeviceDetailsByPageReq req = new ListDeviceDetailsByPageReq();
        req.setPageSize(pageSize);
        req.setPage(Long.valueOf(pageNum));
        req.setToken(token);
        req.setSource(source);

        LCBaseReq<ListDeviceDetailsByPageReq> param = new LCBaseReq<>();
        param.setParams(req);

        sign(param, appSecret, appId);
        log.info("lcBaseFeign.listDeviceDetailsByPage：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.listDeviceDetailsByPage(param);
        log.info("lcBaseFeign.listDeviceDetailsByPage：{}", s);
        LCBaseRes<ListDeviceDetailsByPageRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<ListDeviceDetailsByPageRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        // The result code is not checked, so an error reply returns its data (possibly null)
        // instead of throwing; only a parse failure throws JSON_ERR.
        return baseRes.getResult().getData();
    }

    /**
     * Lists local records of every type between startTime and endTime, up to count, for one device
     * channel. channelId is converted with toString, so a null value throws before the request is
     * built.
     */
    public List<QueryLocalRecordsRes.RecordsDTO> queryLocalRecords(String deviceId, Integer channelId, String startTime, String endTime, String token, String appSecret, String appId, Integer count) {
        QueryLocalRecordsReq req = new QueryLocalRecordsReq();
        req.setDeviceId(deviceId);
        req.setChannelId(channelId.toString());
        req.setBeginTime(startTime);
        req.setEndTime(endTime);
        // The record type is always "All"; callers cannot narrow it.
        req.setType("All");
        req.setCount(count);
        req.setToken(token);

        LCBaseReq<QueryLocalRecordsReq> param = new LCBaseReq<>();
        param.setParams(req);

        sign(param, appSecret, appId);
        log.info("lcBaseFeign.queryLocalRecords：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.queryLocalRecords(param);
        log.info("lcBaseFeign.queryLocalRecords：{}", s);
        LCBaseRes<QueryLocalRecordsRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<QueryLocalRecordsRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        // The result code is not checked here; a reply without result or data fails with a
        // NullPointerException rather than a CommonException.
        LCRes<QueryLocalRecordsRes> result = baseRes.getResult();
        QueryLocalRecordsRes data = result.getData();
        return data.getRecords();
    }


    /**
     * Sends a pan-tilt-zoom move for one channel and reports success as a Boolean. Both channelId
     * and duration are sent as text, so a null value for either throws before sending.
     */
    public Boolean controlMovePTZ(String deviceId, Integer channelId, String operation, Integer duration, String token, String appSecret, String appId) {
        ControlMovePTZReq req = new ControlMovePTZReq();
        req.setDeviceId(deviceId);
        req.setChannelId(channelId.toString());
        req.setOperation(operation);
        req.setDuration(duration.toString());
        req.setToken(token);

        LCBaseReq<ControlMovePTZReq> param = new LCBaseReq<>();
        param.setParams(req);

        sign(param, appSecret, appId);
        log.info("lcBaseFeign.controlMovePTZ：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.controlMovePTZ(param);
        log.info("lcBaseFeign.controlMovePTZ：{}", s);
        // Parsed as a raw LCBaseRes because only result.code is read; the data type of the reply
        // does not matter here.
        LCBaseRes baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        LCRes result = baseRes.getResult();
        // A reply with no result object counts as failure instead of an exception. Otherwise true
        // only for code "0".
        if (result == null) {
            return false;
        }
        return StringUtils.equals("0", result.getCode());
    }

    /**
     * Asks the cloud for a snapshot and returns its URL. It then probes that URL so the picture is
     * more likely to be fetchable by the time the caller uses it. A missing result or data throws
     * DEVICE_ERROR; the result code itself is not checked.
     */
    public String setDeviceSnap(String deviceId, Integer channelId, String token, String appSecret, String appId) {
        DeviceSnapReq req = new DeviceSnapReq();
        req.setDeviceId(deviceId);
        req.setChannelId(channelId.toString());
        req.setToken(token);

        LCBaseReq<DeviceSnapReq> param = new LCBaseReq<>();
        param.setParams(req);

        sign(param, appSecret, appId);
        log.info("lcBaseFeign.setDeviceSnapEnhanced：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.setDeviceSnapEnhanced(param);
        log.info("lcBaseFeign.setDeviceSnapEnhanced：{}", s);
        LCBaseRes<DeviceSnapRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<DeviceSnapRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        LCRes<DeviceSnapRes> result = baseRes.getResult();
        if (result == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        DeviceSnapRes data = result.getData();
        if (data == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        // 轮询等待抓图资源可访问
        for (int i = 0; i <= 4; i++) {
            // Up to five GET attempts (i from 0 to 4). The first 2xx answer breaks out before
            // sleeping. A non-2xx answer or an exception is logged and followed by a 500 ms pause,
            // so full failure adds about 2.5 s of sleep.
            try {
                ResponseEntity<String> forEntity = restTemplate.getForEntity(data.getUrl(), String.class);
                HttpStatusCode statusCode = forEntity.getStatusCode();
                if (statusCode.is2xxSuccessful()) {
                    break;
                }
                log.warn("乐橙图片资源获取失败：{}",JsonUtils.beanToJsonStringForLog(forEntity));
            }catch (Exception e){
                log.error("乐橙图片资源获取失败：{}",LogUtil.getStackTraceInfo(e));
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt during the pause aborts the whole method with a RuntimeException
                // instead of returning the URL.
                throw new RuntimeException(e);
            }
        }

        // The URL is returned whether or not any probe succeeded; the loop only delays, it never
        // fails the call.
        return data.getUrl();
    }

    /**
     * Reads storage information for a device using the same request type as the SD card status
     * call. A missing result or data throws DEVICE_ERROR; the result code is not checked, so an
     * error reply with data still returns it.
     */
    public DeviceStorageRes deviceStorage(String deviceId,String token,String appSecret,String appId){
        DeviceSdcardStatusReq req = new DeviceSdcardStatusReq();
        req.setDeviceId(deviceId);
        req.setToken(token);
        LCBaseReq<DeviceSdcardStatusReq> param = new LCBaseReq<>();
        param.setParams(req);
        sign(param, appSecret, appId);
        log.info("lcBaseFeign.deviceStorage：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.deviceStorage(param);
        log.info("lcBaseFeign.deviceStorage：{}", s);
        LCBaseRes<DeviceStorageRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<DeviceStorageRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }

        LCRes<DeviceStorageRes> result = baseRes.getResult();
        if (result == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        DeviceStorageRes data = result.getData();
        if (data == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return data;
    }

    /**
     * Same request and checks as deviceStorage, but calls the SD card status endpoint and parses
     * into DeviceSdcardStatusRes.
     */
    public DeviceSdcardStatusRes deviceSdcardStatus(String deviceId,String token,String appSecret,String appId){
        DeviceSdcardStatusReq req = new DeviceSdcardStatusReq();
        req.setDeviceId(deviceId);
        req.setToken(token);
        LCBaseReq<DeviceSdcardStatusReq> param = new LCBaseReq<>();
        param.setParams(req);
        sign(param, appSecret, appId);
        log.info("lcBaseFeign.deviceSdcardStatus：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.deviceSdcardStatus(param);
        log.info("lcBaseFeign.deviceSdcardStatus：{}", s);
        LCBaseRes<DeviceSdcardStatusRes> baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes<DeviceSdcardStatusRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes<DeviceSdcardStatusRes> result = baseRes.getResult();
        if (result == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        DeviceSdcardStatusRes data = result.getData();
        if (data == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return data;
    }

    /**
     * Applies one status value to every device in deviceList in a single call. A missing result
     * throws DEVICE_ERROR and a parse failure throws JSON_ERR.
     */
    public Boolean setDeviceAuthStatus(String token, String appSecret, String appId, List<SetDeviceAuthStatusReq.DeviceListDTO> deviceList, String status) {
        SetDeviceAuthStatusReq req = new SetDeviceAuthStatusReq();
        req.setStatus(status);
        req.setToken(token);
        req.setDeviceList(deviceList);
        LCBaseReq<SetDeviceAuthStatusReq> param = new LCBaseReq<>();
        param.setParams(req);
        sign(param, appSecret, appId);
        log.info("lcBaseFeign.setDeviceAuthStatus：{}", JsonUtils.beanToJsonStringForLog(param));
        String s = lcBaseFeign.setDeviceAuthStatus(param);
        log.info("lcBaseFeign.setDeviceAuthStatus：{}", s);
        LCBaseRes baseRes = null;
        try {
            baseRes = JsonUtils.objectMapper.readValue(s, new TypeReference<LCBaseRes>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
        LCRes result = baseRes.getResult();
        if (result == null) {
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        String code = result.getCode();
        // Besides "0", the code "AU1009" also counts as success; every other code, including null,
        // returns false.
        return "0".equals(code) || StringUtils.equals("AU1009",code);
    }

}
