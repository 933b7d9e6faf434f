/*
 * Text helpers for DMS signalling messages. parseResult keeps the last CRLF-separated line of a
 * reply, and parseToMap turns a key=value&key=value body, or failing that JSON, into a map. The
 * two create methods build the POST request text with its headers and log it with the
 * authentication value masked.
 */
package com.teldatro.device.signalling.util;

import com.teldatro.device.common.util.JsonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsgUtil {

    private static Logger log = LoggerFactory.getLogger(MsgUtil.class);

    public static String parseResult(String reMsg){
        if(reMsg != null && reMsg.length() > 0){
            // For example, "RS/1.0 200\r\n\r\nresult=200000" returns "result=200000". A reply with
            // no CRLF comes back unchanged, and split drops trailing empty strings, so a trailing
            // CRLF still yields the last non-empty line.
            String[] splits = reMsg.split("\r\n");
            if(splits.length > 0){
                reMsg = splits[splits.length-1];
            }
        }
        return reMsg == null ? "" : reMsg;
    }


    public static HashMap<String, Object> parseToMap(String reMsg){
        HashMap<String, Object> map = new HashMap<>();
        if(reMsg != null ){
            String[] splits = reMsg.split("&");
            for (String split : splits) {
                // Only pairs with exactly one '=' are kept. "result=200000&msg=ok" gives two
                // string entries, while "a=b=c" or a bare "flag" is skipped.
                String[] split1 = split.split("=");
                if(split1.length == 2){
                    map.put(split1[0],split1[1]);
                }
            }
        }

        // When no pair matched, which includes null input, the text is parsed as JSON into a
        // HashMap instead.
        if(map.isEmpty()){
            map = JsonUtils.jsonToBean(reMsg,HashMap.class);
        }

        return map;
    }

    public static String createMsgContent(String cmdName, String host, Integer port, int length, String authentication, String content, String sessionId){

        if(StringUtils.isEmpty(sessionId)){
            // currentTimeMillis() and nextInt() are added as numbers before the "" makes a string,
            // so the id is one signed decimal value; for example, 1000 + (-5) gives "995".
            sessionId = System.currentTimeMillis() + new Random().nextInt() + "";
        }

        // Port and length are passed as strings so MessageFormat applies no locale grouping;
        // otherwise 8080 could appear as "8,080". Content-Length is the caller's length and is not
        // computed from content.
        String format = MessageFormat.format("POST /{0} RS/1.0\r\nHost: {1}:{2}\r\nContent-Length: {3}\r\nSession-Id: {4}\r\nAuthentication: Basic {5}\r\n\r\n{6}\r\n\r\n",
                cmdName, host, String.valueOf(port), String.valueOf(length),
                sessionId, authentication, content);
        // 日志中隐藏认证信息
        log.info("发送内容：{}",format.replace("Authentication: Basic " + authentication, "Authentication: Basic ******").replace("\r\n", "换行"));
        return format;
    }

    public static String createSingleMsgContent(String cmdName, String host, Integer port, int length, String authentication, String content, String sessionId){

        if(StringUtils.isEmpty(sessionId)){
            sessionId = System.currentTimeMillis() + new Random().nextInt() + "";
        }

        // This matches createMsgContent except that the body is followed by a single CRLF instead
        // of two.
        String format = MessageFormat.format("POST /{0} RS/1.0\r\nHost: {1}:{2}\r\nContent-Length: {3}\r\nSession-Id: {4}\r\nAuthentication: Basic {5}\r\n\r\n{6}\r\n",
                cmdName, host, String.valueOf(port), String.valueOf(length),
                sessionId, authentication, content);
        // 日志中隐藏认证信息
        log.info("发送内容：{}",format.replace("Authentication: Basic " + authentication, "Authentication: Basic ******").replace("\r\n", "换行"));
        return format;
    }
}
