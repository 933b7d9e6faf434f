/*
 * Holds one row of the tb_group_gprs_licenses table for MyBatis-Plus. It offers plain getters and
 * setters and value-based equals, hashCode and toString over the twelve fields declared here. It
 * extends BaseEntity and overrides that class's canEqual, but equals and hashCode never consult
 * the superclass, so any state BaseEntity carries plays no part in equality. The six numeric
 * settings after enterpriseId are primitives, so an unset one reads as 0 rather than null.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

@TableName("tb_group_gprs_licenses")
public class GroupGprsLicenses extends BaseEntity {

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String token;

    /**
     * Integer wrappers such as this one may be null, unlike the primitive fields further down.
     * equals and hashCode handle that case with an explicit null check.
     */
    private Integer licensesId;

    private Integer type;

    private String groupName;

    private Integer enterpriseId;

    /**
     * This field is primitive, so it is never null and is 0 when unset. Under MyBatis-Plus's
     * default not-null field strategy it is therefore included in every insert and update built
     * from this object, and a value the caller never set is written as 0.
     */
    private long maxCapacity;

    private int maxChannel;

    private int maxBandwidth;

    private int status;

    private int count;

    private int moreGroup;

    public Long getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public Integer getLicensesId() {
        return this.licensesId;
    }

    public Integer getType() {
        return this.type;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Integer getEnterpriseId() {
        return this.enterpriseId;
    }

    public long getMaxCapacity() {
        return this.maxCapacity;
    }

    public int getMaxChannel() {
        return this.maxChannel;
    }

    public int getMaxBandwidth() {
        return this.maxBandwidth;
    }

    public int getStatus() {
        return this.status;
    }

    public int getCount() {
        return this.count;
    }

    public int getMoreGroup() {
        return this.moreGroup;
    }

    /**
     * Normally left null before insert. With IdType.AUTO, MyBatis-Plus leaves the key to the
     * database's auto-increment and writes the generated value back into this field afterwards.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public void setLicensesId(final Integer licensesId) {
        this.licensesId = licensesId;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public void setEnterpriseId(final Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setMaxCapacity(final long maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMaxChannel(final int maxChannel) {
        this.maxChannel = maxChannel;
    }

    public void setMaxBandwidth(final int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public void setMoreGroup(final int moreGroup) {
        this.moreGroup = moreGroup;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupGprsLicenses)) return false;
        final GroupGprsLicenses other = (GroupGprsLicenses) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // never equals a plain instance and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are compared first with !=, which needs no null handling. The wrapper
        // and String fields follow with a null-safe test, so two nulls match and null against a
        // value does not.
        if (this.getMaxCapacity() != other.getMaxCapacity()) return false;
        if (this.getMaxChannel() != other.getMaxChannel()) return false;
        if (this.getMaxBandwidth() != other.getMaxBandwidth()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.getCount() != other.getCount()) return false;
        if (this.getMoreGroup() != other.getMoreGroup()) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$licensesId = this.getLicensesId();
        final Object other$licensesId = other.getLicensesId();
        if (this$licensesId == null ? other$licensesId != null : !this$licensesId.equals(other$licensesId))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$enterpriseId = this.getEnterpriseId();
        final Object other$enterpriseId = other.getEnterpriseId();
        if (this$enterpriseId == null ? other$enterpriseId != null : !this$enterpriseId.equals(other$enterpriseId))
            return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
        // Reached only when all twelve fields match; fields inherited from BaseEntity are not
        // compared.
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        // Accepts this class and any subclass. A subclass that adds fields to equals should
        // override this too, so that it refuses plain GroupGprsLicenses instances.
        return other instanceof GroupGprsLicenses;
    }

    @Override
    public int hashCode() {
        // Mixes the same twelve fields that equals compares, in a fixed order, so equal objects
        // always get equal hashes. A field added to equals must also be added here.
        final int PRIME = 59;
        int result = 1;
        final long $maxCapacity = this.getMaxCapacity();
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves. For 5 the high
        // half is 0, the fold gives 5, and result becomes 1*59+5 = 64. For 4294967297 both halves
        // are 1, so the fold gives 0.
        result = result * PRIME + (int) ($maxCapacity >>> 32 ^ $maxCapacity);
        result = result * PRIME + this.getMaxChannel();
        result = result * PRIME + this.getMaxBandwidth();
        result = result * PRIME + this.getStatus();
        result = result * PRIME + this.getCount();
        result = result * PRIME + this.getMoreGroup();
        final Object $id = this.getId();
        // A null wrapper contributes the fixed 43 instead of calling hashCode. Int overflow in the
        // repeated multiply wraps silently, which only changes the hash value.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $licensesId = this.getLicensesId();
        result = result * PRIME + ($licensesId == null ? 43 : $licensesId.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, while equals and hashCode put the primitives first;
        // BaseEntity fields are not printed.
        return "GroupGprsLicenses(id=" + this.getId() + ", token=" + this.getToken() + ", licensesId=" + this.getLicensesId() + ", type=" + this.getType() + ", groupName=" + this.getGroupName() + ", enterpriseId=" + this.getEnterpriseId() + ", maxCapacity=" + this.getMaxCapacity() + ", maxChannel=" + this.getMaxChannel() + ", maxBandwidth=" + this.getMaxBandwidth() + ", status=" + this.getStatus() + ", count=" + this.getCount() + ", moreGroup=" + this.getMoreGroup() + ")";
    }
}
