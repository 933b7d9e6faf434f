/*
 * Carries one row of the cascade-down channels spreadsheet. Fields marked with CellDef become
 * columns whose headings are resolved from their i18n keys. Fields marked ExcludeInHeader hold raw
 * codes and ids used while rows are assembled, and they stay out of the sheet. The integer
 * onlineFlag and realPlayType are filled first, and the two Desc strings shown in the sheet are
 * derived from them just before a row is appended, so setting only the integers leaves those
 * columns empty.
 */
package com.teldatro.device.modules.reportgb;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;

/**
 * The report hands this class to the segment header to build its column list.
 */
@HeaderDef
public class CascadeDownDeviceVo implements Model {

    @CellDef(i18Key = "CascadeDownChannelsReport.code")
    private String code;

    @CellDef(i18Key = "CascadeDownChannelsReport.name")
    private String name;

    @CellDef(i18Key = "CascadeDownChannelsReport.manufacturer")
    private String manufacturer;

    @CellDef(i18Key = "CascadeDownChannelsReport.model")
    private String model;

    @CellDef(i18Key = "CascadeDownChannelsReport.civilcode")
    private String civilcode;

    /**
     * Filled from the channel data but kept out of the sheet.
     */
    @ExcludeInHeader
    private String address;

    /**
     * 1 when the channel status is ON, otherwise 0; the sheet shows onlineFlagDesc instead.
     */
    @ExcludeInHeader
    private Integer onlineFlag;

    @CellDef(i18Key = "CascadeDownChannelsReport.onlineFlag")
    private String onlineFlagDesc;

    /**
     * Set only when a device record matches the channel code; deptName is looked up from it.
     */
    @ExcludeInHeader
    private Integer deptId;

    @ExcludeInHeader
    private Integer deviceStatusId;

    /**
     * Copied from the matching device record and left null when none matches; a value of 1 is
     * rendered as TCP and anything else as UDP.
     */
    @ExcludeInHeader
    private Integer realPlayType;

    @CellDef(i18Key = "CascadeDownChannelsReport.realPlayType")
    private String realPlayTypeDesc;

    @CellDef(i18Key = "CascadeDownChannelsReport.deptName")
    private String deptName;

    public String getOnlineFlagDesc() {
        return onlineFlagDesc;
    }

    public void setOnlineFlagDesc(String onlineFlagDesc) {
        this.onlineFlagDesc = onlineFlagDesc;
    }

    public String getRealPlayTypeDesc() {
        return realPlayTypeDesc;
    }

    public void setRealPlayTypeDesc(String realPlayTypeDesc) {
        this.realPlayTypeDesc = realPlayTypeDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCivilcode() {
        return civilcode;
    }

    public void setCivilcode(String civilcode) {
        this.civilcode = civilcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(Integer onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }


    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public Integer getRealPlayType() {
        return realPlayType;
    }

    public void setRealPlayType(Integer realPlayType) {
        this.realPlayType = realPlayType;
    }

    /**
     * Lists the raw integer codes and the department fields, but not the two Desc strings.
     */
    @Override
    public String toString() {
        return "CascadeDownDeviceVo{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", civilcode='" + civilcode + '\'' +
                ", address='" + address + '\'' +
                ", onlineFlag=" + onlineFlag +
                ", deptId=" + deptId +
                ", deptName='" + deptName + '\'' +
                ", deviceStatusId=" + deviceStatusId +
                ", realPlayType=" + realPlayType +
                '}';
    }
}
