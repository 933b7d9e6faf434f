/*
 * Runs the export job that writes offline-detail records into a spreadsheet segment.
 * requestParamBody runs first: it turns the JSON request into a DeviceOfflineDetailMo and adds the
 * caller's locale and user id from the session. execute then writes the translated header, fixes
 * the paging start, lets the service append every matching row, and commits. The header must be
 * written before any rows and the commit must come after them.
 */
package com.teldatro.device.modules.reportOfflineDetail.report;

import com.teldatro.device.modules.reportOfflineDetail.model.mo.DeviceOfflineDetailMo;
import com.teldatro.device.modules.reportOfflineDetail.service.DeviceOfflineReportService;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.Session;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/offlineDetail")
public class OfflineDetailReport implements JobOutTaskFlow<DeviceOfflineDetailMo> {

    private static final Logger log = LoggerFactory.getLogger(OfflineDetailReport.class);

    @Autowired
    private DeviceOfflineReportService deviceOfflineReportService;
    @Autowired
    private MessageSource messageSource;

    @Override
    public DeviceOfflineDetailMo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        // The parsed body carries the filters (time range, types, duration bounds, mac, org ids,
        // group); the session values set next replace anything the body sent for locale and user.
        DeviceOfflineDetailMo paramMo = JSONAccessor.impl().read(requestBody, DeviceOfflineDetailMo.class);
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setSessionUserId(session.getUserId());
        return paramMo;
    }


    @Override
    public void execute(DeviceOfflineDetailMo requestParamBody, OutStore outStore) {
        Locale locale = requestParamBody.getLocale();
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        // Each CellDef key on DeviceOfflineDetailExcel is resolved through MessageSource in the
        // request locale.
        segment.header().all(DeviceOfflineDetailExcel.class, k -> messageSource.getMessage(k, null, locale));
        // The service pages from this start until it gets an empty page, so the export reads every
        // match 100 rows at a time.
        requestParamBody.setPageNum(1L);
        requestParamBody.setPageSize(100L);
        deviceOfflineReportService.getDeviceOfflineDetailList4Report(requestParamBody,segment);
        segment.commit();
    }
}
