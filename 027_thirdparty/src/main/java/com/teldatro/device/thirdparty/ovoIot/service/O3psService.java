/*
 * Asks a device, identified by MAC, to upload its logs by sending a socket request through
 * BaseService to the given host and port, then decodes the JSON reply into Dms2BaseRes.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.Dms2BaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.SocketBaseReq;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import java.text.MessageFormat;
import java.util.Random;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class O3psService {

    @Autowired
    private BaseService baseService;

    /**
     * 向设备发送上传日志的协议
     *
     * @param mac      设备mac
     * @param dms2Ip   目标服务ip
     * @param port     目标服务端口
     * @param dms2Flag dms标识
     */
    public Dms2BaseRes uploadLogs(String mac, String dms2Ip, Integer port, Integer dms2Flag) {
        // MessageFormat inserts the mac string as given, so mac AA11 yields pu/AA11/uploadLogs.
        final String requstName = MessageFormat.format("pu/{0}/uploadLogs", mac);
        SocketBaseReq req = new SocketBaseReq(false);
        req.setRequestName(requstName);
        req.setHost(dms2Ip);
        req.setPort(port);
        // Adds a random int, which may be negative, to the current millisecond time: for example
        // 1700 plus -200 gives session id 1500.
        long sessionId = System.currentTimeMillis() + new Random().nextInt();
        req.setSessionId(String.valueOf(sessionId));
        req.setDmsFlag(dms2Flag);
        String resStr = baseService.sendRequestToRegGetStr(req);
        Dms2BaseRes resultRes = null;
        try {
            resultRes = IotJsonUtils.jsonToBean(resStr, Dms2BaseRes.class);
        } catch (Exception e) {
            log.error("netTrack error", e);
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return resultRes;
    }

}
