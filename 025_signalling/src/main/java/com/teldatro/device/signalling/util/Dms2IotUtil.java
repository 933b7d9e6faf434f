/*
 * Pushes a list of child MACs to an NVR over the DMS2 channel and parses the reply into a Dms2Res.
 */
package com.teldatro.device.signalling.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.signalling.model.response.Dms2Res;
import com.teldatro.device.signalling.socket.SocketUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dms2IotUtil {

    private static final Logger log = LoggerFactory.getLogger(Dms2IotUtil.class);

    public static Dms2Res setBLEMacList(String nvrMac, List<String> childMacList) {

        Map<String, Object> reqParam = new HashMap<>();
        // The body is a JSON object whose only key, macList, holds the given list as it stands.
        reqParam.put("macList", childMacList);
        String response = SocketUtil.sendToDms2("setBLEMacList", nvrMac, JsonUtils.beanToJsonString(reqParam), 3000);
        Dms2Res res = null;
        try {
            // A reply that Jackson cannot parse is logged and null is returned, so callers must
            // check for null; other exceptions propagate.
            res = JsonUtils.objectMapper.readValue(response, new TypeReference<Dms2Res>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return res;
    }

}
