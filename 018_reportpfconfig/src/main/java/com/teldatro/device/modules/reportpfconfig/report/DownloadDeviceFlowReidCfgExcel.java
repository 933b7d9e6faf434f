/*
 * Builds a downloadable spreadsheet of per-device flow and re-identification settings.
 * requestParamBody parses the JSON request and stamps it with the session's locale, user and
 * group. execute then writes a single segment named "sheet": translated column titles taken from
 * DeviceFlowReidConfigReportExcelHeader, then one row per record returned by
 * ReportDeviceConfigService. Each record is copied field by field into a
 * DeviceFlowReidConfigReportExcelParamVo. The same locale picks both the column titles and the
 * file name.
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

import lombok.extern.slf4j.Slf4j;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Slf4j
@Component("/teldatro-device-report-form/deviceReport/getDeviceFlowReidConfigReport")
public class DownloadDeviceFlowReidCfgExcel implements JobOutTaskFlow<DeviceFlowReidConfigReportExcelParamMo> {

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private ReportDeviceConfigService deviceReportService;

    public void prepared() {
        log.info("prepared : ");
    }

    @Override
    public DeviceFlowReidConfigReportExcelParamMo requestParamBody(String requestBody, Session session) {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        DeviceFlowReidConfigReportExcelParamMo paramMo = JSONAccessor.impl().read(requestBody, DeviceFlowReidConfigReportExcelParamMo.class);
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setUserId(session.getUserId());
        paramMo.setGroupId(session.getGroupId());
        return paramMo;
    }

    @Override
    public void execute(DeviceFlowReidConfigReportExcelParamMo requestParamBody, OutStore outStore) {
        log.info("execute : " + JSONAccessor.impl().format(requestParamBody));
        // Every row and the header go into this one segment, and nothing is written until commit
        // is called.
        OutStore.SegmentWriter segment = outStore.createSegment("sheet");
        Segment.Header header = segment.header();
        // Each header key is resolved against the request locale. When the lookup returns the key
        // itself (case-insensitive), the text after the last dot is used as the title. For
        // example, an unresolved "DeviceFlowReidConfigReportExcelHeader.mac" becomes "mac". A key
        // with no dot gives lastIndexOf -1, so the substring starts at 0 and the whole key is
        // used.
        header.all(DeviceFlowReidConfigReportExcelHeader.class, path -> {
            log.info("possible i18 key: " + path);
            // With no locale on the request, Locale.CHINA is used, both here and for the file
            // name.
            String message = messageSource.getMessage(path, null, requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale());
            if (path.equalsIgnoreCase(message)) {
                return path.substring(Math.max(0, path.lastIndexOf(".") + 1));
            }
            return message;
        });

        DeviceFlowReidConfigReportInParamMo inParam = new DeviceFlowReidConfigReportInParamMo();
        inParam.setOrganizeIds(requestParamBody.getOrganizeIds());
        inParam.setSort(requestParamBody.getSort());
        // Page size and number are passed straight through, so the export holds only the requested
        // page, not every matching row.
        inParam.setPageSize(requestParamBody.getPageSize());
        inParam.setPageNumber(requestParamBody.getPageNumber());
        inParam.setDeviceTypes(requestParamBody.getDeviceTypes());
        BaseResult deviceFlowReidConfigReport = deviceReportService.getDeviceFlowReidConfigReport(inParam, requestParamBody.getGroupId(), requestParamBody.getUserId());
        // The result data is round-tripped through JSON into a raw Page. Its records therefore
        // come back untyped and are parsed again on the next line into the output VO type.
        Page<DeviceFlowReidConfigReportOutParamVo> page = JSONObject.parseObject(JSONObject.toJSONString(deviceFlowReidConfigReport.getData()), Page.class);
        List<DeviceFlowReidConfigReportOutParamVo> records = JSONObject.parseArray(JSONObject.toJSONString(page.getRecords()), DeviceFlowReidConfigReportOutParamVo.class);
        // With no records, the sheet still gets its header and is committed with no data rows.
        if (!CollectionUtils.isEmpty(records)) {
            for (DeviceFlowReidConfigReportOutParamVo record : records) {
                DeviceFlowReidConfigReportExcelParamVo deviceFlowReidConfigReportExcelParamVo = getDeviceFlowReidConfigReportExcelParamVo(record);
                segment.append(deviceFlowReidConfigReportExcelParamVo);
            }
        }
        segment.commit();
        // Unlike the column titles, the file name has no fallback to the bare key.
        outStore.fileName(messageSource.getMessage("DeviceFlowReidConfigReportExcelHeader.fileName", null, requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale()));
    }

    @NotNull
    private static DeviceFlowReidConfigReportExcelParamVo getDeviceFlowReidConfigReportExcelParamVo(DeviceFlowReidConfigReportOutParamVo record) {
        DeviceFlowReidConfigReportExcelParamVo deviceFlowReidConfigReportExcelParamVo = new DeviceFlowReidConfigReportExcelParamVo();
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
}
