/*
 * Mutable holder for a regional plan's input parameters: plan id, plan name, a points string,
 * device id, department (architecture) id and an allowed interface type. Getters and setters read
 * and write the fields directly, with no checks. equals and hashCode both compare all six fields
 * and treat two nulls as equal, so they stay consistent. toString prints all six fields.
 */
package com.teldatro.device.common.model.mo;

public class RegionalPlanInParamMo {

    /**
     * 区域计划id
     */
    private Integer regionalPlanId;

    /**
     * 区域计划名称
     */
    private String regionalPlanName;

    /**
     * Kept as one free-form string; nothing here parses or checks its format.
     */
    private String points;

    /**
     * Boxed Integer, so it may be null; equals and hashCode treat null as a real value.
     */
    private Integer deviceId;

    /**
     * 架构id
     */
    private Integer depId;

    /**
     * 允许接口类型
     */
    private Integer interfaceAllowsType;

    public Integer getRegionalPlanId() {
        return regionalPlanId;
    }

    public String getRegionalPlanName() {
        return regionalPlanName;
    }

    public String getPoints() {
        return points;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public Integer getDepId() {
        return depId;
    }

    public Integer getInterfaceAllowsType() {
        return interfaceAllowsType;
    }

    /**
     * Setters accept null and any value unchanged, so callers must validate input.
     */
    public void setRegionalPlanId(Integer regionalPlanId) {
        this.regionalPlanId = regionalPlanId;
    }

    public void setRegionalPlanName(String regionalPlanName) {
        this.regionalPlanName = regionalPlanName;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public void setInterfaceAllowsType(Integer interfaceAllowsType) {
        this.interfaceAllowsType = interfaceAllowsType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RegionalPlanInParamMo)) return false;
        final RegionalPlanInParamMo other = (RegionalPlanInParamMo) o;
        // A subclass can override canEqual to reject plain instances, so a.equals(b) and
        // b.equals(a) still agree.
        if (!other.canEqual((Object) this)) return false;
        Object this$regionalPlanId = this.getRegionalPlanId();
        Object other$regionalPlanId = other.getRegionalPlanId();
        // Null-safe comparison: two null ids match, but null against 5 fails and returns false.
        if (this$regionalPlanId == null ? other$regionalPlanId != null : !this$regionalPlanId.equals(other$regionalPlanId))
            return false;
        Object this$deviceId = this.getDeviceId();
        Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        Object this$depId = this.getDepId();
        Object other$depId = other.getDepId();
        if (this$depId == null ? other$depId != null : !this$depId.equals(other$depId)) return false;
        Object this$interfaceAllowsType = this.getInterfaceAllowsType();
        Object other$interfaceAllowsType = other.getInterfaceAllowsType();
        if (this$interfaceAllowsType == null ? other$interfaceAllowsType != null : !this$interfaceAllowsType.equals(other$interfaceAllowsType))
            return false;
        // The two String fields are compared last, by content and case-sensitively.
        Object this$regionalPlanName = this.getRegionalPlanName();
        Object other$regionalPlanName = other.getRegionalPlanName();
        if (this$regionalPlanName == null ? other$regionalPlanName != null : !this$regionalPlanName.equals(other$regionalPlanName))
            return false;
        Object this$points = this.getPoints();
        Object other$points = other.getPoints();
        if (this$points == null ? other$points != null : !this$points.equals(other$points)) return false;
        return true;
    }

    /**
     * Any subclass that adds fields to equality should override this and equals together.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RegionalPlanInParamMo;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + fieldHash, with 43 standing in for null. With every
        // field null, the first two steps give 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061. Later
        // steps may overflow int, which is harmless for hashing.
        final int PRIME = 59;
        int result = 1;
        Object $regionalPlanId = this.getRegionalPlanId();
        result = result * PRIME + ($regionalPlanId == null ? 43 : $regionalPlanId.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $depId = this.getDepId();
        result = result * PRIME + ($depId == null ? 43 : $depId.hashCode());
        Object $interfaceAllowsType = this.getInterfaceAllowsType();
        result = result * PRIME + ($interfaceAllowsType == null ? 43 : $interfaceAllowsType.hashCode());
        Object $regionalPlanName = this.getRegionalPlanName();
        result = result * PRIME + ($regionalPlanName == null ? 43 : $regionalPlanName.hashCode());
        Object $points = this.getPoints();
        result = result * PRIME + ($points == null ? 43 : $points.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order, which differs from the order equals compares them. A
     * long points string is printed in full.
     */
    public String toString() {
        return "RegionalPlanInParamMo(regionalPlanId=" + this.getRegionalPlanId() + ", regionalPlanName=" + this.getRegionalPlanName() + ", points=" + this.getPoints() + ", deviceId=" + this.getDeviceId() + ", depId=" + this.getDepId() + ", interfaceAllowsType=" + this.getInterfaceAllowsType() + ")";
    }
}
