/*
 * Describes one spreadsheet row for importing device video settings. Each field is bound through
 * @CellDef to a message key that names its column. Every cell is held as text, including the
 * numeric settings, and Lombok @Data supplies the accessors.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@HeaderDef
@Data
public class DeviceVideoConfigImportExcel implements Model {

	/**
	 * The key ends in deptName while the field is named depName, so the two names can't be assumed
	 * to match.
	 */
	@CellDef(i18Key = "DeviceVideoConfigExcel.deptName")
	private String depName;
	@CellDef(i18Key = "DeviceVideoConfigExcel.deviceName")
	private String deviceName;
	@CellDef(i18Key = "DeviceVideoConfigExcel.mac")
	private String mac;
	@CellDef(i18Key = "DeviceVideoConfigExcel.ipcDeviceType")
	private String ipcDeviceType;
	@CellDef(i18Key = "DeviceVideoConfigExcel.onlineFlag")
	private String onlineFlag;  //在线离线
	@CellDef(i18Key = "DeviceVideoConfigExcel.resolution")
	private String resolution; //分辨率
	@CellDef(i18Key = "DeviceVideoConfigExcel.bitRate")
	private String bitRate; //码流
	@CellDef(i18Key = "DeviceVideoConfigExcel.frameRate")
	private String frameRate;
	@CellDef(i18Key = "DeviceVideoConfigExcel.maxKeyFrameInterval")
	private String maxKeyFrameInterval;// 最大关键帧间隔
	@CellDef(i18Key = "DeviceVideoConfigExcel.imageQuality")
	private String imageQuality; //图像质量
	@CellDef(i18Key = "DeviceVideoConfigExcel.brightness")
	private String brightness;
	@CellDef(i18Key = "DeviceVideoConfigExcel.contrast")
	private String contrast;
	@CellDef(i18Key = "DeviceVideoConfigExcel.saturation")
	private String saturation;
	@CellDef(i18Key = "DeviceVideoConfigExcel.dynamicValue")
	private String dynamicValue; //动态值
	@CellDef(i18Key = "DeviceVideoConfigExcel.ipcDeviceStatusId")
	private String ipcDeviceStatusId;
	/**
	 * The property is secondVideo but its key ends in isSecondVideo, and the value stays a string,
	 * not a boolean.
	 */
	@CellDef(i18Key = "DeviceVideoConfigExcel.isSecondVideo")
	private String secondVideo; //是否二级视频配置

}
