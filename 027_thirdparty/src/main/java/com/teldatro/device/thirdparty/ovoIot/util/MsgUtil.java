/*
 * Builds outgoing command text and parses device replies. A request is a POST line, Host,
 * Content-Length, Session-Id and Basic Authentication headers, a blank line and the body; a reply
 * is cut to its last CRLF line by parseResult and read into a map by parseToMap.
 */
package com.teldatro.device.thirdparty.ovoIot.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Random;

import lombok.extern.slf4j.Slf4j;

import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Slf4j
public class MsgUtil {
    /**
     * Returns the last line: "a\r\nb\r\n" yields "b" because split drops trailing empty strings,
     * and null yields an empty string.
     */
    public static String parseResult(String reMsg) {
        //从日志中得出 最后一行是对应的指令日志
        if (reMsg != null && reMsg.length() > 0) {
            String[] splits = reMsg.split("\r\n");
            // Text made only of CRLF splits to an empty array; this guard then leaves it unchanged
            // instead of indexing -1.
            if (splits.length > 0) {
                reMsg = splits[splits.length - 1];
            }
        }
        if (reMsg == null) {
            reMsg = "";
        }
        return reMsg;
    }

    public static HashMap<String, Object> parseToMap(String reMsg) {
        HashMap<String, Object> map = new HashMap<>();
        if (reMsg != null) {
            String[] splits = reMsg.split("&");
            if (splits != null && splits.length > 0) {
                for (String split : splits) {
                    String[] parts = split.split("=");
                    // Only pieces with exactly one '=' count: "a=1&b=2" gives a=1 and b=2 as
                    // string values, while "k=" or "k=v=w" are dropped.
                    if (parts.length == 2) {
                        map.put(parts[0], parts[1]);
                    }
                }
            }
        }

        // With no pair found, as for {"a":1}, the whole text is parsed as JSON instead.
        if (map.isEmpty()) {
            map = IotJsonUtils.jsonToBean(reMsg, HashMap.class);
        }
        return map;
    }

    public static String createMsgContent(String cmdName, String host, Integer port, int length, String authentication, String content, String sessionId) {
        if (ObjectUtils.isEmpty(sessionId)) {
            sessionId = "" + (System.currentTimeMillis() + new Random().nextInt());
        }
        // Content-Length is the length argument and is not measured from content; port and length
        // go through String.valueOf so MessageFormat prints 8080, not 8,080.
        String format = MessageFormat.format("POST /{0} RS/1.0\r\nHost: {1}:{2}\r\nContent-Length: {3}\r\nSession-Id: {4}\r\nAuthentication: Basic {5}\r\n\r\n{6}\r\n\r\n",
                cmdName,
                host,
                String.valueOf(port),
                String.valueOf(length),
                sessionId,
                authentication,
                content
        );
        //日志中隐藏认证信息
        String logFormat = ObjectUtils.isEmpty(authentication) ? format : format.replace("Basic " + authentication, "Basic ******");
        log.info("发送内容：{}", logFormat.replace("\r\n", "换行"));
        return format;
    }

    public static String createSingleMsgContent(String cmdName, String host, Integer port, int length, String authentication, String content, String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = "" + (System.currentTimeMillis() + new Random().nextInt());
        }
        // Differs from createMsgContent only in ending the body with one CRLF instead of two.
        String format = MessageFormat.format("POST /{0} RS/1.0\r\nHost: {1}:{2}\r\nContent-Length: {3}\r\nSession-Id: {4}\r\nAuthentication: Basic {5}\r\n\r\n{6}\r\n",
                cmdName,
                host,
                String.valueOf(port),
                String.valueOf(length),
                sessionId,
                authentication,
                content
        );
        //日志中隐藏认证信息
        String logFormat = ObjectUtils.isEmpty(authentication) ? format : format.replace("Basic " + authentication, "Basic ******");
        log.info("发送内容：{}", logFormat.replace("\r\n", "换行"));
        return format;
    }
}
