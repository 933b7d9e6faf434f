/*
 * Holds the data for a line or bar chart report: a title, the names of the data series, the
 * category axis values and the series data, plus two optional free-form strings. An instance is
 * filled either through the no-arg constructor and setters or through one of three constructors
 * that set the first four fields and, optionally, value and value2; any field not passed stays
 * null. The lists are stored by reference, so later changes to a caller's list show up here and in
 * equals, hashCode and toString.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.util.List;

/*
 * 折线图和柱状图，通用报表
 * */
public class EchartDataVo {
    private String reportTitle;
    private  List<String> dataName;
    /**
     * Raw List with no fixed element type; whatever the caller stores is returned by the getters
     * and compared in equals unchanged.
     */
    private List categories;
    private List series;
    private String value;
    private String value2;
    /**
     * No-arg constructor for setter-based filling; every field starts null.
     */
    public EchartDataVo() {}
    public EchartDataVo(String reportTitle, List<String> dataName, List categories, List series) {
        this.reportTitle = reportTitle;
        this.dataName = dataName;
        this.categories = categories;
        this.series = series;
    }
    /**
     * Same as the four-argument form, also setting value; value2 stays null.
     */
    public EchartDataVo(String reportTitle, List<String> dataName, List categories, List series, String value) {
        this.reportTitle = reportTitle;
        this.dataName = dataName;
        this.categories = categories;
        this.series = series;
        this.value = value;
    }
    /**
     * Sets all six fields; only this constructor or setValue2 gives value2 a value.
     */
    public EchartDataVo(String reportTitle, List<String> dataName, List categories, List series, String value,
            String value2) {
        this.reportTitle = reportTitle;
        this.dataName = dataName;
        this.categories = categories;
        this.series = series;
        this.value = value;
        this.value2 = value2;
    }
    public String getReportTitle() {
        return reportTitle;
    }
    public List<String> getDataName() {
        return dataName;
    }
    public List getCategories() {
        return categories;
    }
    public List getSeries() {
        return series;
    }
    public String getValue() {
        return value;
    }
    public String getValue2() {
        return value2;
    }
    public void setReportTitle(final String reportTitle) {
        this.reportTitle = reportTitle;
    }
    public void setDataName(final List<String> dataName) {
        this.dataName = dataName;
    }
    public void setCategories(final List categories) {
        this.categories = categories;
    }
    public void setSeries(final List series) {
        this.series = series;
    }
    public void setValue(final String value) {
        this.value = value;
    }
    public void setValue2(final String value2) {
        this.value2 = value2;
    }
    /**
     * Compares all six fields with the null-safe pattern; the lists use List.equals, so order
     * matters and [a, b] does not equal [b, a].
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof EchartDataVo))
            return false;
        final EchartDataVo other = (EchartDataVo) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain instance, which
        // keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        final Object this$reportTitle = this.getReportTitle();
        final Object other$reportTitle = other.getReportTitle();
        if (this$reportTitle == null ? other$reportTitle != null : !this$reportTitle.equals(other$reportTitle))
            return false;
        final Object this$dataName = this.getDataName();
        final Object other$dataName = other.getDataName();
        if (this$dataName == null ? other$dataName != null : !this$dataName.equals(other$dataName))
            return false;
        final Object this$categories = this.getCategories();
        final Object other$categories = other.getCategories();
        if (this$categories == null ? other$categories != null : !this$categories.equals(other$categories))
            return false;
        final Object this$series = this.getSeries();
        final Object other$series = other.getSeries();
        if (this$series == null ? other$series != null : !this$series.equals(other$series))
            return false;
        final Object this$value = this.getValue();
        final Object other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value))
            return false;
        final Object this$value2 = this.getValue2();
        final Object other$value2 = other.getValue2();
        if (this$value2 == null ? other$value2 != null : !this$value2.equals(other$value2))
            return false;
        return true;
    }
    protected boolean canEqual(final Object other) {
        return other instanceof EchartDataVo;
    }
    /**
     * Uses the same six fields as equals, starting from 1 and applying result*59 plus the field
     * hash, or 43 for null. List hashes depend on their elements, so changing a stored list after
     * putting this object in a HashSet or HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $reportTitle = this.getReportTitle();
        result = result * PRIME + ($reportTitle == null ? 43 : $reportTitle.hashCode());
        final Object $dataName = this.getDataName();
        result = result * PRIME + ($dataName == null ? 43 : $dataName.hashCode());
        final Object $categories = this.getCategories();
        result = result * PRIME + ($categories == null ? 43 : $categories.hashCode());
        final Object $series = this.getSeries();
        result = result * PRIME + ($series == null ? 43 : $series.hashCode());
        final Object $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        final Object $value2 = this.getValue2();
        result = result * PRIME + ($value2 == null ? 43 : $value2.hashCode());
        return result;
    }
    /**
     * Lists are printed through their own toString, so nested series objects appear in whatever
     * form their classes define.
     */
    @Override
    public String toString() {
        return "EchartDataVo(reportTitle=" + this.getReportTitle() + ", dataName=" + this.getDataName() + ", categories="
                + this.getCategories() + ", series=" + this.getSeries() + ", value=" + this.getValue() + ", value2="
                + this.getValue2() + ")";
    }
    
}
