/*
 * Wraps the MMS Feign client to send requests built around a datasource, each with a
 * caller-supplied token, and logs each request or reply. It also builds a TURN address for a
 * device from the configured DMS proxy URL.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelReq;
import com.teldatro.device.thirdparty.ovoIot.config.OvoIotConfig;
import com.teldatro.device.thirdparty.ovoIot.model.mms.TurnElectionRes;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class VideoService {

    @Autowired
    private MmsFeign mmsFeign;

    @Autowired
    private MmsService mmsService;

    @Autowired
    private OvoIotConfig ovoIotConfig;

    public Objects createChannel(String datasource, String token) {
        MmsCreateChannelReq req = new MmsCreateChannelReq();
        String result = mmsFeign.createChannel(req, token);
        log.info("createChannel res:{}", result);
        return null;
    }

    public TurnElectionRes turnElection(String datasource, String token) {
        MmsCreateChannelReq req = new MmsCreateChannelReq();
        req.setDatasource(datasource);
        log.info("turnElection req:{}", IotJsonUtils.beanToJsonStringForLog(req));
        // The token goes straight to the Feign call, and the same reply object is logged and then
        // returned.
        TurnElectionRes res = mmsFeign.turnElection(req, token);
        log.info("turnElection res:{}", IotJsonUtils.beanToJsonStringForLog(res));
        return res;
    }

    public String getDatasourceTurn(String mac) {
        String dmsProxyUrl = ovoIotConfig.getDmsProxyUrl();
        // Swap the proxy URL scheme for a turn scheme
        dmsProxyUrl = dmsProxyUrl.replaceFirst("^https?", "turn");
        dmsProxyUrl += "?mac=" + mac;
        return dmsProxyUrl;
    }

}
