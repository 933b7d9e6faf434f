/*
 * Runs the device online detail export as an iohub JobOutTaskFlow. requestParamBody turns the JSON
 * body and the caller's session into an OnlineDetailRequestVo. execute works out which devices the
 * request covers and hands them, with the date range and type filter, to OnlineDetailServiceImpl,
 * which writes into the OutStore. exportTaskInfoProvider names the export file. Locale and user
 * come from the session, so execute expects the value object built by requestParamBody.
 */
package com.teldatro.device.modules.onlinereport.report;

import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.modules.onlinereport.OnlineDetailServiceImpl;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordServiceImpl;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.UserRoleFacade;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.UserDepartmentApi;

import jakarta.annotation.Resource;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/deviceOnlineDetail")
public class DeviceOnlineDetailReport implements JobOutTaskFlow<OnlineDetailRequestVo> {

    private static final Logger log = LoggerFactory.getLogger(DeviceOnlineDetailReport.class);

    @Autowired
    private RPCFacade rpcFacade;
    @Autowired
    private DeviceStatusService deviceStatusService;
    @Autowired
    private DeviceStatusRecordServiceImpl deviceStatusRecordService;
    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private MessageSource messageSource;

    @Resource
    private UserDepartmentApi userDepartmentApi;

    @Resource
    private DepartmentApi departmentApi;
    @Autowired
    private OnlineDetailServiceImpl onlineDetailService;
    @Autowired
    private UserRoleFacade userRoleFacade;

    /**
     * Used for startDate and endDate; the pattern requires a four-digit year and two-digit month
     * and day, so a single-digit month fails to parse.
     */
    public static final DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public OnlineDetailRequestVo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        OnlineDetailRequestVo onlineDetailRequestVo = JSONAccessor.impl().read(requestBody, OnlineDetailRequestVo.class);
        onlineDetailRequestVo.setLocale(session.clientInfo().getLocale());
        Integer sessionGroupId = session.getGroupId();
        // A group id on the session replaces whatever the body sent, and the body's groupId is
        // used only when the session has none; locale and userId are always taken from the
        // session.
        if (sessionGroupId != null){
            onlineDetailRequestVo.setGroupId(sessionGroupId);
        }
        onlineDetailRequestVo.setUserId(session.getUserId());
        return onlineDetailRequestVo;
    }

    @Override
    public void execute(OnlineDetailRequestVo param, OutStore outStore) {
        Integer groupId = param.getGroupId();
        String types = param.getTypes();
        String deptNodes = param.getDeptNodes();
        String endDate = param.getEndDate();
        String startDate = param.getStartDate();
        String openStatusList = param.openStatusList;
        Locale locale = param.getLocale();
        Integer userId = param.getUserId();
        LocalDate startTime = null;
        LocalDate endTime = null;
        List<String> strings = new ArrayList<>();
        // A parse failure or a null deptNodes is logged and rethrown, so the report does not run
        // with missing dates or nodes.
        try {
            startTime = LocalDate.parse(startDate, fmt);
            endTime = LocalDate.parse(endDate, fmt);
            String[] split = deptNodes.split(",");
            strings = Arrays.asList(split);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        // Types are parsed outside the try, so a null types string or a non-numeric entry throws
        // without the logging and wrapping done above; "1,3" becomes [1, 3].
        List<Integer> typeList = new ArrayList<>();
        String[] split = types.split(",");
        for (int i = 0; i < split.length; i++) {
            typeList.add(Integer.valueOf(split[i]));
        }
        // Rejoins the node codes with commas, and substring(1) drops the leading one: "a,b,"
        // splits to [a, b] because trailing empties are dropped, and comes back as "a,b". split
        // always yields at least one element, so substring(1) cannot fail.
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            sb.append(",").append(s);
        }
        // Department ids are resolved here even when the root-node branch below loads the whole
        // group instead.
        List<Integer> depIdsByOrganizeIds = onlineDetailService.getDepIdsByOrganizeIdsByDepStatus(sb.substring(1),groupId,userId,openStatusList);
        // All-group mode needs a super admin who selected exactly one node, and that node must be
        // the group's root; several nodes, or a user who is not a super admin, always go through
        // the department ids.
        Boolean superAdmin = userRoleFacade.isSuperAdmin(userId,groupId);
        boolean allGroupDeptFlag = false;
        if (strings.size() == 1 && superAdmin){
            if (onlineDetailService.isRootNode(strings.get(0),groupId))
                allGroupDeptFlag = true;
        }
        List<DeviceStatus> deviceStatusList = new ArrayList<>();
        if (allGroupDeptFlag){
            deviceStatusList = onlineDetailService.getDeviceStatusListByGroupId(groupId,0);
        }else {
            deviceStatusList = onlineDetailService.getDeviceStatusByDepIds(depIdsByOrganizeIds);
        }
        // deptIds is passed as null; the department scope is carried by deviceStatusList and
        // allGroupDeptFlag.
        onlineDetailService.deviceOnlineDetail(deviceStatusList,groupId,startTime,endTime,allGroupDeptFlag,null,typeList,locale, outStore);
        // Range merge is switched on only after the rows are written, and is skipped if
        // deviceOnlineDetail throws.
        outStore.feature().supportRangeMerge(true);
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(OnlineDetailRequestVo requestParamBody, Session session) {
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                // The file name is the localized DeviceReport.device.sheet.excel message, then
                // "_", then the current time in LONG_DATE_FORMAT_NONE_CHAR, so each call to name()
                // can return a different value.
                String excelName = messageSource.getMessage("DeviceReport.device.sheet.excel", null, requestParamBody.getLocale()) + "_" + DateUtils.parseTime(LocalDateTime.now(), DateUtils.Format.LONG_DATE_FORMAT_NONE_CHAR);
                return excelName;
            }
        };
    }

}
