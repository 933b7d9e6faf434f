/*
 * Extends the online-ratio item with a kind label and overrides the total, online and onlineRate
 * accessors so they read and write this class's own fields. Because Java dispatches to these
 * overrides, any inherited code calling the getters gets this class's values. onlineRate is stored
 * as the given text and is never computed here from online and total.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

public class MmsPlatOnlineRatioDetailItem extends MmsPlatOnlineRatioItem {
    private String kind;
    private Integer total;
    private Integer online;
    private String onlineRate;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public Integer getTotal() {
        return total;
    }

    @Override
    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public Integer getOnline() {
        return online;
    }

    @Override
    public void setOnline(Integer online) {
        this.online = online;
    }

    @Override
    public String getOnlineRate() {
        return onlineRate;
    }

    @Override
    public void setOnlineRate(String onlineRate) {
        this.onlineRate = onlineRate;
    }

    @Override
    public String toString() {
        return "MmsPlatOnlineRatioDetailItem{" +
                "kind='" + kind + '\'' +
                ", total=" + total +
                ", online=" + online +
                ", onlineRate='" + onlineRate + '\'' +
                '}';
    }
}
