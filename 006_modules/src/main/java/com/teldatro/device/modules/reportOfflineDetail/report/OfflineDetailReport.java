/*
 * Export job that writes the device offline detail report into an OutStore segment.
 * requestParamBody builds the DeviceOfflineDetailMo from the JSON body and session, stamping the
 * locale and user id that execute and exportTaskInfoProvider later read. execute writes localized
 * headers, then hands the segment to DeviceOfflineReportService, which streams every matching row
 * into it before the segment is committed.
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
        DeviceOfflineDetailMo paramMo = JSONAccessor.impl().read(requestBody, DeviceOfflineDetailMo.class);
        // Locale and user id come from the session, not the body, and override any values the body
        // carried.
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setSessionUserId(session.getUserId());
        return paramMo;
    }

    @Override
    public void execute(DeviceOfflineDetailMo requestParamBody, OutStore outStore) {
        Locale locale = requestParamBody.getLocale();
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        // Each header key is resolved through MessageSource in the request locale; with no default
        // message given, a missing key makes getMessage throw NoSuchMessageException.
        segment.header().all(DeviceOfflineDetailExcel.class, k -> messageSource.getMessage(k, null, locale));
        // Paging restarts at page 1 with 100 rows per page; the service keeps fetching pages until
        // one comes back empty, so these set the batch size, not a row limit.
        requestParamBody.setPageNum(1L);
        requestParamBody.setPageSize(100L);
        deviceOfflineReportService.getDeviceOfflineDetailList4Report(requestParamBody, segment);
        // Reached only after the service has appended every row; an exception before this leaves
        // the segment uncommitted.
        segment.commit();
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(DeviceOfflineDetailMo requestParamBody, Session session) {
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                // The name is looked up each time name() is called, using the locale stored on the
                // request body.
                return messageSource.getMessage("DeviceOfflineDetailExcel.exportName", null, requestParamBody.getLocale());
            }
        };
    }

}
