/*
 * Holds the filter values for a paged device search. Every field is a nullable wrapper, so an
 * unset criterion stays null.
 */
package com.teldatro.device.modules.platform.mysql.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 搜索条件
 **/
@Data
public class DeviceSearchPageDto implements Serializable {
	private Integer deviceStatusId;
	private String statusMac;
	private String statusDeviceCode;
	private String statusThirdpartDevId;
	private Integer deviceVideoId;
	private String deviceName;
	private Integer depId;
	private Integer channelId;
	private Integer dtype;
}
