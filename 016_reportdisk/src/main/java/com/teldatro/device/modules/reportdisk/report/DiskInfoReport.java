/*
 * Builds a disk-status spreadsheet export as an output job. requestParamBody turns the request
 * JSON and the caller's session into a DiskInfoReportParam, and execute then loads the matching
 * devices from DiskInfoService and writes segments into the OutStore. The param's type picks the
 * layout. Type 1 writes a per-device summary sheet, then one sheet per day with a column for each
 * disk number. Types 2 and 3 write only day sheets, each with one status column per device. Header
 * labels come from MessageSource in the request's locale, and diskStatusName turns status codes
 * into labels with a mapping that also depends on type.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.device.modules.reportdisk.DiskInfoService;
import com.teldatro.device.modules.reportdisk.DiskTimeStatus;
import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.device.modules.reportdisk.vo.DisksListBeanVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/exportDistRecordNew")
public class DiskInfoReport implements JobOutTaskFlow<DiskInfoReportParam> {

	private static final Logger log = LoggerFactory.getLogger(DiskInfoReport.class);

	@Autowired
	private DiskInfoService diskInfoService;

	@Autowired
	private MessageSource messageSource;

	@Override
	public DiskInfoReportParam requestParamBody(String requestBody, Session session) throws NoPrivilegeException {

		log.info("requestParamBody : " + requestBody);
		log.info("session: " + JSONAccessor.impl().format(session));
		DiskInfoReportParam paramMo = JSONAccessor.impl().read(requestBody, DiskInfoReportParam.class);
		// Session values take precedence over the body. Locale and user id always come from the
		// session, but group id only when the session has one, so a groupId sent in the body
		// survives for sessions without a group.
		paramMo.setLocale(session.clientInfo().getLocale());
		paramMo.setUserId(session.getUserId());

		Integer sessionGroupId = session.getGroupId();

		if (null != sessionGroupId) {
			paramMo.setGroupId(sessionGroupId);
		}

		return paramMo;
	}

	@Override
	public void execute(DiskInfoReportParam requestParamBody, OutStore outStore) {

		String organizationId = requestParamBody.getOrganizationId();
		Integer groupId = requestParamBody.getGroupId();
		Integer type = requestParamBody.getType();
		Integer userId = requestParamBody.getUserId();
		String startTime = requestParamBody.getStartTime();
		String endTime = requestParamBody.getEndTime();
		Integer diskNum = requestParamBody.getDiskNum();
		Integer status = requestParamBody.getStatus();
		// A request without a locale falls back to Locale.CHINA for every header label lookup
		// below.
		Locale locale = requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale();

		// Requests page 1 with a page size of 1,000,000, so one query supplies all the devices for
		// the export, up to that many.
		PageModel<DiskStatusNewV2Vo> pageModel = diskInfoService
				.diskInfo(groupId, organizationId, type, startTime, endTime, diskNum, 1, 1000000, userId, status);

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

		// Both times must match yyyy-MM-dd HH:mm:ss, or parse throws DateTimeParseException and
		// the export fails before anything is written.
		LocalDateTime startDateTime = LocalDateTime.parse(startTime, formatter);
		LocalDateTime endDateTime = LocalDateTime.parse(endTime, formatter);
		// When the end date is today, it is pulled back one day, so today never gets a day sheet.
		if (endDateTime.toLocalDate().isEqual(LocalDate.now())) {
			endDateTime = endDateTime.minusDays(1);
		}

		LocalDate startTimeLocalDate = startDateTime.toLocalDate();
		LocalDate endTimeLocalDate = endDateTime.toLocalDate();

		// The day count is inclusive: a start on the 3rd and an end on the 5th gives 5 - 3 + 1 = 3
		// dates, the 3rd, 4th and 5th. If the end falls before the start, the count is zero or
		// negative, dateList stays empty and no day sheets are written.
		long days = ChronoUnit.DAYS.between(startTimeLocalDate, endTimeLocalDate) + 1;

		List<LocalDate> dateList = new ArrayList<>();
		for (int i = 0; i < days; i++) {
			dateList.add(startTimeLocalDate.plusDays(i));
		}

		List<DiskStatusNewV2Vo> data = pageModel.getData();

		if (type == 1) {

			OutStore.SegmentWriter firstSegment = outStore.createSegment("sheet1");
			// The summary header is taken from NVRDiskInfoExcel, and each header path is used as
			// the message key for its label.
			firstSegment.header().all(NVRDiskInfoExcel.class, (path) -> {
				return messageSource.getMessage(path, null, locale);
			});
			// The largest disk number across all devices sets how many diskN columns every day sheet
			// gets. This is why it is computed while the summary sheet is written, before any day
			// sheet.
			int maxDiskNum = 0;
			for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
				if (diskStatusNewV2Vo.getDiskTimeStatusList() != null) {
					for (List<DiskTimeStatus> statuses : diskStatusNewV2Vo.getDiskTimeStatusList().values()) {
						for (DiskTimeStatus diskTimeStatus : statuses) {
							maxDiskNum = Math.max(maxDiskNum, diskTimeStatus.getDiskNum());
						}
					}
				}

				NVRDiskInfoExcel nvrDiskInfoExcel = new NVRDiskInfoExcel();
				nvrDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
				nvrDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
				nvrDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
				nvrDiskInfoExcel.setTotalDisksNum(diskStatusNewV2Vo.getTotalDisksNum());
				nvrDiskInfoExcel.setUseDisksNum(diskStatusNewV2Vo.getUseDisksNum());
				nvrDiskInfoExcel.setFreeDisksNum(diskStatusNewV2Vo.getFreeDisksNum());

				// Summary totals pass through convert2Self with "-" as the second argument, while
				// the per-disk parts below store the numPartOf result directly.
				nvrDiskInfoExcel.setTotalSpace(Util
						.convert2Self(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()), "-"));
				nvrDiskInfoExcel.setUseSpace(Util
						.convert2Self(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()), "-"));

				// The per-disk breakdown is attached only when the device reports disks; otherwise
				// the row's diskNumPartList is left unset.
				if (Util.isNotEmpty(diskStatusNewV2Vo.getDisksList())) {

					List<NVRDiskInfoExcel.DiskNumPart> diskNumPartList = new ArrayList<>();

					for (DisksListBeanVo disksListBeanVo : diskStatusNewV2Vo.getDisksList()) {
						NVRDiskInfoExcel.DiskNumPart diskNumPart = new NVRDiskInfoExcel.DiskNumPart();
						diskNumPart.setIndexNum(Util.convert2String(disksListBeanVo.getIndexNum()));
						diskNumPart.setTotalSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getTotalSpaceFormat()));
						diskNumPart.setUseSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getUseSpaceFormat()));
						diskNumPart.setFreeSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getFreeSpaceFormat()));
						diskNumPartList.add(diskNumPart);
					}

					nvrDiskInfoExcel.setDiskNumPartList(diskNumPartList);
				}

				// Range merging is enabled on the summary segment before each row is appended, and
				// the same flag is set on the whole OutStore after the day sheets.
				firstSegment.feature().supportRangeMerge(true);
				firstSegment.append(nvrDiskInfoExcel);
			}

			firstSegment.commit();

			for (LocalDate localDate : dateList) {
				OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
				// Day-sheet columns are declared by key: depName, deviceName and mac, then disk1
				// to diskN, where N is maxDiskNum. Each label comes from a fixed message key, and
				// disk columns append their index, so disk2 shows the disk label followed by 2.
				daySegment.header().upset(null, "depName", null, (path) -> messageSource.getMessage("NVRDiskInfoExcel.deptName", null, locale));
				daySegment.header().upset(null, "deviceName", null, (path) -> messageSource.getMessage("NVRDiskInfoExcel.deviceName", null, locale));
				daySegment.header().upset(null, "mac", null, (path) -> messageSource.getMessage("NVRDiskInfoExcel.mac", null, locale));
				for (int i = 1; i <= maxDiskNum; i++) {
					int finalI = i;
					daySegment.header().upset(null, "disk" + i, null, (path) -> messageSource.getMessage("NVRDiskInfoExcel.disk", null, locale) + finalI);
				}

				for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {

					// Each row is a map keyed the same way as the upset headers above, so these
					// keys must stay in step with those calls.
					Map<String, Object> map = new HashMap<>();
					map.put("depName", diskStatusNewV2Vo.getDepName());
					map.put("deviceName", diskStatusNewV2Vo.getDeviceStatusName());
					map.put("mac", diskStatusNewV2Vo.getMac());

					Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
					if (Util.isNotEmpty(diskTimeStatusList)) {
						// Within each status list, the first record dated on this day fills the
						// column "disk" plus that record's own disk number. The break only leaves
						// that list, so other lists can still fill other columns, and a later list
						// with the same disk number overwrites the value.
						for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
							List<DiskTimeStatus> value = entry.getValue();
							for (DiskTimeStatus diskTimeStatus : value) {
								if (localDate.isEqual(diskTimeStatus.getTime())) {
									map.put("disk" + diskTimeStatus.getDiskNum(), diskStatusName(diskTimeStatus.getStatus(), type));
									break;
								}
							}
						}
					}
					// Fills the gaps. With maxDiskNum 3 and records only for disks 1 and 3 on this
					// day, disk2 gets "-". A record with a null status was stored as a null value,
					// which containsKey still finds, so that cell stays null instead of becoming
					// "-".
					for (int i = 1; i <= maxDiskNum; i++) {
						if (!map.containsKey("disk" + i)) {
							map.put("disk" + i, "-");
						}
					}
					daySegment.append(map);
				}
				daySegment.commit();
			}
			// Range merging is switched on for the whole store only after all type-1 sheets are
			// committed.
			outStore.feature().supportRangeMerge(true);

		} else if (type == 2) {

			// Types 2 and 3 write no summary sheet. Each day sheet lists every device with its
			// total and used space and a single status cell, which stays unset when no record
			// matches that day.
			for (LocalDate localDate : dateList) {
				OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
				daySegment.header().all(SimpleDiskInfoExcel.class, (path) -> {
					return messageSource.getMessage(path, null, locale);
				});

				for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
					SimpleDiskInfoExcel simpleDiskInfoExcel = new SimpleDiskInfoExcel();
					simpleDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
					simpleDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
					simpleDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
					simpleDiskInfoExcel.setTotalSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()));
					simpleDiskInfoExcel.setUseSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()));

					Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
					if (Util.isNotEmpty(diskTimeStatusList)) {
						// the first disk with a record for this day decides the status
						entries:
						for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
							List<DiskTimeStatus> value = entry.getValue();
							for (DiskTimeStatus diskTimeStatus : value) {
								if (localDate.isEqual(diskTimeStatus.getTime())) {
									simpleDiskInfoExcel.setSdStatus(diskStatusName(diskTimeStatus.getStatus(), type));
									break entries;
								}
							}
						}
					}

					daySegment.append(simpleDiskInfoExcel);
				}

				daySegment.commit();
			}

			// The fixed file name and cell borders are applied only for types 2 and 3; type 1 sets
			// neither, and any other type writes nothing at all.
			outStore.fileName("网关设备存储报表");
			outStore.feature().supportBorder(true);
		} else if (type == 3) {

			for (LocalDate localDate : dateList) {
				OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
				daySegment.header().all(ThirdDiskInfoExcel.class, (path) -> {
					return messageSource.getMessage(path, null, locale);
				});

				for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
					ThirdDiskInfoExcel thirdDiskInfoExcel = new ThirdDiskInfoExcel();
					thirdDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
					thirdDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
					thirdDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
					thirdDiskInfoExcel.setTotalSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()));
					thirdDiskInfoExcel.setUseSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()));
					// Every type-3 row carries the same fixed source label, whatever the device.
					thirdDiskInfoExcel.setDeviceSource("乐橙");

					Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
					if (Util.isNotEmpty(diskTimeStatusList)) {
						// the first disk with a record for this day decides the status
						entries:
						for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
							List<DiskTimeStatus> value = entry.getValue();
							for (DiskTimeStatus diskTimeStatus : value) {
								if (localDate.isEqual(diskTimeStatus.getTime())) {
									thirdDiskInfoExcel.setSdStatus(diskStatusName(diskTimeStatus.getStatus(), type));
									break entries;
								}
							}
						}
					}

					daySegment.append(thirdDiskInfoExcel);
				}

				daySegment.commit();
			}

			outStore.fileName("三方设备存储报表");
			outStore.feature().supportBorder(true);
		}

	}

	/**
	 * Turns a status code into a Chinese label, and the codes mean different things by type. For
	 * type 1: -1 not found, 0 normal, 1 or 2 abnormal, 3 uninitialized, 4 not installed. For types
	 * 2 and 3: -1 not found, 0 not installed, 1 abnormal, 2 or 3 normal, 4 unformatted. A null
	 * status, any other code or any other type returns null.
	 */
	private String diskStatusName(Integer status, int type) {
		if (status == null) {
			return null;
		}
		String diskStatusName = null;
		if (type == 1) {
			if (Util.compare2(status, -1) == 0) {
				diskStatusName = "未查询到";
			} else if (Util.compare2(status, 0) == 0) {
				diskStatusName = "正常";
			} else if (Util.compare2(status, 1) == 0 || Util.compare2(status, 2) == 0) {
				diskStatusName = "异常";
			} else if (Util.compare2(status, 3) == 0) {
				diskStatusName = "未初始化";
			} else if (Util.compare2(status, 4) == 0) {
				diskStatusName = "未安装";
			}
		} else if (type == 2 || type == 3) {
			if (Util.compare2(status, -1) == 0) {
				diskStatusName = "未查询到";
			} else if (Util.compare2(status, 0) == 0) {
				diskStatusName = "未安装";
			} else if (Util.compare2(status, 1) == 0) {
				diskStatusName = "异常";
			} else if (Util.compare2(status, 2) == 0 || Util.compare2(status, 3) == 0) {
				diskStatusName = "正常";
			} else if (Util.compare2(status, 4) == 0) {
				diskStatusName = "未格式化";
			}
		}
		return diskStatusName;
	}

}
