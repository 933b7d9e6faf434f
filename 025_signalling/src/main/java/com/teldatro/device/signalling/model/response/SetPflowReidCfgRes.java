/*
 * Holds a set of configuration values. These are a day end time as hour and minute, a
 * store-passerby flag, an employee begin time and end time each split into hour, minute and
 * second, a time-mark flag, a compare level and two thresholds. All fields are boxed, so each
 * stays null until its setter runs, and no method checks ranges or relations between them.
 * toString lists every field in declaration order.
 */
package com.teldatro.device.signalling.model.response;

/**
 * SetPflowReidCfgRes
 *
 */
public class SetPflowReidCfgRes {
    /**
     * Hour and minute are stored separately. Nothing joins them into one time or checks them, so
     * values such as 25 and 70 are kept as given.
     */
    private Integer dayReidEndHour;
    private Integer dayReidEndMinute;
    /**
     * This is a boxed Boolean with three states: true, false and null. Unboxing a null into a
     * boolean throws NullPointerException.
     */
    private Boolean enableStorePasserby;
    /**
     * The begin time is split across three fields, as is the end time below. Rebuilding a time
     * such as 8:30:00 means reading all three fields and handling any that are null.
     */
    private Integer employeeBeginHour;
    private Integer employeeBeginMinute;
    private Integer employeeBeginSecond;
    /**
     * No check requires end to be later than begin, so an end of 6:00:00 paired with a begin of
     * 22:00:00 is kept as given.
     */
    private Integer employeeEndHour;
    private Integer employeeEndMinute;
    private Integer employeeEndSecond;
    /**
     * Stored independently of the begin and end fields; nothing in this class ties the times to
     * this flag.
     */
    private Boolean employeeTimeMarkEnable;
    /**
     * Has the same name and type as the field in the per-weekday compare level class, but the two
     * are separate values with no link between them.
     */
    private Integer employeeCompareLevel;
    /**
     * This and the next field are plain integers with no unit or range attached in this class.
     */
    private Integer employeeTimeThreshold;
    private Integer employeeTrackThreshold;

    /**
     * Leaves every field null.
     */
    public SetPflowReidCfgRes() {
    }

    public Integer getDayReidEndHour() {
        return dayReidEndHour;
    }

    public void setDayReidEndHour(Integer dayReidEndHour) {
        this.dayReidEndHour = dayReidEndHour;
    }

    public Integer getDayReidEndMinute() {
        return dayReidEndMinute;
    }

    public void setDayReidEndMinute(Integer dayReidEndMinute) {
        this.dayReidEndMinute = dayReidEndMinute;
    }

    public Boolean getEnableStorePasserby() {
        return enableStorePasserby;
    }

    public void setEnableStorePasserby(Boolean enableStorePasserby) {
        this.enableStorePasserby = enableStorePasserby;
    }

    public Integer getEmployeeBeginHour() {
        return employeeBeginHour;
    }

    public void setEmployeeBeginHour(Integer employeeBeginHour) {
        this.employeeBeginHour = employeeBeginHour;
    }

    public Integer getEmployeeBeginMinute() {
        return employeeBeginMinute;
    }

    public void setEmployeeBeginMinute(Integer employeeBeginMinute) {
        this.employeeBeginMinute = employeeBeginMinute;
    }

    public Integer getEmployeeBeginSecond() {
        return employeeBeginSecond;
    }

    public void setEmployeeBeginSecond(Integer employeeBeginSecond) {
        this.employeeBeginSecond = employeeBeginSecond;
    }

    public Integer getEmployeeEndHour() {
        return employeeEndHour;
    }

    public void setEmployeeEndHour(Integer employeeEndHour) {
        this.employeeEndHour = employeeEndHour;
    }

    public Integer getEmployeeEndMinute() {
        return employeeEndMinute;
    }

    public void setEmployeeEndMinute(Integer employeeEndMinute) {
        this.employeeEndMinute = employeeEndMinute;
    }

    public Integer getEmployeeEndSecond() {
        return employeeEndSecond;
    }

    public void setEmployeeEndSecond(Integer employeeEndSecond) {
        this.employeeEndSecond = employeeEndSecond;
    }

    public Boolean getEmployeeTimeMarkEnable() {
        return employeeTimeMarkEnable;
    }

    public void setEmployeeTimeMarkEnable(Boolean employeeTimeMarkEnable) {
        this.employeeTimeMarkEnable = employeeTimeMarkEnable;
    }

    public Integer getEmployeeCompareLevel() {
        return employeeCompareLevel;
    }

    public void setEmployeeCompareLevel(Integer employeeCompareLevel) {
        this.employeeCompareLevel = employeeCompareLevel;
    }

    public Integer getEmployeeTimeThreshold() {
        return employeeTimeThreshold;
    }

    public void setEmployeeTimeThreshold(Integer employeeTimeThreshold) {
        this.employeeTimeThreshold = employeeTimeThreshold;
    }

    public Integer getEmployeeTrackThreshold() {
        return employeeTrackThreshold;
    }

    public void setEmployeeTrackThreshold(Integer employeeTrackThreshold) {
        this.employeeTrackThreshold = employeeTrackThreshold;
    }

    @Override
    public String toString() {
        // String concatenation prints null for unset fields and prints each flag as true, false or
        // null.
        return "SetPflowReidCfgRes{" +
                "dayReidEndHour=" + dayReidEndHour +
                ", dayReidEndMinute=" + dayReidEndMinute +
                ", enableStorePasserby=" + enableStorePasserby +
                ", employeeBeginHour=" + employeeBeginHour +
                ", employeeBeginMinute=" + employeeBeginMinute +
                ", employeeBeginSecond=" + employeeBeginSecond +
                ", employeeEndHour=" + employeeEndHour +
                ", employeeEndMinute=" + employeeEndMinute +
                ", employeeEndSecond=" + employeeEndSecond +
                ", employeeTimeMarkEnable=" + employeeTimeMarkEnable +
                ", employeeCompareLevel=" + employeeCompareLevel +
                ", employeeTimeThreshold=" + employeeTimeThreshold +
                ", employeeTrackThreshold=" + employeeTrackThreshold +
                '}';
    }
}
