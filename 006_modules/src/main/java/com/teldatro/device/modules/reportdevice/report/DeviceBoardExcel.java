package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;

/**
 * Describes one spreadsheet row of device counts for a department: name, status, shop id, a total,
 * and a count per device kind. Each field carries a CellDef whose i18Key the export library reads
 * for its column. equals, hashCode and toString all read through the getters, so a subclass that
 * overrides a getter changes all three. Values come only from the setters, and every field stays
 * null until it is set.
 */
@HeaderDef
public class DeviceBoardExcel implements Model {
    /**
     * Most keys share the devicesummaryexcel prefix, while the NVR and IPC columns use those bare
     * names as their keys.
     */
    @CellDef(i18Key = "devicesummaryexcel.depName")
    private String depName;
    /**
     * depStatus is held as an Integer code, not as text.
     */
    @CellDef(i18Key = "devicesummaryexcel.depStatus")
    private Integer depStatus;
    @CellDef(i18Key = "devicesummaryexcel.shopId")
    private String shopId;
    @CellDef(i18Key = "devicesummaryexcel.deviceTotalNum")
    private Integer deviceTotalNum;
    /**
     * This column and the next carry literal keys rather than prefixed ones.
     */
    @CellDef(i18Key = "NVR")
    private Integer nvrNum;
    @CellDef(i18Key = "IPC")
    private Integer ipcNum;
    @CellDef(i18Key = "devicesummaryexcel.pfNum")
    private Integer pfNum;
    @CellDef(i18Key = "devicesummaryexcel.pfInNum")
    private Integer pfInNum;
    @CellDef(i18Key = "devicesummaryexcel.pfOutNum")
    private Integer pfOutNum;
    @CellDef(i18Key = "devicesummaryexcel.hotspotNum")
    private Integer hotspotNum;
    @CellDef(i18Key = "devicesummaryexcel.gatewayNum")
    private Integer gatewayNum;
    @CellDef(i18Key = "devicesummaryexcel.thirdNum")
    private Integer thirdNum;

    public String getDepName() {
        return this.depName;
    }

    public Integer getDepStatus() {
        return this.depStatus;
    }

    public String getShopId() {
        return this.shopId;
    }

    public Integer getDeviceTotalNum() {
        return this.deviceTotalNum;
    }

    public Integer getNvrNum() {
        return this.nvrNum;
    }

    public Integer getIpcNum() {
        return this.ipcNum;
    }

    public Integer getPfNum() {
        return this.pfNum;
    }

    public Integer getPfInNum() {
        return this.pfInNum;
    }

    public Integer getPfOutNum() {
        return this.pfOutNum;
    }

    public Integer getHotspotNum() {
        return this.hotspotNum;
    }

    public Integer getGatewayNum() {
        return this.gatewayNum;
    }

    public Integer getThirdNum() {
        return this.thirdNum;
    }

    public void setDepName(final String depName) {
        this.depName = depName;
    }

    public void setDepStatus(final Integer depStatus) {
        this.depStatus = depStatus;
    }

    public void setShopId(final String shopId) {
        this.shopId = shopId;
    }

    public void setDeviceTotalNum(final Integer deviceTotalNum) {
        this.deviceTotalNum = deviceTotalNum;
    }

    public void setNvrNum(final Integer nvrNum) {
        this.nvrNum = nvrNum;
    }

    public void setIpcNum(final Integer ipcNum) {
        this.ipcNum = ipcNum;
    }

    public void setPfNum(final Integer pfNum) {
        this.pfNum = pfNum;
    }

    public void setPfInNum(final Integer pfInNum) {
        this.pfInNum = pfInNum;
    }

    public void setPfOutNum(final Integer pfOutNum) {
        this.pfOutNum = pfOutNum;
    }

    public void setHotspotNum(final Integer hotspotNum) {
        this.hotspotNum = hotspotNum;
    }

    public void setGatewayNum(final Integer gatewayNum) {
        this.gatewayNum = gatewayNum;
    }

    public void setThirdNum(final Integer thirdNum) {
        this.thirdNum = thirdNum;
    }

    /**
     * Compares all twelve fields through their getters, using a null-safe check on each, and stops
     * at the first field that differs.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DeviceBoardExcel)) {
            return false;
        } else {
            DeviceBoardExcel other = (DeviceBoardExcel)o;
            // The other object's canEqual is asked, not this one's, so a subclass that overrides
            // canEqual to reject plain instances keeps equality symmetric both ways.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In the labeled form, a match (both values null, or equal values) breaks past the
                // block, and any other case falls through to return false.
                label195: {
                    Object this$depStatus = this.getDepStatus();
                    Object other$depStatus = other.getDepStatus();
                    if (this$depStatus == null) {
                        if (other$depStatus == null) {
                            break label195;
                        }
                    } else if (this$depStatus.equals(other$depStatus)) {
                        break label195;
                    }

                    return false;
                }

                // In the unlabeled form, false is returned at once when only one side is null or
                // when the values differ. The result is the same as the labeled blocks give.
                Object this$deviceTotalNum = this.getDeviceTotalNum();
                Object other$deviceTotalNum = other.getDeviceTotalNum();
                if (this$deviceTotalNum == null) {
                    if (other$deviceTotalNum != null) {
                        return false;
                    }
                } else if (!this$deviceTotalNum.equals(other$deviceTotalNum)) {
                    return false;
                }

                label181: {
                    Object this$nvrNum = this.getNvrNum();
                    Object other$nvrNum = other.getNvrNum();
                    if (this$nvrNum == null) {
                        if (other$nvrNum == null) {
                            break label181;
                        }
                    } else if (this$nvrNum.equals(other$nvrNum)) {
                        break label181;
                    }

                    return false;
                }

                label174: {
                    Object this$ipcNum = this.getIpcNum();
                    Object other$ipcNum = other.getIpcNum();
                    if (this$ipcNum == null) {
                        if (other$ipcNum == null) {
                            break label174;
                        }
                    } else if (this$ipcNum.equals(other$ipcNum)) {
                        break label174;
                    }

                    return false;
                }

                label167: {
                    Object this$pfNum = this.getPfNum();
                    Object other$pfNum = other.getPfNum();
                    if (this$pfNum == null) {
                        if (other$pfNum == null) {
                            break label167;
                        }
                    } else if (this$pfNum.equals(other$pfNum)) {
                        break label167;
                    }

                    return false;
                }

                // Integer.equals compares values, so two separate Integer objects holding the same
                // number count as equal.
                Object this$pfInNum = this.getPfInNum();
                Object other$pfInNum = other.getPfInNum();
                if (this$pfInNum == null) {
                    if (other$pfInNum != null) {
                        return false;
                    }
                } else if (!this$pfInNum.equals(other$pfInNum)) {
                    return false;
                }

                label153: {
                    Object this$pfOutNum = this.getPfOutNum();
                    Object other$pfOutNum = other.getPfOutNum();
                    if (this$pfOutNum == null) {
                        if (other$pfOutNum == null) {
                            break label153;
                        }
                    } else if (this$pfOutNum.equals(other$pfOutNum)) {
                        break label153;
                    }

                    return false;
                }

                label146: {
                    Object this$hotspotNum = this.getHotspotNum();
                    Object other$hotspotNum = other.getHotspotNum();
                    if (this$hotspotNum == null) {
                        if (other$hotspotNum == null) {
                            break label146;
                        }
                    } else if (this$hotspotNum.equals(other$hotspotNum)) {
                        break label146;
                    }

                    return false;
                }

                Object this$gatewayNum = this.getGatewayNum();
                Object other$gatewayNum = other.getGatewayNum();
                if (this$gatewayNum == null) {
                    if (other$gatewayNum != null) {
                        return false;
                    }
                } else if (!this$gatewayNum.equals(other$gatewayNum)) {
                    return false;
                }

                label132: {
                    Object this$thirdNum = this.getThirdNum();
                    Object other$thirdNum = other.getThirdNum();
                    if (this$thirdNum == null) {
                        if (other$thirdNum == null) {
                            break label132;
                        }
                    } else if (this$thirdNum.equals(other$thirdNum)) {
                        break label132;
                    }

                    return false;
                }

                // The two String fields are checked last. The order changes only which mismatch is
                // found first, never the result.
                Object this$depName = this.getDepName();
                Object other$depName = other.getDepName();
                if (this$depName == null) {
                    if (other$depName != null) {
                        return false;
                    }
                } else if (!this$depName.equals(other$depName)) {
                    return false;
                }

                Object this$shopId = this.getShopId();
                Object other$shopId = other.getShopId();
                if (this$shopId == null) {
                    if (other$shopId != null) {
                        return false;
                    }
                } else if (!this$shopId.equals(other$shopId)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Subclasses can override this to reject equality with plain DeviceBoardExcel instances. As
     * written, it accepts any DeviceBoardExcel.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DeviceBoardExcel;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, and for each field it multiplies by 59 and adds the field's hash,
        // or 43 when the field is null. With depStatus 1 and deviceTotalNum null, the first two
        // steps give 1*59+1=60 and then 60*59+43=3583. Overflow wraps in int arithmetic.
        int PRIME = 59;
        int result = 1;
        // The fields are hashed in the same order that equals compares them, and equal objects
        // give equal values for every field, so they always produce equal hashes.
        Object $depStatus = this.getDepStatus();
        result = result * PRIME + ($depStatus == null ? 43 : $depStatus.hashCode());
        Object $deviceTotalNum = this.getDeviceTotalNum();
        result = result * PRIME + ($deviceTotalNum == null ? 43 : $deviceTotalNum.hashCode());
        Object $nvrNum = this.getNvrNum();
        result = result * PRIME + ($nvrNum == null ? 43 : $nvrNum.hashCode());
        Object $ipcNum = this.getIpcNum();
        result = result * PRIME + ($ipcNum == null ? 43 : $ipcNum.hashCode());
        Object $pfNum = this.getPfNum();
        result = result * PRIME + ($pfNum == null ? 43 : $pfNum.hashCode());
        Object $pfInNum = this.getPfInNum();
        result = result * PRIME + ($pfInNum == null ? 43 : $pfInNum.hashCode());
        Object $pfOutNum = this.getPfOutNum();
        result = result * PRIME + ($pfOutNum == null ? 43 : $pfOutNum.hashCode());
        Object $hotspotNum = this.getHotspotNum();
        result = result * PRIME + ($hotspotNum == null ? 43 : $hotspotNum.hashCode());
        Object $gatewayNum = this.getGatewayNum();
        result = result * PRIME + ($gatewayNum == null ? 43 : $gatewayNum.hashCode());
        Object $thirdNum = this.getThirdNum();
        result = result * PRIME + ($thirdNum == null ? 43 : $thirdNum.hashCode());
        Object $depName = this.getDepName();
        // For strings, String.hashCode depends on content only, so equal names add the same
        // amount.
        result = result * PRIME + ($depName == null ? 43 : $depName.hashCode());
        Object $shopId = this.getShopId();
        result = result * PRIME + ($shopId == null ? 43 : $shopId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The fields appear here in declaration order, which differs from the order that equals
        // and hashCode use.
        return "DeviceBoardExcel(depName=" + this.getDepName() + ", depStatus=" + this.getDepStatus() + ", shopId=" + this.getShopId() + ", deviceTotalNum=" + this.getDeviceTotalNum() + ", nvrNum=" + this.getNvrNum() + ", ipcNum=" + this.getIpcNum() + ", pfNum=" + this.getPfNum() + ", pfInNum=" + this.getPfInNum() + ", pfOutNum=" + this.getPfOutNum() + ", hotspotNum=" + this.getHotspotNum() + ", gatewayNum=" + this.getGatewayNum() + ", thirdNum=" + this.getThirdNum() + ")";
    }
}
