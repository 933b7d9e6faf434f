/*
 * Row model for the timed-recording export. TimedVideoReport fills it by copying same-named
 * properties from a TimedVideoRecordingVo, then derives the two display columns onOffStr and
 * timeSectionInfos.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.ExcludeInHeader;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@HeaderDef
@Data
public class TimedVideoRecordingExcel implements Model {

	@ExcludeInHeader
	private Integer deviceStatusId;
	@ExcludeInHeader
	private Integer depId;
	@CellDef(i18Key = "TimedVideoRecordingExcel.deptName")
	private String depName;
	@CellDef(i18Key = "TimedVideoRecordingExcel.deviceName")
	private String deviceName;
	@CellDef(i18Key = "TimedVideoRecordingExcel.mac")
	private String mac;
	@CellDef(i18Key = "TimedVideoRecordingExcel.deviceType")
	private String deviceType;
	@ExcludeInHeader
	private Integer online;
	@CellDef(i18Key = "TimedVideoRecordingExcel.onOffStr")
	private String onOffStr;
	@ExcludeInHeader
	private Integer allTimeRecord;
	/**
	 * "9:00-12:00,14:00-18:00"
	 */
	@CellDef(i18Key = "TimedVideoRecordingExcel.timeSectionInfos")
	private String timeSectionInfos;
}
