/*
 * Extends the real-play data source with record and bridge flags, a play rate, and a start and end
 * time, so one object carries both the shared connection fields and these playback settings. Every
 * field is a wrapper type, so an unset value is null rather than zero.
 */
package com.teldatro.device.signalling.model.request;

public class RtmpPlayDatasource extends RtmpRealPlayDatasource {
    private Boolean record;
    private Boolean bridge;

    private Integer playRate;

    private Integer startTime;
    private Integer endTime;

    public RtmpPlayDatasource() {
    }

    /**
     * Copies the seven base fields from mo through the inherited setters and leaves record,
     * bridge, playRate, startTime and endTime null. The copied values are Strings, Integers and
     * Booleans, so the two objects share no mutable state. A null mo throws NullPointerException
     * at the first getter.
     */
    public RtmpPlayDatasource(RtmpRealPlayDatasource mo) {
        this.setIp(mo.getIp());
        this.setPort(mo.getPort());
        this.setMac(mo.getMac());
        this.setStreamID(mo.getStreamID());
        this.setChannelID(mo.getChannelID());
        this.setPermanent(mo.getPermanent());
        this.setTimeout(mo.getTimeout());
    }

    public Boolean getRecord() {
        return record;
    }

    public RtmpPlayDatasource setRecord(Boolean record) {
        this.record = record;
        return this;
    }

    public Boolean getBridge() {
        return bridge;
    }

    public RtmpPlayDatasource setBridge(Boolean bridge) {
        this.bridge = bridge;
        return this;
    }

    public Integer getPlayRate() {
        return playRate;
    }

    public RtmpPlayDatasource setPlayRate(Integer playRate) {
        this.playRate = playRate;
        return this;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public RtmpPlayDatasource setStartTime(Integer startTime) {
        this.startTime = startTime;
        return this;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public RtmpPlayDatasource setEndTime(Integer endTime) {
        this.endTime = endTime;
        return this;
    }
}
