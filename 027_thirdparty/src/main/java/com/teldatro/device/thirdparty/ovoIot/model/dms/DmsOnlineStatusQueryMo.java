/*
 * Describes one device entry of a status query, used as the element type of
 * Dms2StatusReq.devices2. All fields are boxed or String and null until set. The setters return
 * void, so each entry is filled by separate statements before being added to the list.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

public class DmsOnlineStatusQueryMo {

    /**
     * 设备ID，用于根据设备ID,关联在线状态
     */
    private Integer id;
    /**
     * 主设备
     */
    private String mainMac;
    /**
     * mac 用于查询设备
     */
    private String subMac;
    /**
     * 父设备标识：0-主设备，1-子设备，2-独立设备
     */
    private Integer parentFlag;
    /**
     * 通道ID，仅子设备需要填写
     */
    private Integer channelId;
    /**
     * 平台ID
     */
    private Integer nvrId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMainMac() {
        return mainMac;
    }

    public void setMainMac(String mainMac) {
        this.mainMac = mainMac;
    }

    public String getSubMac() {
        return subMac;
    }

    public void setSubMac(String subMac) {
        this.subMac = subMac;
    }

    public Integer getParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(Integer parentFlag) {
        this.parentFlag = parentFlag;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getNvrId() {
        return nvrId;
    }

    public void setNvrId(Integer nvrId) {
        this.nvrId = nvrId;
    }

    @Override
    public String toString() {
        // Quotes the two mac strings, so a missing subMac shows as subMac='null'. That differs
        // from the bare null printed for unset numbers.
        return "DmsOnlineStatusQueryMo{" +
                "id=" + id +
                ", mainMac='" + mainMac + '\'' +
                ", subMac='" + subMac + '\'' +
                ", parentFlag=" + parentFlag +
                ", channelId=" + channelId +
                ", nvrId=" + nvrId +
                '}';
    }
}
