package com.teldatro.device.thirdparty.aispeech.api;

import com.teldatro.device.thirdparty.aispeech.model.req.AispeechDeviceEventSyncReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechGpsInfoSyncReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechOtaResultSyncReq;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechSimpleAckRes;

/**
 * 爱声云端主动推送给业务系统的回调协议抽象。
 */
public interface AispeechCallbackContract {
    /**
     * 同步 OTA 升级结果
     */
    AispeechSimpleAckRes syncOtaResult(AispeechOtaResultSyncReq request);

    /**
     * 同步设备 GPS 信息
     */
    AispeechSimpleAckRes syncGpsInfo(AispeechGpsInfoSyncReq request);

    /**
     * 同步设备事件
     */
    AispeechSimpleAckRes syncDeviceEvent(AispeechDeviceEventSyncReq request);
}
