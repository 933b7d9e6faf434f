/*
 * Describes one row of the current device status spreadsheet export: device identity and status,
 * its organisation and store details, and offline figures, all held as preformatted strings. Every
 * field carries a @CellDef translation key, with @HeaderDef on the class. The store and offline
 * fields also carry easypoi @Excel column settings that give header text, column order and width.
 */
package com.teldatro.device.modules.reportdevice.report;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

/**
 * @Description: 当前设备状态Excel导出
 **/
@HeaderDef
@Data
public class DeviceStatusCurrentExcel implements Model {

	@CellDef(tip = "设备名称", i18Key = "device.excel.devName")
	private String deviceName;

	@CellDef(tip = "设备序列号", i18Key = "DeviceReport.MAC")
	private String mac;

	/**
	 * Status is kept as display text rather than a flag, so whatever fills this row supplies the
	 * wording shown in the cell.
	 */
	@CellDef(tip = "设备状态", i18Key = "DeviceReport.deviceStatus")
	private String online;

	@CellDef(tip = "设备类型", i18Key = "device.excel.devType")
	private String deviceType;

	@CellDef(tip = "设备型号", i18Key = "DeviceReport.deviceTypeName")
	private String deviceTypeName;

	@CellDef(tip = "入网时间", i18Key = "DeviceReport.createTime")
	private String createTime;

	@CellDef(tip = "组织架构", i18Key = "DeviceVideoRecordReport.orgName")
	private String orgName;

	@Excel(name = "门店名称,Store name,門店名稱,Nama toko", orderNum = "7", width = 30)
	@CellDef(i18Key = "DeviceVideoRecordReport.deptName")
	private String depName;

	@Excel(name = "门店编号(三方店铺id),Store id,門店编号,Nomor Toko (ID Toko Tripartit)", orderNum = "8", width = 30)
	@CellDef(i18Key = "DeviceReport.shopId")
	private String shopId;

	@Excel(name = "门店标签,Store id,门店标签,Nomor Toko (ID Toko Tripartit)", orderNum = "8", width = 30)
	@CellDef(i18Key = "department.export.shopTags")
	private String tagNames;

	@Excel(name = "门店电话,Store telephone,門店電話,Simpan nomor telepon", orderNum = "9", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.depTel")
	private String depTel;

	@Excel(name = "门店状态,Store status,門店狀態,Status toko", orderNum = "10", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.depStatus")
	private String depOpenStatus;

	@Excel(name = "门店到期状态,Store validate status,門店到期狀態,Toko sudah kadaluarsa", orderNum = "11", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.depValidateStatus")
	private String depValidateStatus;

	@Excel(name = "查询时间,Search Time,查询时间,Waktu pertanyaan", orderNum = "12", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.searchTime")
	private String searchTime;

	/**
	 * Offline duration is text laid out as hours:minutes:seconds, as its header says, and is kept
	 * apart from the offline time field below.
	 */
	@Excel(name = "离线时长（时:分:秒）,Offline times,离线时长,Waktu offline (jam: menit: detik)", orderNum = "13", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.offlineTimes")
	private String offlineTimes;

	@Excel(name = "离线时间,Offline times,离线时间,Waktu offline", orderNum = "14", width = 30)
	@CellDef(i18Key = "devicesummaryexcel.offlineTime")
	private String offlineTime;

}
