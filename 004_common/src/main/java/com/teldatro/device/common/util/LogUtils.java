/*
 * Reads request headers to report a client address and a coarse client platform, logging proxy
 * headers through a shared static logger; both methods are stateless.
 */
package com.teldatro.device.common.util;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 打印日志工具类
 **/
public class LogUtils {
    private static Logger log = LoggerFactory.getLogger(LogUtil.class);

    /**
     * @Description 获取真实ip
     * @Param [request]
     * @Return java.lang.String
     */
    public static String getRemoteIp(HttpServletRequest request){
        // X-Real-IP is only logged; it never decides the returned address.
        String realIp = request.getHeader("X-Real-IP");
        String remoteIp = request.getHeader("x-forwarded-for");
        if(StringUtils.isNotEmpty(realIp)){
            log.info("X-Real-IP:"+realIp);
        }
        if(StringUtils.isNotEmpty(remoteIp)){
            log.info("x-forwarded-for:"+remoteIp);
            if(remoteIp.contains(",")){
                remoteIp = remoteIp.split(",")[0].trim();
            }
            return  remoteIp;
        }
        // Falls back to the socket peer address when x-forwarded-for is absent or empty.
        return request.getRemoteAddr();
    }

    /**
     * @Description 获取用户终端类型
     * @Param [request]
     * @Return java.lang.String
     */
    public static String getPlatform(HttpServletRequest request){
        String userAgent = request.getHeader("User-Agent");
        String platform = null;
        if(userAgent !=null){
            // Android or okhttp wins before iOS is checked; any other present agent counts as web,
            // while a missing header gives unknown.
            if(userAgent.contains("Android") || userAgent.contains("okhttp")){
                platform="Android";
            }else{
                if(userAgent.contains("iOS")){
                    platform = "iOS";
                }else{
                    platform = "web";
                }
            }
        }else{
            platform = "unknown";
        }
        return platform;
    }
}
