/*
 * Holds the connection fields of a real-play data source: ip, port, mac, stream and channel IDs, a
 * transport string, a permanent flag and a timeout. It matches the RTMP variant field for field
 * apart from transport, and the RtspPlayDatasource copy constructor reads each of these getters.
 */
package com.teldatro.device.signalling.model.request;

public class RtspRealPlayDatasource {
    private String ip;
    private Integer port;
    private String mac;
    private Integer streamID;
    private Integer channelID;
    /**
     * Kept as a free String; no value is checked here, so whatever the caller sets is stored as
     * is.
     */
    private String transport;

    private Boolean permanent;
    private Integer timeout;

    public String getIp() {
        return ip;
    }

    public RtspRealPlayDatasource setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public RtspRealPlayDatasource setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public RtspRealPlayDatasource setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Integer getStreamID() {
        return streamID;
    }

    public RtspRealPlayDatasource setStreamID(Integer streamID) {
        this.streamID = streamID;
        return this;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public RtspRealPlayDatasource setChannelID(Integer channelID) {
        this.channelID = channelID;
        return this;
    }

    public String getTransport() {
        return transport;
    }

    /**
     * Like every setter in this class it returns this with the base type, so subclass setters must
     * be called first in a chain.
     */
    public RtspRealPlayDatasource setTransport(String transport) {
        this.transport = transport;
        return this;
    }

    public Boolean getPermanent() {
        return permanent;
    }

    public RtspRealPlayDatasource setPermanent(Boolean permanent) {
        this.permanent = permanent;
        return this;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public RtspRealPlayDatasource setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

}
