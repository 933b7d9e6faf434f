/*
 * Holds one license record read from JSON, with @JsonProperty mapping the service's snake_case
 * keys onto camelCase fields and plain getters and setters exposing them. Every number and flag is
 * a primitive, so a key missing from the response leaves 0 or false rather than null, and a real
 * zero cannot be told apart from an absent value.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GoldLicensesRes {


    /**
     * token, id, name, remarks and enabled carry no annotation, so their JSON keys are the field
     * names themselves.
     */
    private String token;
    @JsonProperty("year_month")
    private String yearMonth;
    /**
     * limitedTraffic and usedTraffic are long, so totals above the int limit of 2147483647 still
     * fit without overflow.
     */
    @JsonProperty("limited_traffic")
    private long limitedTraffic;
    @JsonProperty("used_traffic")
    private long usedTraffic;
    @JsonProperty("max_chns")
    private int maxChns;
    @JsonProperty("used_chns")
    private int usedChns;
    private int id;
    private String name;
    @JsonProperty("expire_time")
    private String expireTime;
    private String remarks;
    private boolean enabled;
    /**
     * These two fields keep underscored names, so the accessors are getRealtime_rate,
     * setLimit_flow_rate and so on, and Jackson derives the same underscored property from the
     * field, the getter and the setter.
     */
    @JsonProperty("realtime_rate")
    private long realtime_rate;
    @JsonProperty("limit_flow_rate")
    private long limit_flow_rate;

    public long getRealtime_rate() {
        return realtime_rate;
    }

    public void setRealtime_rate(long realtime_rate) {
        this.realtime_rate = realtime_rate;
    }

    public long getLimit_flow_rate() {
        return limit_flow_rate;
    }

    public void setLimit_flow_rate(long limit_flow_rate) {
        this.limit_flow_rate = limit_flow_rate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public long getLimitedTraffic() {
        return limitedTraffic;
    }

    public void setLimitedTraffic(long limitedTraffic) {
        this.limitedTraffic = limitedTraffic;
    }

    public long getUsedTraffic() {
        return usedTraffic;
    }

    public void setUsedTraffic(long usedTraffic) {
        this.usedTraffic = usedTraffic;
    }

    public int getMaxChns() {
        return maxChns;
    }

    public void setMaxChns(int maxChns) {
        this.maxChns = maxChns;
    }

    public int getUsedChns() {
        return usedChns;
    }

    public void setUsedChns(int usedChns) {
        this.usedChns = usedChns;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Jackson takes isEnabled as the getter for the enabled property because it returns a
     * primitive boolean.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The text lists eleven fields; realtime_rate and limit_flow_rate do not appear in it, so log
     * output built from this omits the two rate values.
     */
    @Override
    public String toString() {
        return "GoldLicensesRes{" +
                "token='" + token + '\'' +
                ", yearMonth='" + yearMonth + '\'' +
                ", limitedTraffic=" + limitedTraffic +
                ", usedTraffic=" + usedTraffic +
                ", maxChns=" + maxChns +
                ", usedChns=" + usedChns +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", remarks='" + remarks + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
