/*
 * Plain bean holding a day-of-week range and a compare level, with hand-written getters, setters
 * and toString instead of Lombok.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

public class PflowPeriodCompareLevelReq {
    /**
     * Boxed Integer fields default to null, so an unset value stays distinct from zero.
     */
    private Integer beginDayOfWeek;
    private Integer endDayOfWeek;
    private Integer employeeCompareLevel;

    public Integer getBeginDayOfWeek() {
        return beginDayOfWeek;
    }

    /**
     * Setters store values as given; no range check, and no check that begin comes before
     * endDayOfWeek.
     */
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
        // Null fields print as the text null, e.g. beginDayOfWeek=1, endDayOfWeek=null.
        return "PflowPeriodCompareLevelRes{"
                + "beginDayOfWeek=" + beginDayOfWeek
                + ", endDayOfWeek=" + endDayOfWeek
                + ", employeeCompareLevel=" + employeeCompareLevel
                + '}';
    }
}
