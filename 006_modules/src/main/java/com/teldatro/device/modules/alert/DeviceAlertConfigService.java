/*
 * Declares the device alert configuration operations: a view read keyed by enterprise and version,
 * pre-configure methods that take a whole request object, and configure methods that each take one
 * device-level record for offline, SD card, video or re-identification alerts.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.device.modules.alert.mo.ConfigureDeviceTimeMo;
import com.teldatro.device.modules.alert.vo.OfflineAlertConfigVo;
import com.teldatro.device.modules.alert.vo.ReidConfigVo;
import com.teldatro.device.modules.alert.vo.VideoAlertConfigVo;
import com.teldatro.device.sdk.common.model.EventOnOff;
import com.teldatro.jobhub.sdk.client.JobService;

public interface DeviceAlertConfigService {

	/*** 提前判断设备是否需要异步更新 ***/
	void preConfigureDeviceTime(Integer sessionUserId, ConfigureDeviceTimeMo deviceTimeMo);

	/*** 获取对应的预警配置 0 离线预警 1 内存卡错误预警 ***/
	OfflineAlertConfigVo offlineConfigView(Integer enterpriseId, Integer version);

	/*** 提前拆分对应的设备数组 ***/
	void preConfigureOffline(OfflineAlertConfigVo offlineAlertConfigVo);

	/**
	 * Offline and SD card configuration share the DeviceOfflineCnf record, and both also receive a
	 * job TaskContext.
	 */
	void configureOffline(DeviceOfflineCnf deviceOfflineCnf, JobService.TaskContext context);

	void configureSd(DeviceOfflineCnf deviceOfflineCnf, JobService.TaskContext context);

	void preConfigureVideo(VideoAlertConfigVo videoAlertConfigVo);

	void preConfigureSingleVideo(VideoAlertConfigVo videoAlertConfigVo);

	void configureVideo(DeviceVideoCnf deviceVideoCnf);

	/**
	 * Takes the service user id as a primitive int.
	 */
	void preConfigureReid(ReidConfigVo reidConfigVo, int serviceUserId);

	void configureReid(DeviceReidCnf deviceReidCnf);

	EventOnOff eventOnOff(int userId);

	/*** 所有的配置 ***/
	int preConfigureDeviceCount(OfflineAlertConfigVo offlineAlertConfigVo);
}
