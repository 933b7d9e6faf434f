/*
 * Holds the parameters of one stream-play request: where the stream comes from (ip, port, mac,
 * channel, stream) and how it plays (transport, permanence, timeout, record playback, bridge,
 * rate, time range). An instance starts empty and is filled by chained setters, or is copied field
 * by field from an RtspPlayDatasource or an RtmpPlayDatasource. The two copy constructors differ
 * only in transport: the RTSP one copies it, the RTMP one leaves it null. No setter validates its
 * value, so the rules in the field comments are kept only by callers.
 */
package com.teldatro.device.signalling.model.request;

/**
 * 播放的实时码流
 */
public class Datasource {

    private String ip;//可空
    private Integer port;//可空
    private String mac;//如果使用平台代理此为必填
    private Integer streamID;//0子码，1第三码流，否则主码流
    private Integer channelID;//IPC为1，NVR>=1
    private String transport;//可为空
    private Boolean permanent;//true为异常断开保持信令，否则3秒结束对应的码流任务
    private Integer timeout;//超过规定时间未收到码流则3秒结束对应的码流任务
    private Boolean record;//是否录像回放
    private Boolean bridge;//是否组建树状结构云桥转发新流
    private Integer playRate; //播放速度
    /**
     * Both timestamps are 32-bit Integers, so they must stay within 2,147,483,647. Epoch seconds
     * fit in that range, but epoch milliseconds do not.
     */
    private Integer startTime;//录像开始时间戳
    private Integer endTime;//录像结束时间戳

    /**
     * Leaves every field null, so the caller chains setters to fill in only the values the request
     * needs.
     */
    public Datasource() {
    }

    /**
     * Copies thirteen values through the source's getters, transport included. A null mo throws
     * NullPointerException at the first getter call.
     */
    public Datasource(RtspPlayDatasource mo) {
        this.setRecord(mo.getRecord());
        this.setBridge(mo.getBridge());
        this.setPlayRate(mo.getPlayRate());
        this.setStartTime(mo.getStartTime());
        this.setEndTime(mo.getEndTime());
        this.setIp(mo.getIp());
        this.setPort(mo.getPort());
        this.setMac(mo.getMac());
        this.setStreamID(mo.getStreamID());
        this.setChannelID(mo.getChannelID());
        this.setTransport(mo.getTransport());
        this.setPermanent(mo.getPermanent());
        this.setTimeout(mo.getTimeout());
    }

    /**
     * Copies the same values as the RTSP constructor except transport, so a Datasource built from
     * an RTMP source always has a null transport until setTransport is called.
     */
    public Datasource(RtmpPlayDatasource mo) {
        this.setRecord(mo.getRecord());
        this.setBridge(mo.getBridge());
        this.setPlayRate(mo.getPlayRate());
        this.setStartTime(mo.getStartTime());
        this.setEndTime(mo.getEndTime());
        this.setIp(mo.getIp());
        this.setPort(mo.getPort());
        this.setMac(mo.getMac());
        this.setStreamID(mo.getStreamID());
        this.setChannelID(mo.getChannelID());
        this.setPermanent(mo.getPermanent());
        this.setTimeout(mo.getTimeout());
    }

    public String getIp() {
        return ip;
    }

    /**
     * Each setter returns this, which allows chains such as new
     * Datasource().setIp(a).setPort(p).setChannelID(1).
     */
    public Datasource setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public Datasource setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public Datasource setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Integer getStreamID() {
        return streamID;
    }

    public Datasource setStreamID(Integer streamID) {
        this.streamID = streamID;
        return this;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public Datasource setChannelID(Integer channelID) {
        this.channelID = channelID;
        return this;
    }

    public String getTransport() {
        return transport;
    }

    public Datasource setTransport(String transport) {
        this.transport = transport;
        return this;
    }

    public Boolean getPermanent() {
        return permanent;
    }

    public Datasource setPermanent(Boolean permanent) {
        this.permanent = permanent;
        return this;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Datasource setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    public Boolean getRecord() {
        return record;
    }

    public Datasource setRecord(Boolean record) {
        this.record = record;
        return this;
    }

    public Boolean getBridge() {
        return bridge;
    }

    public Datasource setBridge(Boolean bridge) {
        this.bridge = bridge;
        return this;
    }

    public Integer getPlayRate() {
        return playRate;
    }

    public Datasource setPlayRate(Integer playRate) {
        this.playRate = playRate;
        return this;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public Datasource setStartTime(Integer startTime) {
        this.startTime = startTime;
        return this;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public Datasource setEndTime(Integer endTime) {
        this.endTime = endTime;
        return this;
    }
}
