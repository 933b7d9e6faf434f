/*
 * Carries one compare level for a span of days of the week, marked by a begin day and an end day.
 * It has getters, setters and a toString for text output.
 */
package com.teldatro.device.signalling.model.response;

/**
 * PflowPeriodCompareLevelRes
 *
 */
public class PflowPeriodCompareLevelRes {
    /**
     * All three fields are boxed and stay null until set. Nothing checks that begin comes before
     * end or that either lies in a day-of-week range.
     */
    private Integer beginDayOfWeek;
    private Integer endDayOfWeek;
    private Integer employeeCompareLevel;

    public PflowPeriodCompareLevelRes() {
    }

    public Integer getBeginDayOfWeek() {
        return beginDayOfWeek;
    }

    public void setBeginDayOfWeek(Integer beginDayOfWeek) {
        this.beginDayOfWeek = beginDayOfWeek;
    }

    public Integer getEndDayOfWeek() {
        return endDayOfWeek;
    }

    public void setEndDayOfWeek(Integer endDayOfWeek) {
        this.endDayOfWeek = endDayOfWeek;
    }

    public Integer getEmployeeCompareLevel() {
        return employeeCompareLevel;
    }

    public void setEmployeeCompareLevel(Integer employeeCompareLevel) {
        this.employeeCompareLevel = employeeCompareLevel;
    }

    @Override
    public String toString() {
        // Prints null for unset fields, for example PflowPeriodCompareLevelRes{beginDayOfWeek=1,
        // endDayOfWeek=5, employeeCompareLevel=null}.
        return "PflowPeriodCompareLevelRes{" +
                "beginDayOfWeek=" + beginDayOfWeek +
                ", endDayOfWeek=" + endDayOfWeek +
                ", employeeCompareLevel=" + employeeCompareLevel +
                '}';
    }
}
