package com.teldatro.device.platform.api;

import com.teldatro.device.platform.api.model.OnOffVo;

import java.util.List;
import java.util.Map;

/**
 * Each status lookup has a real-time (RT) form and an earlier-snapshot (NRT) form. Every method
 * keys its result by Integer device id except onOffRT_YS, which keys by serial string.
 */
public interface OnlineFacade {

    /**
     * 实时获取在线离线状态
     * @param deviceIds 设备Ids
     * @return
     */
    Map<Integer,Integer> onOffRT(List<Integer> deviceIds);

    /**
     * 获取一段时间之前的在线状态
     * @param deviceIds 设备Ids
     * @return
     */
    Map<Integer,Integer> onOffNRT(List<Integer> deviceIds);

    /**
     * 实时获取在线离线状态和时间戳
     * @param deviceIds 设备id
     * @return
     */
    Map<Integer, OnOffVo > onOffTimeRT(List<Integer> deviceIds);

    /**
     * 获取一段时间之前的在线或离线状态和时间戳
     * @param deviceIds 设备IDs
     * @return
     */
    Map<Integer,OnOffVo> onOffTimeNRT(List<Integer> deviceIds);

    /**
     * 获取萤石云直播在线离线状态
     * @param deviceId 设备id
     * @return
     */
    Map<Integer,Integer> getVideoOnlineMap(List<Integer> deviceId);

    /**
     * 萤石云视频设备在线离线状态
     * @param serials
     * @return
     */
    Map<String, Integer> onOffRT_YS(List<String> serials);
}
