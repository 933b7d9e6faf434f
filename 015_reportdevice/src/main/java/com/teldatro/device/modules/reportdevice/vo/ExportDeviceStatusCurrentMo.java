/*
 * Carries the filter and context parameters for exporting the current device status report:
 * enterprise and department scope, device usage state, a search keyword, allowed device types,
 * store status and tag filters, an offline-duration filter, and the requesting user, language and
 * locale. It implements RequestParamBody from the iohub SDK client package, so it can be used
 * wherever that type is expected. Two fields start with defaults (type 0 and offlineSecond 0), and
 * every other field starts null until set. equals and hashCode cover all fifteen fields, and no
 * setter validates its input.
 */
package com.teldatro.device.modules.reportdevice.vo;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.List;
import java.util.Locale;

/**
 * 设备状态报表 导出数据实体类
 *
 */
public class ExportDeviceStatusCurrentMo implements RequestParamBody {
    private Integer enterpriseId;//企业id
    private String organizeId;//部门ID
    /**
     * Defaults to 0 rather than null, but setType(null) can still make it null.
     */
    private Integer type=0;//类型
    private Integer deviceOnline;//设备使用状态
    private String searchName;//模糊搜索关键字
    private List<String> deviceTypeList;//支持筛选的设备类型
    private Integer lang;//语言
    /**
     * Primitive int with a default of 0, so it is never null; equals compares it with != and
     * hashCode adds it directly.
     */
    private int offlineSecond=0;//离线时间，单位秒
    private Integer deptStatus;//门店  状态
    /**
     * Paired with offLineTimeFilterType below; both are boxed, may be null independently, and this
     * class does not check that they are set together.
     */
    private Integer offLineTimeFilterSecond;//离线时长  筛选精度：秒
    private Integer offLineTimeFilterType;//离线时长筛选比较方式
    /**
     * Declared without private, as is userId below, so classes in the same package can read and
     * write these fields directly without the setters.
     */
    List<Integer> deptTagList;//标签
    Integer userId;
    /**
     * Kept separately from the Integer lang field; the two are stored independently and nothing
     * here keeps them consistent.
     */
    private Locale locale;
    private Integer validateStatus;
    public Integer getEnterpriseId() {
        return enterpriseId;
    }
    public String getOrganizeId() {
        return organizeId;
    }
    public Integer getType() {
        return type;
    }
    public Integer getDeviceOnline() {
        return deviceOnline;
    }
    public String getSearchName() {
        return searchName;
    }
    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }
    public Integer getLang() {
        return lang;
    }
    public int getOfflineSecond() {
        return offlineSecond;
    }
    public Integer getDeptStatus() {
        return deptStatus;
    }
    public Integer getOffLineTimeFilterSecond() {
        return offLineTimeFilterSecond;
    }
    public Integer getOffLineTimeFilterType() {
        return offLineTimeFilterType;
    }
    public List<Integer> getDeptTagList() {
        return deptTagList;
    }
    public Integer getUserId() {
        return userId;
    }
    public Locale getLocale() {
        return locale;
    }
    public Integer getValidateStatus() {
        return validateStatus;
    }
    public void setEnterpriseId(final Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
    public void setOrganizeId(final String organizeId) {
        this.organizeId = organizeId;
    }
    public void setType(final Integer type) {
        this.type = type;
    }
    public void setDeviceOnline(final Integer deviceOnline) {
        this.deviceOnline = deviceOnline;
    }
    public void setSearchName(final String searchName) {
        this.searchName = searchName;
    }
    public void setDeviceTypeList(final List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }
    public void setLang(final Integer lang) {
        this.lang = lang;
    }
    public void setOfflineSecond(final int offlineSecond) {
        this.offlineSecond = offlineSecond;
    }
    public void setDeptStatus(final Integer deptStatus) {
        this.deptStatus = deptStatus;
    }
    public void setOffLineTimeFilterSecond(final Integer offLineTimeFilterSecond) {
        this.offLineTimeFilterSecond = offLineTimeFilterSecond;
    }
    public void setOffLineTimeFilterType(final Integer offLineTimeFilterType) {
        this.offLineTimeFilterType = offLineTimeFilterType;
    }
    public void setDeptTagList(final List<Integer> deptTagList) {
        this.deptTagList = deptTagList;
    }
    public void setUserId(final Integer userId) {
        this.userId = userId;
    }
    public void setLocale(final Locale locale) {
        this.locale = locale;
    }
    public void setValidateStatus(final Integer validateStatus) {
        this.validateStatus = validateStatus;
    }
    /**
     * Identity short-circuit, type check, canEqual, then each of the fifteen fields in turn,
     * returning false at the first mismatch; a null field equals only another null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ExportDeviceStatusCurrentMo))
            return false;
        final ExportDeviceStatusCurrentMo other = (ExportDeviceStatusCurrentMo) o;
        // Asks the other object whether it accepts this class, so a subclass that overrides
        // canEqual can refuse equality and keep equals symmetric.
        if (!other.canEqual(this))
            return false;
        // Checked first, by value, because it is a primitive int that cannot be null.
        if (this.getOfflineSecond() != other.getOfflineSecond())
            return false;
        final Object this$enterpriseId = this.getEnterpriseId();
        final Object other$enterpriseId = other.getEnterpriseId();
        // Null-safe pattern repeated for every boxed and reference field below: both null counts
        // as equal, otherwise the field's own equals decides.
        if (this$enterpriseId == null ? other$enterpriseId != null : !this$enterpriseId.equals(other$enterpriseId))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type))
            return false;
        final Object this$deviceOnline = this.getDeviceOnline();
        final Object other$deviceOnline = other.getDeviceOnline();
        if (this$deviceOnline == null ? other$deviceOnline != null : !this$deviceOnline.equals(other$deviceOnline))
            return false;
        final Object this$lang = this.getLang();
        final Object other$lang = other.getLang();
        if (this$lang == null ? other$lang != null : !this$lang.equals(other$lang))
            return false;
        final Object this$deptStatus = this.getDeptStatus();
        final Object other$deptStatus = other.getDeptStatus();
        if (this$deptStatus == null ? other$deptStatus != null : !this$deptStatus.equals(other$deptStatus))
            return false;
        final Object this$offLineTimeFilterSecond = this.getOffLineTimeFilterSecond();
        final Object other$offLineTimeFilterSecond = other.getOffLineTimeFilterSecond();
        if (this$offLineTimeFilterSecond == null ? other$offLineTimeFilterSecond != null
                : !this$offLineTimeFilterSecond.equals(other$offLineTimeFilterSecond))
            return false;
        final Object this$offLineTimeFilterType = this.getOffLineTimeFilterType();
        final Object other$offLineTimeFilterType = other.getOffLineTimeFilterType();
        if (this$offLineTimeFilterType == null ? other$offLineTimeFilterType != null
                : !this$offLineTimeFilterType.equals(other$offLineTimeFilterType))
            return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        final Object this$validateStatus = this.getValidateStatus();
        final Object other$validateStatus = other.getValidateStatus();
        if (this$validateStatus == null ? other$validateStatus != null
                : !this$validateStatus.equals(other$validateStatus))
            return false;
        final Object this$organizeId = this.getOrganizeId();
        final Object other$organizeId = other.getOrganizeId();
        if (this$organizeId == null ? other$organizeId != null : !this$organizeId.equals(other$organizeId))
            return false;
        final Object this$searchName = this.getSearchName();
        final Object other$searchName = other.getSearchName();
        if (this$searchName == null ? other$searchName != null : !this$searchName.equals(other$searchName))
            return false;
        final Object this$deviceTypeList = this.getDeviceTypeList();
        final Object other$deviceTypeList = other.getDeviceTypeList();
        // List.equals compares element by element in order, so the same device types listed in a
        // different order make two instances unequal.
        if (this$deviceTypeList == null ? other$deviceTypeList != null
                : !this$deviceTypeList.equals(other$deviceTypeList))
            return false;
        final Object this$deptTagList = this.getDeptTagList();
        final Object other$deptTagList = other.getDeptTagList();
        if (this$deptTagList == null ? other$deptTagList != null : !this$deptTagList.equals(other$deptTagList))
            return false;
        final Object this$locale = this.getLocale();
        final Object other$locale = other.getLocale();
        // Locale.equals compares the language, country and variant parts, so two separately built
        // locales with the same parts are equal.
        if (this$locale == null ? other$locale != null : !this$locale.equals(other$locale))
            return false;
        return true;
    }
    /**
     * Subclasses override this to limit which classes they can equal; equals calls it on the other
     * object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ExportDeviceStatusCurrentMo;
    }
    /**
     * Uses the same fields in the same order as equals, so equal instances hash equally; each step
     * multiplies by 59 and adds the field's hash, or 43 for null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The int is added without any hashing. With offlineSecond 30, this gives 1*59+30 = 89,
        // and a null enterpriseId next gives 89*59+43 = 5294.
        result = result * PRIME + this.getOfflineSecond();
        final Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $deviceOnline = this.getDeviceOnline();
        result = result * PRIME + ($deviceOnline == null ? 43 : $deviceOnline.hashCode());
        final Object $lang = this.getLang();
        result = result * PRIME + ($lang == null ? 43 : $lang.hashCode());
        final Object $deptStatus = this.getDeptStatus();
        result = result * PRIME + ($deptStatus == null ? 43 : $deptStatus.hashCode());
        final Object $offLineTimeFilterSecond = this.getOffLineTimeFilterSecond();
        result = result * PRIME + ($offLineTimeFilterSecond == null ? 43 : $offLineTimeFilterSecond.hashCode());
        final Object $offLineTimeFilterType = this.getOffLineTimeFilterType();
        result = result * PRIME + ($offLineTimeFilterType == null ? 43 : $offLineTimeFilterType.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $validateStatus = this.getValidateStatus();
        result = result * PRIME + ($validateStatus == null ? 43 : $validateStatus.hashCode());
        final Object $organizeId = this.getOrganizeId();
        result = result * PRIME + ($organizeId == null ? 43 : $organizeId.hashCode());
        final Object $searchName = this.getSearchName();
        result = result * PRIME + ($searchName == null ? 43 : $searchName.hashCode());
        final Object $deviceTypeList = this.getDeviceTypeList();
        result = result * PRIME + ($deviceTypeList == null ? 43 : $deviceTypeList.hashCode());
        final Object $deptTagList = this.getDeptTagList();
        // The list hash depends on its contents, so changing the tag list after using this object
        // as a map key changes its hash.
        result = result * PRIME + ($deptTagList == null ? 43 : $deptTagList.hashCode());
        final Object $locale = this.getLocale();
        result = result * PRIME + ($locale == null ? 43 : $locale.hashCode());
        return result;
    }
    /**
     * Prints every field by name through its getter, with lists and the locale shown through their
     * own toString and null fields as "null".
     */
    @Override
    public String toString() {
        return "ExportDeviceStatusCurrentMo(enterpriseId=" + this.getEnterpriseId() + ", organizeId="
                + this.getOrganizeId() + ", type=" + this.getType() + ", deviceOnline=" + this.getDeviceOnline()
                + ", searchName=" + this.getSearchName() + ", deviceTypeList=" + this.getDeviceTypeList() + ", lang="
                + this.getLang() + ", offlineSecond=" + this.getOfflineSecond() + ", deptStatus="
                + this.getDeptStatus() + ", offLineTimeFilterSecond=" + this.getOffLineTimeFilterSecond()
                + ", offLineTimeFilterType=" + this.getOffLineTimeFilterType() + ", deptTagList="
                + this.getDeptTagList() + ", userId=" + this.getUserId() + ", locale=" + this.getLocale()
                + ", validateStatus=" + this.getValidateStatus() + ")";
    }
    
}
