/*
 * Exports an enterprise flow report as a single sheet. requestParamBody turns the request JSON
 * into an EnterpriseFlowQuery carrying the caller's locale. execute then fetches the rows from
 * FlowStatService.groupFlow in one oversized page and writes them beneath a title and a localized
 * header.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/exportEnterpriseFlow")
public class FlowExport implements JobOutTaskFlow<EnterpriseFlowQuery> {

    private static final Logger log = LoggerFactory.getLogger(FlowExport.class);

    @Autowired
    FlowStatService flowStatService;

    @Autowired
    private MessageSource messageSource;

    @Override
    public EnterpriseFlowQuery requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        EnterpriseFlowQuery enterpriseFlowQuery = JSONAccessor.impl().read(requestBody, EnterpriseFlowQuery.class);
        // The locale is stored on the query because execute receives only the query and needs the
        // locale for the header labels.
        enterpriseFlowQuery.setLocale(session.clientInfo().getLocale());
        // Group flow fetching is switched off for every export request.
        enterpriseFlowQuery.setFetchGroupFlow(false);
        return enterpriseFlowQuery;
    }

    @Override
    public void execute(EnterpriseFlowQuery requestParamBody, OutStore outStore) {
        Locale locale = requestParamBody.getLocale();
        // Page 0 with a size of 1000000 asks for all rows in a single page instead of paging
        // through the results.
        requestParamBody.setPageNumber(0L);
        requestParamBody.setPageSize(1000000);
        OutStore.SegmentWriter segment = outStore.createSegment("企业流量报表");
        segment.title().title("企业流量报表 " + requestParamBody.getStartTime() + " - " + requestParamBody.getEndTime());
        // Each header label comes from the MessageSource, using the field path as the message key
        // and the request locale.
        segment.header().all(EnterpriseFlowVo.class, path -> messageSource.getMessage(path, null, locale));
        Util.logLink("groupFlow start, ").log(log::info).log(outStore.limitLogger()::log);
        PageModel<EnterpriseFlowVo> enterpriseFlowVoPageModel = flowStatService.groupFlow(requestParamBody);
        Util.logLink("groupFlow end, ").log(log::info).log(outStore.limitLogger()::log);
        List<EnterpriseFlowVo> enterpriseFlowVoList = enterpriseFlowVoPageModel.getData();
        // A null data list leaves a sheet that has only the title and header.
        if (enterpriseFlowVoList != null) {
            for (EnterpriseFlowVo enterpriseFlowVo : enterpriseFlowVoList) {
                segment.append(enterpriseFlowVo);
            }
        }
        // Finishes the segment once all rows have been appended.
        segment.commit();
    }
}
