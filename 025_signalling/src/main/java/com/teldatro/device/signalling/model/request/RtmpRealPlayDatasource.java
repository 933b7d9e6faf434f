/*
 * Holds the ip, port, mac, stream and channel IDs, a permanent flag and a timeout for a real-play
 * data source. Each value starts as null, and each setter stores it unchecked and returns this so
 * calls can be chained.
 */
package com.teldatro.device.signalling.model.request;

public class RtmpRealPlayDatasource {
    private String ip;
    private Integer port;
    private String mac;
    private Integer streamID;
    private Integer channelID;

    private Boolean permanent;
    private Integer timeout;

    public String getIp() {
        return ip;
    }

    /**
     * Returns the base type, so when chaining on an RtmpPlayDatasource the subclass setters such
     * as setRecord must come before any of these base setters.
     */
    public RtmpRealPlayDatasource setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public RtmpRealPlayDatasource setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public RtmpRealPlayDatasource setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Integer getStreamID() {
        return streamID;
    }

    public RtmpRealPlayDatasource setStreamID(Integer streamID) {
        this.streamID = streamID;
        return this;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public RtmpRealPlayDatasource setChannelID(Integer channelID) {
        this.channelID = channelID;
        return this;
    }

    public Boolean getPermanent() {
        return permanent;
    }

    public RtmpRealPlayDatasource setPermanent(Boolean permanent) {
        this.permanent = permanent;
        return this;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public RtmpRealPlayDatasource setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

}
