/*
 * Exports a device configuration report as one spreadsheet sheet through the job-out task flow.
 * requestParamBody turns the JSON request into a parameter object and adds the caller's locale,
 * user and group from the session. execute then takes that object, writes localized column
 * headers, asks the report service for rows, maps each row into an Excel row object, and commits
 * the sheet. It also sets the file name. exportTaskInfoProvider gives the task a localized name
 * from the same message source. prepared and close only write a log line.
 */
package com.teldatro.device.modules.reportpfconfig.report;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.reportpfconfig.ReportDeviceConfigService;
import com.teldatro.device.modules.reportpfconfig.report.model.DeviceFlowReidConfigReportExcelHeader;
import com.teldatro.device.modules.reportpfconfig.report.model.DeviceFlowReidConfigReportExcelParamMo;
import com.teldatro.device.modules.reportpfconfig.report.model.DeviceFlowReidConfigReportExcelParamVo;
import com.teldatro.device.modules.reportpfconfig.vo.DeviceFlowReidConfigReportInParamMo;
import com.teldatro.device.modules.reportpfconfig.vo.DeviceFlowReidConfigReportOutParamVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.iohub.sdk.model.proto.Segment;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.module.shared.Session;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component("/teldatro-device-report-form/deviceReport/getDeviceFlowReidConfigReport")
public class DownloadDeviceFlowReidCfgExcel implements JobOutTaskFlow<DeviceFlowReidConfigReportExcelParamMo> {

    private static final Logger log = LoggerFactory.getLogger(DownloadDeviceFlowReidCfgExcel.class);

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private ReportDeviceConfigService deviceReportService;

    public void prepared() {
        log.info("prepared : ");
    }

    @Override
    public DeviceFlowReidConfigReportExcelParamMo requestParamBody(final String requestBody, final Session session) {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        // The session values are set after parsing, so they replace any locale, user or group sent
        // in the request body.
        DeviceFlowReidConfigReportExcelParamMo paramMo = JSONAccessor.impl().read(requestBody, DeviceFlowReidConfigReportExcelParamMo.class);
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setUserId(session.getUserId());
        paramMo.setGroupId(session.getGroupId());
        return paramMo;
    }

    @Override
    public void execute(final DeviceFlowReidConfigReportExcelParamMo requestParamBody, final OutStore outStore) {
        log.info("execute : " + JSONAccessor.impl().format(requestParamBody));
        // All header labels and data rows go into this single segment, and nothing is committed
        // until every row has been appended.
        OutStore.SegmentWriter segment = outStore.createSegment("sheet");
        Segment.Header header = segment.header();
        // Each header path comes from the header class and is looked up as a message key. If the
        // text that comes back is the key itself (case ignored), the part after the last dot is
        // used instead. For example, "x.y.deviceName" becomes "deviceName". A path with no dot is
        // kept whole, because lastIndexOf gives -1 and -1 + 1 = 0.
        header.all(DeviceFlowReidConfigReportExcelHeader.class, (path) -> {
            log.info("possible i18 key: " + path);
            String message = this.messageSource.getMessage(path,
                    null,
                    requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale());
            if (path.equalsIgnoreCase(message)) {
                return path.substring(Math.max(0, path.lastIndexOf(".") + 1));
            }
            return message;
        });
        // Organization and device type filters, sort order, page size, page number and locale are
        // copied unchanged, so the service decides which rows and how many rows end up in the
        // sheet.
        DeviceFlowReidConfigReportInParamMo inParam = new DeviceFlowReidConfigReportInParamMo();
        inParam.setOrganizeIds(requestParamBody.getOrganizeIds());
        inParam.setSort(requestParamBody.getSort());
        inParam.setPageSize(requestParamBody.getPageSize());
        inParam.setPageNumber(requestParamBody.getPageNumber());
        inParam.setDeviceTypes(requestParamBody.getDeviceTypes());
        inParam.setLocale(requestParamBody.getLocale());
        BaseResult deviceFlowReidConfigReport = deviceReportService.getDeviceFlowReidConfigReport(inParam, requestParamBody.getGroupId(), requestParamBody.getUserId());
        // The result data is turned back into JSON and parsed as a raw Page, whose records are
        // untyped. The records are then parsed a second time to get a typed list of output
        // objects.
        Page<DeviceFlowReidConfigReportOutParamVo> page = JSONObject.parseObject(JSONObject.toJSONString(deviceFlowReidConfigReport.getData()), Page.class);
        List<DeviceFlowReidConfigReportOutParamVo> records = JSONObject.parseArray(JSONObject.toJSONString(page.getRecords()), DeviceFlowReidConfigReportOutParamVo.class);
        // A null or empty list adds no rows, but the segment is still committed and the file
        // named, which gives a sheet with only the header.
        if (!CollectionUtils.isEmpty(records)) {
            for (DeviceFlowReidConfigReportOutParamVo record : records) {
                final DeviceFlowReidConfigReportExcelParamVo deviceFlowReidConfigReportExcelParamVo = getDeviceFlowReidConfigReportExcelParamVo(record);
                segment.append(deviceFlowReidConfigReportExcelParamVo);
            }
        }
        segment.commit();
        outStore.fileName(this.messageSource.getMessage("DeviceFlowReidConfigReportExcelHeader.fileName",
                null,
                requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale()));
    }

    @NotNull
    private static DeviceFlowReidConfigReportExcelParamVo getDeviceFlowReidConfigReportExcelParamVo(DeviceFlowReidConfigReportOutParamVo record) {
        final DeviceFlowReidConfigReportExcelParamVo deviceFlowReidConfigReportExcelParamVo = new DeviceFlowReidConfigReportExcelParamVo();
        deviceFlowReidConfigReportExcelParamVo.setDepName(record.getDepName());
        deviceFlowReidConfigReportExcelParamVo.setDeviceName(record.getDeviceName());
        deviceFlowReidConfigReportExcelParamVo.setDeviceType(record.getDeviceType());
        deviceFlowReidConfigReportExcelParamVo.setMac(record.getMac());
        deviceFlowReidConfigReportExcelParamVo.setAllDayMerging(record.getAllDayMerging());
        deviceFlowReidConfigReportExcelParamVo.setEnableStorePasserbyStr(record.getEnableStorePasserbyStr());
        deviceFlowReidConfigReportExcelParamVo.setEmployeeCompareLevelStr(record.getEmployeeCompareLevelStr());
        deviceFlowReidConfigReportExcelParamVo.setEmployeeTimeMarkEnableStr(record.getEmployeeTimeMarkTime());
        deviceFlowReidConfigReportExcelParamVo.setEmployeeTrackTimeThresholdStr(record.getEmployeeTrackTimeThresholdStr());
        return deviceFlowReidConfigReportExcelParamVo;
    }

    public void close() {
        log.info("close : ");
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(final DeviceFlowReidConfigReportExcelParamMo requestParamBody, final Session session) {
        // Here the request locale is used as is, without the Locale.CHINA fallback that execute
        // applies.
        Locale locale = requestParamBody.getLocale();
        // The anonymous provider keeps the locale it was given, and the name is only looked up
        // when name() is called.
        return new ExportTaskInfoProvider() {
            public String name() {
                return DownloadDeviceFlowReidCfgExcel.this.messageSource.getMessage("DeviceFlowReidConfigReportExcelHeader.exportName",
                        null,
                        locale);
            }
        };
    }
}
