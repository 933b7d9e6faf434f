/*
 * Hand-written bean for a Reid counting setting, with getters, setters and a toString written out
 * instead of Lombok. It holds a daily counting cut-off as hour and minute, an employee time window
 * as begin and end hour, minute and second, two Boolean switches and an integer comparison level.
 * Every field is a boxed type, so any of them stays null when left unset; for example, a window
 * from 08:30:00 to 17:45:00 is set as begin 8, 30, 0 and end 17, 45, 0.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

public class SetPflowReidCfgReq {


    //DayReid计数结束小时（范围值：0~23）
    private Integer dayReidEndHour;

    //DayReid计数结束分钟 （范围值：0~59）
    private Integer dayReidEndMinute;
    //是否进行非门店人员统计
    private Boolean enableStorePasserby;

    //员工时间段开始小时。（范围值：0-23)
    private Integer employeeBeginHour;
    //员工时间段开始分钟。（范围值：0-59)
    private Integer employeeBeginMinute;
    //员工时间段开始秒。（范围值：0-59)
    private Integer employeeBeginSecond;

    //员工时间段结束小时（范围值：0-23)
    private Integer employeeEndHour;
    //员工时间段结束分钟（范围值：0-59)
    private Integer employeeEndMinute;
    //员工时间段结束秒（范围值：0-59)
    private Integer employeeEndSecond;

    //是否开启员工时间段检验
    private Boolean employeeTimeMarkEnable;

    //Reid对比级别
    private Integer employeeCompareLevel;

    /**
     * Getters return the stored boxed value as is, so a field never set comes back null rather
     * than zero.
     */
    public Integer getDayReidEndHour() {
        return dayReidEndHour;
    }

    /**
     * Setters store the argument unchanged; nothing here enforces the 0-23 hour or 0-59 minute
     * ranges noted on the fields, so callers keep values in range.
     */
    public void setDayReidEndHour(Integer dayReidEndHour) {
        this.dayReidEndHour = dayReidEndHour;
    }

    public Integer getDayReidEndMinute() {
        return dayReidEndMinute;
    }

    public void setDayReidEndMinute(Integer dayReidEndMinute) {
        this.dayReidEndMinute = dayReidEndMinute;
    }

    /**
     * Uses the get prefix rather than is, the form bean introspection recognises for a boxed
     * Boolean, which can be null.
     */
    public Boolean getEnableStorePasserby() {
        return enableStorePasserby;
    }

    public void setEnableStorePasserby(Boolean enableStorePasserby) {
        this.enableStorePasserby = enableStorePasserby;
    }

    /**
     * The employee window start is split across three setters; set hour, minute and second
     * together, since each stays null on its own.
     */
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

    /**
     * End of the employee window, again three independent parts with the same 0-23 and 0-59
     * ranges.
     */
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

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation; the label at the front
        // is a fixed literal, not taken from the class name.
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
                '}';
    }
}
