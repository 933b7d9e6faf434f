/*
 * Creates a playback channel on the media server for a streaming source and decodes the reply only
 * when the source is a WebRTC one. Every other source gets null, even though the channel request
 * has still been sent.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelInfoResWebRtc;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelReq;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class OvoVideoService {
    @Autowired
    private MmsFeign mmsFeign;


    /**
     * 创建播放通道，仅解析 webrtc 数据源的返回结果，其余返回 null
     */
    public MmsCreateChannelBaseRes<?> createChannel(String streamingSource, String token) {
        MmsCreateChannelReq req = new MmsCreateChannelReq();
        req.setDatasource(streamingSource);
        log.info("createChannel req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        // The reply is kept as raw text so the parse type can be chosen from the source below.
        final String channelString = mmsFeign.createChannel(req, token);
        log.info("createChannel req:{}  res:{}", IotJsonUtils.beanToJsonStringForLog(req), channelString);
        if (streamingSource.startsWith("webrtc")) {
            MmsCreateChannelBaseRes<MmsCreateChannelInfoResWebRtc> tMmsCreateChannelBaseRes = null;
            try {
                // The anonymous TypeReference subclass keeps the generic argument
                // MmsCreateChannelInfoResWebRtc, which a plain Class literal would lose to
                // erasure.
                tMmsCreateChannelBaseRes =
                        IotJsonUtils.objectMapper.readValue(channelString, new TypeReference<MmsCreateChannelBaseRes<MmsCreateChannelInfoResWebRtc>>() {
                        });
                return tMmsCreateChannelBaseRes;
            } catch (JsonProcessingException e) {
                // Parse errors are rethrown unchecked, so callers need no checked-exception
                // handling.
                throw new RuntimeException(e);
            }
        }
        return null;
    }

}
