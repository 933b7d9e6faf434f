/*
 * Carries a device time setting: a dep id and a device status id to pick the target, a time zone,
 * a summer-time flag and the summer-time start and end as strings. Every field is a nullable
 * wrapper or String with plain getters and setters, so nothing here checks that the start and end
 * are well formed or ordered, or that they are present when the flag is set.
 */
package com.teldatro.device.cloud.common.model.mo;

public class SetDeviceTimeMo {

    private Integer depId;
    private Integer deviceStatusId;
    private Integer summerTimeFlag;
    private Integer timeZone;
    private String summerTimeStart;
    private String summerTimeEnd;

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public Integer getSummerTimeFlag() {
        return summerTimeFlag;
    }

    public void setSummerTimeFlag(Integer summerTimeFlag) {
        this.summerTimeFlag = summerTimeFlag;
    }

    public Integer getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    public String getSummerTimeStart() {
        return summerTimeStart;
    }

    public void setSummerTimeStart(String summerTimeStart) {
        this.summerTimeStart = summerTimeStart;
    }

    public String getSummerTimeEnd() {
        return summerTimeEnd;
    }

    public void setSummerTimeEnd(String summerTimeEnd) {
        this.summerTimeEnd = summerTimeEnd;
    }

    @Override
    public String toString() {
        // Wraps the two summer-time strings in single quotes, so leading or trailing spaces in
        // them stay visible in logs.
        return "SetDeviceTimeMo{" +
                "depId=" + depId +
                ", deviceStatusId=" + deviceStatusId +
                ", summerTimeFlag=" + summerTimeFlag +
                ", timeZone=" + timeZone +
                ", summerTimeStart='" + summerTimeStart + '\'' +
                ", summerTimeEnd='" + summerTimeEnd + '\'' +
                '}';
    }
}
