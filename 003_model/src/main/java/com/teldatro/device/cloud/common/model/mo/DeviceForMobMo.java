/*
 * Carries one device's data for mobile clients as a plain serializable bean: identity, department,
 * online state, stream and media-server endpoints, thumbnail, counts and capability flags. It has
 * no logic; callers fill it through setters and read it through getters. Counters and most
 * capability flags start at 0 and the share flag at false, so an object whose setters were never
 * called reports these as zero or false rather than null. Ids, names, endpoints and the remaining
 * flags start as null.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;
import java.util.Map;

public class DeviceForMobMo implements Serializable {
    /**
     * Kept fixed so stored or transmitted forms stay readable after compatible field changes; Java
     * deserialization rejects a stream whose version id differs from this value.
     */
    private static final long serialVersionUID = 940215587242318452L;

    private static final int WanDianZhang = 0; //表示完点帐code
    /**
     * The id is text, while the department, platform and status ids below are boxed Integers, so
     * callers must not mix the two kinds when matching devices.
     */
    private String id;
    private Integer deptValidateStatus;
    private Integer type;
    private Integer depId;
    private String depName;
    private String name;
    private String mac;
    private Integer child;
    /**
     * Boxed Integer, so setStatus(null) can still clear the field despite the 0 default, and
     * readers should not unbox it without a null check.
     */
    private Integer status = 0; //0 offline, 1，online;
    private String puid;
    private Integer deviceStatusId;
    /**
     * The underscore stays in the accessor names getChannel_id and setChannel_id, so bean-based
     * mappers expose the property as channel_id, unlike slaveChannelId.
     */
    private Integer channel_id;
    private Integer slaveChannelId;
    /**
     * Starts at -1 rather than null, so a device whose video id was never set still reports a
     * number.
     */
    private Integer video_id =-1; //mobile code, 传给移动端可用 vod_comment_check
    private Integer platId;
    /**
     * The media-server port is held as text while gatewayPort is an Integer, so the two ports need
     * different handling by callers.
     */
    private String mediaServerIp;
    private String mediaServerPort;
    private String mediaServerUser;
    private String mediaServerPasswd;
    private Integer hasThumb;
    private String thumbUrl;
    /**
     * Starts at 0, as do favorCount and videoViewCount, so a fresh object reports zero counts
     * rather than null.
     */
    private Integer commentsCount = 0;
    /**
     * Java serialization of this object fails with NotSerializableException unless the LocationMo
     * held here is itself serializable.
     */
    private LocationMo location;
    private String gatewayServer;
    private Integer gatewayPort;
    private Boolean needPasswd;
    private Integer favorCount = 0;
    private Integer isFavor = 0;
    /**
     * One field backs two accessor pairs, getShared/setShared and getIsShared/setIsShared, so a
     * JavaBeans introspector sees both a shared and an isShared property.
     */
    private Boolean isShared = false;
    private String phone;
    private Integer audioState = 0; // 1.ON / OFF
    private Integer ptzEnable = 0;
    private Integer audioEnable = 0;
    private String url;
    private String slaveUrl;
    private Integer settingEnable = 0;
    /**
     * Unlike the other flags, isSlave has no default, so it stays null until set and must be
     * null-checked before unboxing.
     */
    private Integer isSlave ;
    private Integer audioCallEnable = 0; // 0 disable 1 enable
    private Integer videoViewCount = 0;
    private String servicePermission;
    private Integer thirdpartType = 0;
    private String thirdpartId;
    private Integer supportPlayRate = 0;
    /**
     * accessType and supportMultiPlay also start as null, unlike settingEnable, supportPlayRate
     * and the other zero-defaulted flags.
     */
    private Integer accessType;
    private Integer supportMultiPlay;
    /**
     * The setter stores the given map itself and the getter returns that same map, so changes made
     * on either side show up in the other. Java serialization also needs every value in it to be
     * serializable.
     */
    private Map<String,Object> deviceToken;

    public Integer getDeptValidateStatus() {
        return deptValidateStatus;
    }

    public void setDeptValidateStatus(Integer deptValidateStatus) {
        this.deptValidateStatus = deptValidateStatus;
    }

    /**
     * Reads and writes the same isShared field as getIsShared/setIsShared; a value set through one
     * pair is seen through the other.
     */
    public Boolean getShared() {
        return isShared;
    }

    public void setShared(Boolean shared) {
        isShared = shared;
    }

    public Integer getSupportMultiPlay() {
        return supportMultiPlay;
    }

    public void setSupportMultiPlay(Integer supportMultiPlay) {
        this.supportMultiPlay = supportMultiPlay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getChild() {
        return child;
    }

    public void setChild(Integer child) {
        this.child = child;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    /**
     * Bean tools derive the property name channel_id from this getter, so renaming the field or
     * the getter changes the name that serialized output uses.
     */
    public Integer getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(Integer channel_id) {
        this.channel_id = channel_id;
    }

    public Integer getSlaveChannelId() {
        return slaveChannelId;
    }

    public void setSlaveChannelId(Integer slaveChannelId) {
        this.slaveChannelId = slaveChannelId;
    }

    public Integer getVideo_id() {
        return video_id;
    }

    public void setVideo_id(Integer video_id) {
        this.video_id = video_id;
    }

    public String getMediaServerIp() {
        return mediaServerIp;
    }

    public void setMediaServerIp(String mediaServerIp) {
        this.mediaServerIp = mediaServerIp;
    }

    public String getMediaServerPort() {
        return mediaServerPort;
    }

    public void setMediaServerPort(String mediaServerPort) {
        this.mediaServerPort = mediaServerPort;
    }

    public String getMediaServerUser() {
        return mediaServerUser;
    }

    public void setMediaServerUser(String mediaServerUser) {
        this.mediaServerUser = mediaServerUser;
    }

    public String getMediaServerPasswd() {
        return mediaServerPasswd;
    }

    public void setMediaServerPasswd(String mediaServerPasswd) {
        this.mediaServerPasswd = mediaServerPasswd;
    }

    public Integer getPlatId() {
        return platId;
    }

    public void setPlatId(Integer platId) {
        this.platId = platId;
    }

    public Integer getHasThumb() {
        return hasThumb;
    }

    public void setHasThumb(Integer hasThumb) {
        this.hasThumb = hasThumb;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public LocationMo getLocation() {
        return location;
    }

    public void setLocation(LocationMo location) {
        this.location = location;
    }

    public String getGatewayServer() {
        return gatewayServer;
    }

    public void setGatewayServer(String gatewayServer) {
        this.gatewayServer = gatewayServer;
    }

    public Integer getGatewayPort() {
        return gatewayPort;
    }

    public void setGatewayPort(Integer gatewayPort) {
        this.gatewayPort = gatewayPort;
    }

    public Boolean getNeedPasswd() {
        return needPasswd;
    }

    public void setNeedPasswd(Boolean needPasswd) {
        this.needPasswd = needPasswd;
    }

    public Integer getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(Integer favorCount) {
        this.favorCount = favorCount;
    }

    public Integer getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(Integer isFavor) {
        this.isFavor = isFavor;
    }

    /**
     * Same field as getShared, so setIsShared(true) makes getShared() return true as well.
     */
    public Boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getAudioState() {
        return audioState;
    }

    public void setAudioState(Integer audioState) {
        this.audioState = audioState;
    }

    public Integer getPtzEnable() {
        return ptzEnable;
    }

    public void setPtzEnable(Integer ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public Integer getAudioEnable() {
        return audioEnable;
    }

    public void setAudioEnable(Integer audioEnable) {
        this.audioEnable = audioEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSlaveUrl() {
        return slaveUrl;
    }

    public void setSlaveUrl(String slaveUrl) {
        this.slaveUrl = slaveUrl;
    }

    public Integer getSettingEnable() {
        return settingEnable;
    }

    public void setSettingEnable(Integer settingEnable) {
        this.settingEnable = settingEnable;
    }

    public Integer getIsSlave() {
        return isSlave;
    }

    public void setIsSlave(Integer isSlave) {
        this.isSlave = isSlave;
    }

    public Integer getAudioCallEnable() {
        return audioCallEnable;
    }

    public void setAudioCallEnable(Integer audioCallEnable) {
        this.audioCallEnable = audioCallEnable;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public Integer getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(Integer videoViewCount) {
        this.videoViewCount = videoViewCount;
    }

    public String getServicePermission() {
        return servicePermission;
    }

    public void setServicePermission(String servicePermission) {
        this.servicePermission = servicePermission;
    }

    public Integer getThirdpartType() {
        return thirdpartType;
    }

    public void setThirdpartType(Integer thirdpartType) {
        this.thirdpartType = thirdpartType;
    }

    public String getThirdpartId() {
        return thirdpartId;
    }

    public void setThirdpartId(String thirdpartId) {
        this.thirdpartId = thirdpartId;
    }

    public Integer getSupportPlayRate() {
        return supportPlayRate;
    }

    public void setSupportPlayRate(Integer supportPlayRate) {
        this.supportPlayRate = supportPlayRate;
    }

    public Integer getAccessType() {
        return accessType;
    }

    public void setAccessType(Integer accessType) {
        this.accessType = accessType;
    }

    public Map<String, Object> getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(Map<String, Object> deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    /**
     * Returns this so calls can be chained, for example new DeviceForMobMo().setDeviceStatusId(5);
     * every other setter here returns void.
     */
    public DeviceForMobMo setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
        return this;
    }

}
