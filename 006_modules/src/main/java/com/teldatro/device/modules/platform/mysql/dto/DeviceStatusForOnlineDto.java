/*
 * Describes a device returned by an online-status query. It holds status, video, platform, group
 * and third-party identifiers in one serializable Lombok bean with getters, setters, equals and
 * hashCode.
 */
package com.teldatro.device.modules.platform.mysql.dto;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.io.Serializable;

/**
 * 在线设备
 **/
@Data
public class DeviceStatusForOnlineDto implements Serializable {

	/**
	 * The fixed version id keeps serialized instances readable across rebuilds as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Integer dsId;
	private Integer videoId;
	private String name;
	private String mac;
	private String nvrMac;
	private String puid;
	private Integer channelId;
	private Integer realPlayType;
	private String deviceType;
	private Integer platformId;
	private Integer dType;
	private Integer pId;
	/**
	 * Only this field names its column explicitly, as depId in camel case.
	 */
	@TableField("depId")
	private Integer depId;
	private Integer groupId;
	private Integer isDelete;
	private Integer thirdpartType;
	private String thirdpartDevId;
	private Integer isGbDevice;
	private String deviceCode;
}
