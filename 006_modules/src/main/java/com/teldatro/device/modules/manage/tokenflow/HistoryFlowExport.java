/*
 * Exports one group's monthly traffic history for a single year as a report segment.
 * requestParamBody parses the JSON body into a GprsHistoryQueryVo and attaches the session locale,
 * which execute later uses to translate column headers. execute loads the group's license row to
 * find its enterprise, prefixes both titles with the enterprise name when there is one, fetches
 * months 01 to 12 of the year from FlowStatServiceImpl, relabels each row's month and appends it
 * before committing. exportTaskInfoProvider names the task after the year.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.device.modules.manage.mysql.GroupGprsLicenceMapper;
import com.teldatro.device.modules.manage.mysql.GroupGprsLicenses;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;

import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/exportHistoryFlow")
public class HistoryFlowExport implements JobOutTaskFlow<GprsHistoryQueryVo> {

    private static final Logger log = LoggerFactory.getLogger(HistoryFlowExport.class);

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private FlowStatServiceImpl flowStatService;
    @Autowired
    RPCFacade rpcFacade;


    @Autowired
    private GroupGprsLicenceMapper groupGprsLicenceMapper;


    @Override
    public GprsHistoryQueryVo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        GprsHistoryQueryVo gprsHistoryQueryVo = JSONAccessor.impl().read(requestBody, GprsHistoryQueryVo.class);
        // execute receives only the query object and the OutStore, so the locale must travel
        // inside the query.
        gprsHistoryQueryVo.setLocale(session.clientInfo().getLocale());
        return gprsHistoryQueryVo;
    }

    @Override
    public void execute(GprsHistoryQueryVo gprsHistoryQueryVo, OutStore outStore) {
        Locale locale = gprsHistoryQueryVo.getLocale();

        // The group id selects the license row; its enterpriseId is what the enterprise lookup
        // below needs.
        GroupGprsLicenses groupGprsLicenses = groupGprsLicenceMapper.selectById(gprsHistoryQueryVo.getGroupId());

        EnterpriseGroupMo enterprise = rpcFacade.enterprise(groupGprsLicenses.getEnterpriseId());
        String enterpriseName = enterprise == null ? null : enterprise.getName();

        String segmentTitle = "历史流量报表";
        String reportTitle = "流量报表（默认分钟/巡店）";
        // A null, empty or whitespace-only name leaves both titles without a prefix.
        if (enterpriseName != null && !enterpriseName.trim().isEmpty()) {
            segmentTitle = enterpriseName + segmentTitle;
            reportTitle = enterpriseName + reportTitle;
        }

        OutStore.SegmentWriter segment = outStore.createSegment(segmentTitle);
        segment.title().title(reportTitle);

        segment.header().all(GprsHistoryVo.class, path -> messageSource.getMessage(path, null, locale));

        int year = gprsHistoryQueryVo.getYear();
        // The range covers the whole year as yyyyMM strings, e.g. 2024 gives "202401" to "202412".
        String start = year + "01";
        String end = year + "12";
        List<GprsHistoryVo> gprsHistoryList =
                flowStatService.getGprsHistory(gprsHistoryQueryVo.getGroupId(), gprsHistoryQueryVo.getType(), start,
                                               end);

        // A sumFlag row gets a fixed label first; that label is shorter than six characters, so
        // toMonthLabel returns it unchanged, while "202403" becomes 3 with the month suffix.
        for (GprsHistoryVo gprsHistoryVo : gprsHistoryList) {
            if (gprsHistoryVo.isSumFlag()) {
                gprsHistoryVo.setYearMonth("累加使用");
            }
            gprsHistoryVo.setYearMonth(toMonthLabel(gprsHistoryVo.getYearMonth()));
            segment.append(gprsHistoryVo);
        }
        // Commit runs only once, after every row is appended.
        segment.commit();
    }

    // Turns the trailing two digits of a yyyyMM value into a month label; anything else is returned unchanged
    private String toMonthLabel(String yearMonth) {
        // Null or short values such as "2024" pass through as they are.
        if (yearMonth == null || yearMonth.length() < 6) {
            return yearMonth;
        }
        // Only the last two characters are read, so "2024-03" also yields 3.
        String monthPart = yearMonth.substring(yearMonth.length() - 2);
        try {
            int month = Integer.parseInt(monthPart);
            // "202413" is out of range and "2024ab" fails to parse; both come back unchanged.
            if (month < 1 || month > 12) {
                return yearMonth;
            }
            return month + "月";
        } catch (NumberFormatException e) {
            return yearMonth;
        }
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(GprsHistoryQueryVo gprsHistoryQueryVo, Session session) {
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                // The task name is a fixed prefix, a hyphen and the year, e.g. ending in "-2024".
                return "历史流量报表-" + gprsHistoryQueryVo.getYear();
            }
        };
    }

}
