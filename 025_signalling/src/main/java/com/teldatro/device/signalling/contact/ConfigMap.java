/*
 * Keeps process-wide settings as string pairs in one shared map, keyed by the constants declared
 * below, each of which equals its own field name.
 */
package com.teldatro.device.signalling.contact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置信息map
 */
public class ConfigMap {
    /**
     * Public, static and reassignable; ConcurrentHashMap throws NullPointerException on a null key
     * or value.
     */
    public static Map<String,String> map = new ConcurrentHashMap<String, String>();
    // socket多进程代理端口
    public static final String DMS_PROXY = "DMS_PROXY";
    // dms url
    public static final String DMS_URL = "DMS_URL";
    // socket多进程代理ip
    public static final String DMS_PROXY_IP = "DMS_PROXY_IP";
    // 指定ip进行转发
    public static final String DMS_2_SERVER_IP = "DMS_2_SERVER_IP";
    // 代理端口 ip
    public static final String SOCKET_PROXY_URL = "SOCKET_PROXY_URL";

}
