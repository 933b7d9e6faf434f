/*
 * Extends the RTSP real-play data source with record and bridge flags, a play rate, and a start
 * and end time. All of these are wrapper types that start null, and the copy constructor fills
 * only the inherited fields.
 */
package com.teldatro.device.signalling.model.request;

public class RtspPlayDatasource extends RtspRealPlayDatasource {
    private Boolean record;
    private Boolean bridge;

    private Integer playRate;

    private Integer startTime;
    private Integer endTime;

    public Boolean getRecord() {
        return record;
    }

    /**
     * Returns the subclass type, so a chain can call these setters first and then a base setter,
     * but not the other way round without a cast.
     */
    public RtspPlayDatasource setRecord(Boolean record) {
        this.record = record;
        return this;
    }

    public Boolean getBridge() {
        return bridge;
    }

    public RtspPlayDatasource setBridge(Boolean bridge) {
        this.bridge = bridge;
        return this;
    }

    public Integer getPlayRate() {
        return playRate;
    }

    public RtspPlayDatasource setPlayRate(Integer playRate) {
        this.playRate = playRate;
        return this;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public RtspPlayDatasource setStartTime(Integer startTime) {
        this.startTime = startTime;
        return this;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public RtspPlayDatasource setEndTime(Integer endTime) {
        this.endTime = endTime;
        return this;
    }

    public RtspPlayDatasource() {
    }

    /**
     * Copies the eight base fields from mo, transport included, and leaves record, bridge,
     * playRate, startTime and endTime null. A null mo throws NullPointerException at the first
     * getter.
     */
    public RtspPlayDatasource(RtspRealPlayDatasource mo) {
        this.setIp(mo.getIp());
        this.setPort(mo.getPort());
        this.setMac(mo.getMac());
        this.setStreamID(mo.getStreamID());
        this.setChannelID(mo.getChannelID());
        this.setTransport(mo.getTransport());
        this.setPermanent(mo.getPermanent());
        this.setTimeout(mo.getTimeout());

    }
}
