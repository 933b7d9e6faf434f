/*
 * Carries one device's record as a plain mutable bean. Every field starts null and is filled
 * through its own setter. Nothing here checks or links values, so any combination can be stored,
 * for example an nvrMac with no nvrName. Callers read fields back through the getters or dump all
 * of them at once with toString, and no field is derived from another.
 */
package com.teldatro.device.cloud.common.model.vo;

import java.time.LocalDateTime;

/**
 * 设备信息 Feign接口对象
 */
public class DeviceFeignVo {
	/**
	 * All fields use boxed types, so an unset id, count or timestamp reads as null rather than 0.
	 * Callers that unbox them into int must check for null first.
	 */
	private Integer id;
	private String name;
	private String deviceType;
	private Integer dType;
	private Integer channelId;
	private String mac;
	private Integer groupId;
	private Integer depId;
	private Integer deviceinfoId;
	private LocalDateTime createTime;
	private Integer thirdpartType;
	private String thirdpartDevId;
	private String deviceCode;
	private Integer accessType;
	private String nvrName;
	private String nvrMac;
	private String nvrCode;
	private String nvrDeviceType;
	private Integer dmsType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	/**
	 * The accessor pair is spelled getdType/setdType, with a lowercase d after get/set. Code that
	 * maps properties from accessor names sees this one under that exact spelling, so renaming it
	 * can change which property it binds to.
	 */
	public Integer getdType() {
		return dType;
	}

	public void setdType(Integer dType) {
		this.dType = dType;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getDepId() {
		return depId;
	}

	public void setDepId(Integer depId) {
		this.depId = depId;
	}

	public Integer getDeviceinfoId() {
		return deviceinfoId;
	}

	public void setDeviceinfoId(Integer deviceinfoId) {
		this.deviceinfoId = deviceinfoId;
	}

	public LocalDateTime getCreateTime() {
		return createTime;
	}

	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}

	public Integer getThirdpartType() {
		return thirdpartType;
	}

	public void setThirdpartType(Integer thirdpartType) {
		this.thirdpartType = thirdpartType;
	}

	public String getThirdpartDevId() {
		return thirdpartDevId;
	}

	public void setThirdpartDevId(String thirdpartDevId) {
		this.thirdpartDevId = thirdpartDevId;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public Integer getAccessType() {
		return accessType;
	}

	public void setAccessType(Integer accessType) {
		this.accessType = accessType;
	}

	public String getNvrName() {
		return nvrName;
	}

	public void setNvrName(String nvrName) {
		this.nvrName = nvrName;
	}

	public String getNvrMac() {
		return nvrMac;
	}

	public void setNvrMac(String nvrMac) {
		this.nvrMac = nvrMac;
	}

	public String getNvrDeviceType() {
		return nvrDeviceType;
	}

	public void setNvrDeviceType(String nvrDeviceType) {
		this.nvrDeviceType = nvrDeviceType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getNvrCode() {
		return nvrCode;
	}

	public void setNvrCode(String nvrCode) {
		this.nvrCode = nvrCode;
	}

	public Integer getDmsType() {
		return dmsType;
	}

	public void setDmsType(Integer dmsType) {
		this.dmsType = dmsType;
	}

	@Override
	public String toString() {
		// Lists all nineteen fields in declaration order. String fields are wrapped in single
		// quotes and the others are not, and a null value prints as the text null, so an unset
		// name shows as name='null'. createTime prints in LocalDateTime's ISO-8601 text.
		return "DeviceFeignVo{" +
				"id=" + id +
				", name='" + name + '\'' +
				", deviceType='" + deviceType + '\'' +
				", dType=" + dType +
				", channelId=" + channelId +
				", mac='" + mac + '\'' +
				", groupId=" + groupId +
				", depId=" + depId +
				", deviceinfoId=" + deviceinfoId +
				", createTime=" + createTime +
				", thirdpartType=" + thirdpartType +
				", thirdpartDevId='" + thirdpartDevId + '\'' +
				", deviceCode='" + deviceCode + '\'' +
				", accessType=" + accessType +
				", nvrName='" + nvrName + '\'' +
				", nvrMac='" + nvrMac + '\'' +
				", nvrCode='" + nvrCode + '\'' +
				", nvrDeviceType='" + nvrDeviceType + '\'' +
				", dmsType=" + dmsType +
				'}';
	}
}
