/*
 * Exports the timed video recording list as a localized spreadsheet job. requestParamBody runs
 * first and turns the JSON request into a TimedVideoRecordingMo carrying the caller's locale, user
 * id and group. execute loads every row, writes one segment whose title, header labels and status
 * texts come from MessageSource in that locale, and commits it. exportTaskInfoProvider supplies
 * the localized file name, and the Mo is the state all three share.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.device.modules.videoconfig.TimedVideoRecordingService;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingMo;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/timedVideoReport")
public class TimedVideoReport implements JobOutTaskFlow<TimedVideoRecordingMo> {

	private static final Logger log = LoggerFactory.getLogger(TimedVideoReport.class);

	@Autowired
	private TimedVideoRecordingService timedVideoRecordingService;

	@Autowired
	private MessageSource messageSource;


	@Override
	public TimedVideoRecordingMo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
		log.info("requestParamBody : " + requestBody);
		log.info("session: " + JSONAccessor.impl().format(session));
		TimedVideoRecordingMo paramMo = JSONAccessor.impl().read(requestBody, TimedVideoRecordingMo.class);
		paramMo.setLocale(session.clientInfo().getLocale());
		paramMo.setSessionUserId(session.getUserId());
		// A group id from the session overrides any in the request body; with none in the session,
		// the body's value, possibly null, is kept.
		Integer sessionGroupId = session.getGroupId();
		if (sessionGroupId != null) {
			paramMo.setGroupId(sessionGroupId);
		}
		return paramMo;
	}

	@Override
	public void execute(TimedVideoRecordingMo requestParamBody, OutStore outStore) {
		// Page 1 of Integer.MAX_VALUE rows, so the whole result would arrive in one page and fill
		// one segment.
		requestParamBody.setPageNum(1);
		requestParamBody.setPageSize(Integer.MAX_VALUE);
		List<TimedVideoRecordingVo> list = timedVideoRecordingService.getList(requestParamBody, requestParamBody.getSessionUserId());
		Locale locale = requestParamBody.getLocale();
		OutStore.SegmentWriter segment = outStore.createSegment(messageSource.getMessage("timedVideoReport.segment", null, locale));
		// Header columns come from TimedVideoRecordingExcel, and each label is resolved by using
		// the field's path as a message key.
		segment.header().all(TimedVideoRecordingExcel.class, path -> messageSource.getMessage(path, null, locale));
		for (TimedVideoRecordingVo timedVideoRecordingVo : list) {
			TimedVideoRecordingExcel timedVideoRecordingExcel = new TimedVideoRecordingExcel();
			// Spring copies only same-named properties with assignable types, so the Vo's list of
			// sections is not copied into the String timeSectionInfos, which is built below.
			BeanUtils.copyProperties(timedVideoRecordingVo, timedVideoRecordingExcel);
			if (Util.compare2(timedVideoRecordingVo.getAllTimeRecord(), 1) == 0) {
				timedVideoRecordingExcel.setTimeSectionInfos(messageSource.getMessage("timedVideoReport.allTimeSectionInfos", null, locale));
			} else {
				// Example: sections 9:00-12:00 and 14:00-18:00 build ",9:00-12:00,14:00-18:00",
				// and substring(1) drops the leading comma.
				StringBuilder stringBuilder = new StringBuilder();
				List<TimedVideoRecordingVo.TimeSectionInfosDTO> timeSectionInfos = timedVideoRecordingVo.getTimeSectionInfos();
				if (Util.isNotEmpty(timeSectionInfos)) {
					for (TimedVideoRecordingVo.TimeSectionInfosDTO timeSectionInfo : timeSectionInfos) {
						String begin = timeSectionInfo.getBegin();
						// sections starting at 24 are not listed
						if (begin.startsWith("24")) {
							continue;
						}
						stringBuilder.append("," + timeSectionInfo.getBegin() + "-" + timeSectionInfo.getEnd());
					}
				}
				// If there were no sections or every one was skipped, timeSectionInfos stays null.
				if (!stringBuilder.isEmpty()) {
					timedVideoRecordingExcel.setTimeSectionInfos(stringBuilder.substring(1));
				}
			}
			// online was set only by the property copy above; any value not comparing equal to 1
			// gives the offline text.
			timedVideoRecordingExcel.setOnOffStr(Util.compare2(timedVideoRecordingExcel.getOnline(), 1) == 0 ? messageSource.getMessage("DeviceReport.device.online", null, locale) : messageSource.getMessage("DeviceReport.device.offline", null, locale));
			segment.append(timedVideoRecordingExcel);
		}
		// Commit after the loop so the segment holds every row.
		segment.commit();
	}

	@Override
	public ExportTaskInfoProvider exportTaskInfoProvider(TimedVideoRecordingMo requestParamBody, Session session) {
		return new ExportTaskInfoProvider() {
			@Override
			public String name() {
				return messageSource.getMessage("timedVideoReport.fileName", null, requestParamBody.getLocale());
			}
		};
	}
}
