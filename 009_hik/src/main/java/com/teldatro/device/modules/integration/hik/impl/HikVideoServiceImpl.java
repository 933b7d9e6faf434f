/*
 * Builds Hik live and playback video addresses for a channel that has a stored third-device
 * record. Each method looks the record up by serial and channel (0 as the last argument), fills a
 * HikGetVideoUrlReq with the stored app key, and calls getVideoUrl twice on the same request
 * object, changing only the protocol from "4" to "2". The two returned URLs are combined into the
 * result in that order. A missing record makes live play return null but makes playback throw, and
 * a failed URL call returns null in both methods.
 */
package com.teldatro.device.modules.integration.hik.impl;

import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;
import com.teldatro.device.modules.appkey.service.ThirdDeviceService;
import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayBackReq;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayReq;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoBackRes;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoRes;
import com.teldatro.device.modules.integration.api.service.BaseVideoService;
import com.teldatro.device.modules.integration.hik.manage.HikSdkApiManage;
import com.teldatro.device.thirdparty.hik.model.req.HikGetVideoUrlReq;
import com.teldatro.device.thirdparty.hik.model.res.HikGetVideoUrlRes;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HikVideoServiceImpl implements BaseVideoService {
    private static final Logger log = LoggerFactory.getLogger(HikVideoServiceImpl.class);
    @Autowired
    private HikSdkApiManage hikSdkApiManage;
    @Autowired
    private ThirdDeviceService thirdDeviceService;

    @Override
    public String getVendorType() {
        return IntegrationEnum.Hik.getType();
    }

    @Override
    public List<String> getSdkNameList() {
        return null;
    }

    @Override
    public BasePlayVideoRes startVideoPlay(BaseVideoPlayReq req) {
        // mainStreamFlag must be non-null because it is unboxed when choosing the quality: true
        // selects "1" and false selects "2".
        Boolean mainStreamFlag = req.getMainStreamFlag();
        String serialNo = req.getSerialNo();
        Integer channelId = req.getChannelId();
        // A missing device is only logged here and yields null, while startVideoPlayBack throws
        // DEVICE_NOT_EXIST for the same case.
        ThirdDevice byMainDeviceSerialAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(serialNo, channelId, AppkeyEnum.hik, 0);
        if (byMainDeviceSerialAndChannelNo == null) {
            log.error("设备不存在");
            return null;
        }
        HikGetVideoUrlReq hikGetVideoUrlReq = new HikGetVideoUrlReq();
        hikGetVideoUrlReq.setDeviceSerial(serialNo);
        hikGetVideoUrlReq.setChannelNo(channelId);
        hikGetVideoUrlReq.setProtocol("4");
        hikGetVideoUrlReq.setQuality(mainStreamFlag ? "1" : "2");
        hikGetVideoUrlReq.setAppKey(byMainDeviceSerialAndChannelNo.getAppKey());
        hikGetVideoUrlReq.setSupportH265(1);
        HikGetVideoUrlRes videoUrl = hikSdkApiManage.getVideoUrl(hikGetVideoUrlReq);
        if (videoUrl == null) {
            log.error("获取视频播放地址失败");
            return null;
        }

        // Reusing the request object means the second call carries the same serial, channel,
        // quality, app key and H265 flag, and only the protocol differs. Both calls must succeed;
        // if either fails the method returns null and no partial result is built.
        hikGetVideoUrlReq.setProtocol("2");
        HikGetVideoUrlRes hlsUrl = hikSdkApiManage.getVideoUrl(hikGetVideoUrlReq);
        if (hlsUrl == null) {
            log.error("获取视频播放地址失败");
            return null;
        }

        // The argument order matters: the protocol "4" URL comes first and the protocol "2" URL
        // second.
        return BasePlayVideoRes.createHikVideo(videoUrl.getUrl(), hlsUrl.getUrl());
    }

    @Override
    public BasePlayVideoBackRes startVideoPlayBack(BaseVideoPlayBackReq req) {
        String serialNo = req.getSerialNo();
        Integer channelId = req.getChannelId();
        ThirdDevice byMainDeviceSerialAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(serialNo, channelId, AppkeyEnum.hik, 0);
        if (byMainDeviceSerialAndChannelNo == null) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        HikGetVideoUrlReq hikGetVideoUrlReq = new HikGetVideoUrlReq();
        hikGetVideoUrlReq.setDeviceSerial(serialNo);
        hikGetVideoUrlReq.setChannelNo(channelId);
        hikGetVideoUrlReq.setProtocol("4");
        hikGetVideoUrlReq.setQuality("1");
        hikGetVideoUrlReq.setType("2");
        hikGetVideoUrlReq.setAppKey(byMainDeviceSerialAndChannelNo.getAppKey());
        hikGetVideoUrlReq.setStartTime(req.getStartTime());
        hikGetVideoUrlReq.setStopTime(req.getEndTime());
        hikGetVideoUrlReq.setSupportH265(1);
        HikGetVideoUrlRes videoUrl = hikSdkApiManage.getVideoUrl(hikGetVideoUrlReq);
        if (videoUrl == null) {
            log.error("获取视频播放地址失败");
            return null;
        }
        // The first URL is read into a local before the request is changed and sent again, and the
        // second call keeps the same time range.
        String url = videoUrl.getUrl();
        hikGetVideoUrlReq.setProtocol("2");
        HikGetVideoUrlRes hls = hikSdkApiManage.getVideoUrl(hikGetVideoUrlReq);
        if (hls == null) {
            log.error("获取视频播放地址失败");
            return null;
        }
        return BasePlayVideoBackRes.createHikVideo(url, hls.getUrl());
    }
}
