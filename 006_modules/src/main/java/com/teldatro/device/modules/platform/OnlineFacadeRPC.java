/*
 * Answers device online-status queries by splitting id or serial lists into batches and calling
 * remote APIs for each batch. Real-time status comes from deviceStatusApi, video device status
 * from deviceApi, and serial-keyed status from tempEzvizApi. Every batch lambda turns errors,
 * failed results and thrown exceptions into an empty map, so one bad batch only drops its own
 * entries instead of failing the whole request. The NRT methods delegate to their RT counterparts
 * and return the same data.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.cloud.api.DeviceApi;
import com.teldatro.device.cloud.api.DeviceStatusApi;
import com.teldatro.device.cloud.common.model.mo.DevicesOnlineMo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.device.platform.utils.BatchConcurrentProcessor;
import com.teldatro.device.sdk.api.TempEzvizApi;
import com.teldatro.device.sdk.common.model.mo.GetEzvizDeviceOnlineMapFeignMo;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;
import com.teldatro.kernel.shared.Util;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(OnlineFacadeRPC.BEAN_NAME)
public class OnlineFacadeRPC implements OnlineFacade {
    private static final Logger log = LoggerFactory.getLogger(OnlineFacadeRPC.class);
    public static final String BEAN_NAME = "com.teldatro.device.modules.platform.OnlineFacadeRPC";
    /**
     * These two values are passed to every BatchConcurrentProcessor call. A list of 6000 ids is
     * therefore cut into batches of at most 2500, and each call uses the 30-second timeout
     * setting.
     */
    private static final int DEFAULT_BATCH_SIZE = 2500;
    private static final int TIMEOUT_SECONDS = 30;

    @Resource
    private DeviceStatusApi deviceStatusApi;

    @Resource
    private DeviceApi deviceApi;

    @Autowired
    private TempEzvizApi tempEzvizApi;



    /**
     * Maps each device status id to the online value returned by getDmsOnlineMap; a value of 1 is
     * counted as online in the logs below.
     */
    @Override
    public Map<Integer, Integer> onOffRT(List<Integer> deviceStatusIdList) {
         log.info("OnlineFacadeRPC.onOffRT:{}",deviceStatusIdList);

        // Each lambda call receives one batch sublist and returns that batch's map. The processor
        // is also given the logger, an operation label, the batch size and the timeout.
        return BatchConcurrentProcessor.processBatchConcurrently(
                deviceStatusIdList,
                batch -> {
                    try {
                        BaseResult<Map<Integer, Integer>> result = deviceStatusApi.getDmsOnlineMap(batch);
                        // A null result throws here and is handled by the catch below, which
                        // yields an empty map for that batch.
                        if (result.getIsError() ||
                                CollectionUtils.isEmpty(result.getData())){
                            log.error("online data err:{}", IotJsonUtils.beanToJsonString(result));
                        }else{
                            log.info("online data online rate:{}/{} 返回结果{}",
                                    result.getData().values().stream().filter(v-> v == 1).count(),
                                    result.getData().size(),
                                    result.getRequestId());

                            // This only logs a warning and never changes the result. Because
                            // batch.size()/2 uses integer division, a batch of 2500 logs when
                            // fewer than 1250 devices are online, and a batch of 5 logs only when
                            // fewer than 2 are online.
                            if (result.getData().values().stream().filter(v-> v == 1).count() < batch.size()/2){
                                log.error("online data err, 在线设备数量小于batch/2, batch={},result :{}", batch.size(), IotJsonUtils.beanToJsonString(result));
                            }
                        }
                        // A non-error result with empty but non-null data is still returned as is.
                        // An error result or null data becomes an empty map.
                        return !result.getIsError() && result.getData()!=null?result.getData():new HashMap<>();
                    }catch (Exception e){
                        log.error("deviceStatusApi.getDmsOnlineMap failed, batch size={}", batch.size(), e);
                        return new HashMap<>();
                    }
                },
                log,
                "onOffRT",
                DEFAULT_BATCH_SIZE,
                TIMEOUT_SECONDS
        );
    }

    /**
     * The non-real-time variant delegates, so both methods hit the same remote call and return
     * identical data.
     */
    @Override
    public Map<Integer, Integer> onOffNRT(List<Integer> deviceStatusIdList) {
        return onOffRT(deviceStatusIdList);
    }

    /**
     * Uses the same batching as onOffRT, but each entry carries online state plus online and
     * offline timestamps. The values are converted from the cloud-model OnOffVo into the
     * platform-API OnOffVo.
     */
    @Override
    public Map<Integer, OnOffVo> onOffTimeRT(List<Integer> deviceStatusIdList) {
        return BatchConcurrentProcessor.processBatchConcurrently(
                deviceStatusIdList,
                batch -> {
                    try {
                        BaseResult<Map<Integer, com.teldatro.device.cloud.common.model.vo.OnOffVo>> result = deviceStatusApi.getDmsOnOffMap(batch);
                        // Unlike onOffRT, a null result is checked explicitly, and empty data
                        // yields an empty map without any logging.
                        if (result != null && !result.getIsError() && Util.isNotEmpty(result.getData())) {
                            return convertOnOffVoMap(result.getData());
                        }
                        return new HashMap<>();
                    } catch (Exception e) {
                        log.error("deviceStatusApi.getDmsOnOffMap failed, batch size={}", batch.size(), e);
                        return new HashMap<>();
                    }
                },
                log,
                "onOffTimeRT",
                DEFAULT_BATCH_SIZE,
                TIMEOUT_SECONDS
        );
    }
    
    /**
     * Builds a new map with the same keys. Only four fields are copied into each new OnOffVo: id,
     * online and the two timestamps. Null or empty input gives an empty mutable map.
     */
    private Map<Integer, OnOffVo> convertOnOffVoMap(Map<Integer, com.teldatro.device.cloud.common.model.vo.OnOffVo> sourceMap) {
        Map<Integer, OnOffVo> resultMap = new HashMap<>();
        if (sourceMap == null || sourceMap.isEmpty()) {
            return resultMap;
        }
        
        sourceMap.forEach((k, v) -> {
            OnOffVo onOffVo = new OnOffVo();
            onOffVo.setId(v.getId());
            onOffVo.setOnline(v.getOnline());
            onOffVo.setOfflineTimeStamp(v.getOfflineTimeStamp());
            onOffVo.setOnlineTimeStamp(v.getOnlineTimeStamp());
            resultMap.put(k, onOffVo);
        });
        
        return resultMap;
    }

    /**
     * Delegates to the real-time version, so the timestamps come from the same getDmsOnOffMap
     * call.
     */
    public Map<Integer, OnOffVo> onOffTimeNRT(List<Integer> deviceStatusIdList) {
        return onOffTimeRT(deviceStatusIdList);
    }

    /**
     * Keyed by device id rather than status id. The remote call returns a list of DevicesOnlineMo,
     * which is turned into a deviceId to onlineFlag map.
     */
    public Map<Integer, Integer> getVideoOnlineMap(List<Integer> deviceIdList) {
        return BatchConcurrentProcessor.processBatchConcurrently(
                deviceIdList,
                batch -> {
                    try {
                        BaseResult<List<DevicesOnlineMo>> deviceOnlineStatus = deviceApi.getDeviceOnlineStatus(batch);
                        if (deviceOnlineStatus != null && !deviceOnlineStatus.getIsError() && CollectionUtils.isNotEmpty(deviceOnlineStatus.getData())) {
                            return convertDevicesOnlineMoListToMap(deviceOnlineStatus.getData());
                        }
                        return new HashMap<>();
                    } catch (Exception e) {
                        log.error("deviceApi.getDeviceOnlineStatus failed, batch size={}", batch.size(), e);
                        return new HashMap<>();
                    }
                },
                log,
                "getVideoOnlineMap",
                DEFAULT_BATCH_SIZE,
                TIMEOUT_SECONDS
        );
    }
    
    /**
     * Entries with a null device id are skipped. If the list holds the same id twice, the later
     * entry overwrites the earlier one, and a null onlineFlag is stored as a null value.
     */
    private Map<Integer, Integer> convertDevicesOnlineMoListToMap(List<DevicesOnlineMo> data) {
        Map<Integer, Integer> result = new HashMap<>();
        if (CollectionUtils.isNotEmpty(data)) {
            data.stream()
                    .filter(item -> item.getDevicesId() != null)
                    .forEach(item -> result.put(item.getDevicesId(), item.getOnlineFlag()));
        }
        return result;
    }

    /**
     * Keys are device serial strings, not integer ids, and status comes from tempEzvizApi with the
     * same batching and failure handling as the other lookups.
     */
    public Map<String, Integer> onOffRT_YS(List<String> deviceSerialList) {
        return BatchConcurrentProcessor.processBatchConcurrently(
                deviceSerialList,
                batch -> {
                    try {
                        GetEzvizDeviceOnlineMapFeignMo getEzvizDeviceOnlineMapFeignMo = new GetEzvizDeviceOnlineMapFeignMo();
                        getEzvizDeviceOnlineMapFeignMo.setDeviceSerialList(batch);
                        // The request carries only the batch's serial list; the token field is
                        // explicitly left null.
                        getEzvizDeviceOnlineMapFeignMo.setToken(null);
                        com.teldatro.module.shared.BaseResult<Map<String, Integer>> baseResult
                                = tempEzvizApi.getEzvizDeviceOnlineMap(getEzvizDeviceOnlineMapFeignMo);
                        // This result type is com.teldatro.module.shared.BaseResult, not the one
                        // imported above. Non-null data, even if empty, is returned directly
                        // without copying.
                        if (baseResult != null && !baseResult.getIsError() && baseResult.getData() != null) {
                            return baseResult.getData();
                        }
                        return new HashMap<>();
                    } catch (Exception e) {
                        log.error("tempEzvizApi.getEzvizDeviceOnlineMap failed, batch size={}", batch.size(), e);
                        return new HashMap<>();
                    }
                },
                log,
                "onOffRT_YS",
                DEFAULT_BATCH_SIZE,
                TIMEOUT_SECONDS
        );
    }
}
