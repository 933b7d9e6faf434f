/*
 * Carries the settings for one socket request: host and port, message content, authentication, two
 * timeouts, a charset name, a need2n flag and a session id. Every setter returns the same object,
 * so a request is built in one chained expression, and toString renders all ten fields.
 */
package com.teldatro.device.signalling.model;

import java.io.Serializable;

public class SocketBaseReq implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across compatible edits; changing
     * it makes older serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7433566850485813016L;

    private String requestName;
    private String msgContent;
    private String host;
    /**
     * port has no default, so getPort returns null until it is set, and unboxing that null to int
     * throws NullPointerException.
     */
    private Integer port;
    private String authentication;
    /**
     * Defaults hold only while the matching setter is never called. For example, new
     * SocketBaseReq().setHost(h) still reports connectTimeout 5000 and respTimeout 30000, while
     * passing null to a setter replaces the default with null.
     */
    private Integer connectTimeout = 5000;
    private Integer respTimeout = 30000;
    private String charsetName = "UTF8";
    private Boolean need2n = true;//netsdk支持返回数据压缩并对返回的数据进行安全性校验
    private String sessionId;

    public String getRequestName() {
        return requestName;
    }

    /**
     * Returning this enables chains such as new
     * SocketBaseReq().setHost(h).setPort(p).setMsgContent(m); no setter checks its argument.
     */
    public SocketBaseReq setRequestName(String requestName) {
        this.requestName = requestName;
        return this;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public SocketBaseReq setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    public String getHost() {
        return host;
    }

    public SocketBaseReq setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public SocketBaseReq setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getAuthentication() {
        return authentication;
    }

    public SocketBaseReq setAuthentication(String authentication) {
        this.authentication = authentication;
        return this;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public SocketBaseReq setConnectTimeout(Integer connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public Integer getRespTimeout() {
        return respTimeout;
    }

    public SocketBaseReq setRespTimeout(Integer respTimeout) {
        this.respTimeout = respTimeout;
        return this;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public SocketBaseReq setCharsetName(String charsetName) {
        this.charsetName = charsetName;
        return this;
    }

    public Boolean getNeed2n() {
        return need2n;
    }

    public SocketBaseReq setNeed2n(Boolean need2n) {
        this.need2n = need2n;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SocketBaseReq setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    public String toString() {
        return "SocketBaseReq{" +
                "requestName='" + requestName + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", authentication='" + authentication + '\'' +
                ", connectTimeout=" + connectTimeout +
                ", respTimeout=" + respTimeout +
                ", charsetName='" + charsetName + '\'' +
                ", need2n=" + need2n +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
