package com.teldatro.device.thirdpart.lecheng.util;

import com.teldatro.device.thirdpart.lecheng.model.LCBaseReq;
import com.teldatro.device.thirdpart.lecheng.model.LCSysTemReq;

import java.text.MessageFormat;
import java.time.Instant;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Signs a Lecheng request: fills time, nonce and the MD5 sign of
 * "time:{time},nonce:{nonce},appSecret:{appSecret}" into its system block (keeping the appId set
 * there), and gives the request an id when it has none.
 */
public class LCSignUtils {

    private LCSignUtils() {
    }

    public static void sign(LCBaseReq<?> req, String appSecret) {
        LCSysTemReq system = req.getSystem() == null ? new LCSysTemReq() : req.getSystem();
        Long time = Instant.now().getEpochSecond();
        String nonce = UUID.randomUUID().toString();
        system.setTime(time);
        system.setNonce(nonce);
        system.setSign(DigestUtils.md5Hex(MessageFormat.format("time:{0},nonce:{1},appSecret:{2}", time.toString(), nonce, appSecret)));
        req.setSystem(system);
        if (req.getId() == null) {
            req.setId(UUID.randomUUID().toString());
        }
    }
}
