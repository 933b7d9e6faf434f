/*
 * Entity for tb_device_delay_alarm, linking a device to its offline and SD card delayed-alarm ids.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

/**
 * IdType.INPUT means the caller must set deviceId before inserting, giving one row per device.
 */
@Data
@TableName("tb_device_delay_alarm")
public class DeviceDelayAlarm implements Model{

	/**
	 * 设备id
	 */
	@TableId(value = "device_id",type = IdType.INPUT)
	private Integer deviceId;
	/**
	 * 脱机延迟id
	 */
	private Long offlineDelayId;
	/**
	 * sd延迟报警id
	 */
	private Long sdDelayId;

}
