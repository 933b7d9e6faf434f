/*
 * Keeps one socket proxy URL per thread; SocketUtil reads it to pick the proxy path, and the value
 * stays on that thread until clear removes it.
 */
package com.teldatro.device.signalling.socket;

public class SocketProxyContext {
    /**
     * socket代理服务url地址
     */
    private static final ThreadLocal<String> SOCKET_PROXY_URL = new ThreadLocal<>();

    public static void setSocketProxyUrl(String socketProxyUrl) {
        SOCKET_PROXY_URL.set(socketProxyUrl);
    }

    public static String getSocketProxyUrl() {
        return SOCKET_PROXY_URL.get();
    }

    public static void clear() {
        SOCKET_PROXY_URL.remove();
    }

}
