/*
 * Carries one device row for GB28181 use as a Lombok bean whose setters return the object for
 * chaining. MyBatis-Plus @TableField binds the listed fields to their column names.
 */
package com.teldatro.device.modules.platform.mysql.dto;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
* GB28181设备信息
**/
@Data
@Accessors(chain = true)
public class DeviceForGbDto implements Serializable {
	private static final long serialVersionUID = 1L;
	@TableField("video_id")
	private Long videoId;
	private String name;
	@TableField("d_type")
	private Integer dType;
	private String mac;
	/**
	 * The column name is written as depId in camel case, unlike the snake_case names around it.
	 */
	@TableField("depId")
	private Integer depId;
	@TableField("channel_id")
	private Long channelId;
	@TableField("device_name")
	private String deviceName;
	@TableField("device_code")
	private String deviceCode;
}
