/*
 * Carries one row of the device status report: the device's own fields (id, name, mac, type code
 * and type label, usage state, creation time, online and offline timestamps) joined with the
 * fields of the store it belongs to, that store's company and its tag groups. It is a plain
 * mutable bean, filled through setters and read through getters, and no method checks or converts
 * a value, so nulls pass straight through. It implements Serializable so instances can be written
 * with Java serialization. equals, hashCode and toString all work over the same seventeen fields,
 * so two rows with identical contents compare and hash as equal.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.io.Serializable;

/**
 * 设备状态报表 返回实体类
 *
 */
public class DeviceStatusReportVo implements Serializable{

    /**
     * Fixed serialization version id; changing it makes instances serialized under the old value
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6963760991159694198L;
    private Integer deviceId;//设备id
    private String deviceName;//设备名称
    private String mac;//物理地址 设备编号
    private Integer online;//使用状态
    /**
     * Numeric type code held as a String, kept next to the readable label in deviceType; equals
     * and hashCode treat the two as separate fields.
     */
    private String dType;//设备类型纯数字
    private String deviceType;//设备类型文字
    private String createTime;//建档时间
    private String depName;//门店名称
    private Integer depOpenStatus;//门店营业状态
    private Integer validateStatus;//门店可用状态
    private String depTel;//门店电话
    /**
     * Primitive long, so an unset value reads as 0 rather than null, and equals compares it with
     * != instead of a null-safe equals call.
     */
    private long offlineTimeStamp;//离线时长
    /**
     * Boxed Long, so it may be null; hashCode then contributes 43 for it, and equals treats two
     * nulls as equal.
     */
    private Long onlineTimeStamp;//上线时长
    private String shopId;//门店原始id
    private Integer menDianId;//门店ID
    private String orgName;//门店所属公司名称
    private String tagNames;//所属标签组

    /**
     * The accessor pair keeps the lowercase d after get and set, so JavaBeans introspection
     * derives the property name dType; equals, hashCode and toString all read the field through
     * this getter.
     */
    public String getdType() {
        return dType;
    }
    public void setdType(String dType) {
        this.dType = dType;
    }
    public Integer getDeviceId() {
        return deviceId;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public String getMac() {
        return mac;
    }
    public Integer getOnline() {
        return online;
    }
    public String getDeviceType() {
        return deviceType;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getDepName() {
        return depName;
    }
    public Integer getDepOpenStatus() {
        return depOpenStatus;
    }
    public Integer getValidateStatus() {
        return validateStatus;
    }
    public String getDepTel() {
        return depTel;
    }
    public long getOfflineTimeStamp() {
        return offlineTimeStamp;
    }
    public Long getOnlineTimeStamp() {
        return onlineTimeStamp;
    }
    public String getShopId() {
        return shopId;
    }
    public Integer getMenDianId() {
        return menDianId;
    }
    public String getOrgName() {
        return orgName;
    }
    public String getTagNames() {
        return tagNames;
    }
    public void setDeviceId(final Integer deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }
    public void setMac(final String mac) {
        this.mac = mac;
    }
    public void setOnline(final Integer online) {
        this.online = online;
    }
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }
    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }
    public void setDepName(final String depName) {
        this.depName = depName;
    }
    public void setDepOpenStatus(final Integer depOpenStatus) {
        this.depOpenStatus = depOpenStatus;
    }
    public void setValidateStatus(final Integer validateStatus) {
        this.validateStatus = validateStatus;
    }
    public void setDepTel(final String depTel) {
        this.depTel = depTel;
    }
    /**
     * Takes a primitive, so a caller passing a null Long fails with a NullPointerException while
     * unboxing, before this method runs.
     */
    public void setOfflineTimeStamp(final long offlineTimeStamp) {
        this.offlineTimeStamp = offlineTimeStamp;
    }
    public void setOnlineTimeStamp(final Long onlineTimeStamp) {
        this.onlineTimeStamp = onlineTimeStamp;
    }
    public void setShopId(final String shopId) {
        this.shopId = shopId;
    }
    public void setMenDianId(final Integer menDianId) {
        this.menDianId = menDianId;
    }
    public void setOrgName(final String orgName) {
        this.orgName = orgName;
    }
    public void setTagNames(final String tagNames) {
        this.tagNames = tagNames;
    }
    /**
     * Value equality: identity short-circuit, type check, then the canEqual check, then each field
     * in turn, returning false at the first mismatch; two objects are equal only when all
     * seventeen fields match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof DeviceStatusReportVo))
            return false;
        final DeviceStatusReportVo other = (DeviceStatusReportVo) o;
        // Asks the other object whether it accepts this class, so a subclass that overrides
        // canEqual can refuse equality with a plain instance and keep equals symmetric in both
        // directions.
        if (!other.canEqual(this))
            return false;
        // Compared first and by value because it is a primitive long and cannot be null.
        if (this.getOfflineTimeStamp() != other.getOfflineTimeStamp())
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        // Null-safe pattern used for every boxed and reference field below: both null counts as
        // equal, one null does not, otherwise the field's own equals decides.
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId))
            return false;
        final Object this$online = this.getOnline();
        final Object other$online = other.getOnline();
        if (this$online == null ? other$online != null : !this$online.equals(other$online))
            return false;
        final Object this$depOpenStatus = this.getDepOpenStatus();
        final Object other$depOpenStatus = other.getDepOpenStatus();
        if (this$depOpenStatus == null ? other$depOpenStatus != null
                : !this$depOpenStatus.equals(other$depOpenStatus))
            return false;
        final Object this$validateStatus = this.getValidateStatus();
        final Object other$validateStatus = other.getValidateStatus();
        if (this$validateStatus == null ? other$validateStatus != null
                : !this$validateStatus.equals(other$validateStatus))
            return false;
        final Object this$onlineTimeStamp = this.getOnlineTimeStamp();
        final Object other$onlineTimeStamp = other.getOnlineTimeStamp();
        // Long.equals compares the numeric values, so two separately boxed 5L timestamps are equal
        // even when they are different objects.
        if (this$onlineTimeStamp == null ? other$onlineTimeStamp != null
                : !this$onlineTimeStamp.equals(other$onlineTimeStamp))
            return false;
        final Object this$menDianId = this.getMenDianId();
        final Object other$menDianId = other.getMenDianId();
        if (this$menDianId == null ? other$menDianId != null : !this$menDianId.equals(other$menDianId))
            return false;
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        final Object this$mac = this.getMac();
        final Object other$mac = other.getMac();
        if (this$mac == null ? other$mac != null : !this$mac.equals(other$mac))
            return false;
        final Object this$dType = this.getdType();
        final Object other$dType = other.getdType();
        if (this$dType == null ? other$dType != null : !this$dType.equals(other$dType))
            return false;
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$depName = this.getDepName();
        final Object other$depName = other.getDepName();
        if (this$depName == null ? other$depName != null : !this$depName.equals(other$depName))
            return false;
        final Object this$depTel = this.getDepTel();
        final Object other$depTel = other.getDepTel();
        if (this$depTel == null ? other$depTel != null : !this$depTel.equals(other$depTel))
            return false;
        final Object this$shopId = this.getShopId();
        final Object other$shopId = other.getShopId();
        if (this$shopId == null ? other$shopId != null : !this$shopId.equals(other$shopId))
            return false;
        final Object this$orgName = this.getOrgName();
        final Object other$orgName = other.getOrgName();
        if (this$orgName == null ? other$orgName != null : !this$orgName.equals(other$orgName))
            return false;
        final Object this$tagNames = this.getTagNames();
        final Object other$tagNames = other.getTagNames();
        if (this$tagNames == null ? other$tagNames != null : !this$tagNames.equals(other$tagNames))
            return false;
        return true;
    }
    /**
     * Subclasses override this to state which classes they can equal; equals calls it on the other
     * object, not on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DeviceStatusReportVo;
    }
    /**
     * Combines the same fields in the same order as equals, so equal objects get equal hashes;
     * each step multiplies the running result by 59 and adds the field's hash, or 43 for null.
     * With offlineTimeStamp 0 and deviceId null, the first two steps give 1*59+0 = 59, then
     * 59*59+43 = 3524.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $offlineTimeStamp = this.getOfflineTimeStamp();
        // Folds the 64-bit value into an int by XOR-ing its high half into its low half, the same
        // way Long.hashCode does; for 4294967301 (high half 1, low half 5) the result is 1 ^ 5 =
        // 4.
        result = result * PRIME + (int) ($offlineTimeStamp >>> 32 ^ $offlineTimeStamp);
        final Object $deviceId = this.getDeviceId();
        // Integer multiplication here and below may overflow and wrap silently, which only changes
        // the hash value and throws nothing.
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $online = this.getOnline();
        result = result * PRIME + ($online == null ? 43 : $online.hashCode());
        final Object $depOpenStatus = this.getDepOpenStatus();
        result = result * PRIME + ($depOpenStatus == null ? 43 : $depOpenStatus.hashCode());
        final Object $validateStatus = this.getValidateStatus();
        result = result * PRIME + ($validateStatus == null ? 43 : $validateStatus.hashCode());
        final Object $onlineTimeStamp = this.getOnlineTimeStamp();
        result = result * PRIME + ($onlineTimeStamp == null ? 43 : $onlineTimeStamp.hashCode());
        final Object $menDianId = this.getMenDianId();
        result = result * PRIME + ($menDianId == null ? 43 : $menDianId.hashCode());
        final Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        final Object $mac = this.getMac();
        result = result * PRIME + ($mac == null ? 43 : $mac.hashCode());
        final Object $dType = this.getdType();
        result = result * PRIME + ($dType == null ? 43 : $dType.hashCode());
        final Object $deviceType = this.getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $depName = this.getDepName();
        result = result * PRIME + ($depName == null ? 43 : $depName.hashCode());
        final Object $depTel = this.getDepTel();
        result = result * PRIME + ($depTel == null ? 43 : $depTel.hashCode());
        final Object $shopId = this.getShopId();
        result = result * PRIME + ($shopId == null ? 43 : $shopId.hashCode());
        final Object $orgName = this.getOrgName();
        result = result * PRIME + ($orgName == null ? 43 : $orgName.hashCode());
        final Object $tagNames = this.getTagNames();
        result = result * PRIME + ($tagNames == null ? 43 : $tagNames.hashCode());
        return result;
    }
    @Override
    public String toString() {
        return "DeviceStatusReportVo(deviceId=" + this.getDeviceId() + ", deviceName=" + this.getDeviceName()
                + ", mac=" + this.getMac() + ", online=" + this.getOnline() + ", dType=" + this.getdType()
                + ", deviceType=" + this.getDeviceType() + ", createTime=" + this.getCreateTime() + ", depName="
                + this.getDepName() + ", depOpenStatus=" + this.getDepOpenStatus() + ", validateStatus="
                + this.getValidateStatus() + ", depTel=" + this.getDepTel() + ", offlineTimeStamp="
                + this.getOfflineTimeStamp() + ", onlineTimeStamp=" + this.getOnlineTimeStamp() + ", shopId="
                + this.getShopId() + ", menDianId=" + this.getMenDianId() + ", orgName=" + this.getOrgName()
                + ", tagNames=" + this.getTagNames() + ")";
    }
    
}
