/*
 * Exports the devices of a tag group as one spreadsheet segment. requestParamBody turns the JSON
 * body into a query and stamps it with the session's locale, user and group. execute then uses
 * those stamped values to load tagged and untagged devices. It fetches online status and
 * department names in bulk for the whole list, then writes one row per device.
 */
package com.teldatro.device.modules.tagmgr.report;

import com.teldatro.device.modules.tagmgr.mysql.DeviceTagRefMapper;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagListQuery;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagVo;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/deviceTag")
public class DeviceTagReport implements JobOutTaskFlow<DeviceTagListQuery> {

    private final static Logger log = LoggerFactory.getLogger(DeviceTagReport.class);

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private DeviceTagRefMapper deviceTagRefMapper;

    @Autowired
    private RPCFacade rpcFacade;

    @Autowired
    private OnlineFacade onlineFacade;

    @Override
    public DeviceTagListQuery requestParamBody(String requestBody, Session session) throws NoPrivilegeException {

        log.info("requestParamBody : " + requestBody);

        log.info("session: " + JSONAccessor.impl().format(session));

        DeviceTagListQuery paramMo = new DeviceTagListQuery();

        // A null body leaves an empty query, so only the session fields below get set.
        if (requestBody != null) {
            paramMo = JSONAccessor.impl().read(requestBody, DeviceTagListQuery.class);
        }

        // These setters run after parsing, so the session values replace any locale, user or group
        // the client put in the body.
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setSessionUserId(session.getUserId());
        paramMo.setSessionGroupId(session.getGroupId());

        return paramMo;
    }

    @Override
    public void execute(DeviceTagListQuery requestParamBody, OutStore outStore) {

        Integer sessionGroupId = requestParamBody.getSessionGroupId();

        Locale locale = requestParamBody.getLocale();

        OutStore.SegmentWriter segment = outStore.createSegment("分组列表");

        // Devices linked to a tag in the session group come first in the sheet.
        List<DeviceTagVo> list = deviceTagRefMapper.listDeviceRef(sessionGroupId, null, null);
        Util.logLink("custom tag device count: " + list.size()).log(log::info).log(outStore.limitLogger()::log);

        // Untagged devices get the fixed default-group name and are appended after the tagged
        // ones, so they show as one extra group.
        List<DeviceTagVo> deviceTagVoList = deviceTagRefMapper.listDeviceRefNotAssigned(sessionGroupId, null, null);

        Util.logLink("default tag device count: " + deviceTagVoList.size()).log(log::info).log(outStore.limitLogger()::log);

        for (DeviceTagVo deviceTagVo : deviceTagVoList) {
            deviceTagVo.setTagName("默认分组");
        }

        if (Util.isNotEmpty(deviceTagVoList)) {
            list.addAll(deviceTagVoList);
        }

        // Status is fetched once for the whole list, not per row, and the result is keyed by
        // device status id.
        Map<Integer, Integer> onOffNRT = onlineFacade.onOffNRT(
            list.stream().map(DeviceTagVo::getDeviceStatusId).toList()
        );

        // Header cells come from the @CellDef keys of the row class, resolved in the request
        // locale, and are written before any row.
        segment.header().all(DeviceTagVoExcel.class, path -> messageSource.getMessage(path, null, locale));

        List<Integer> deptIdList = list.stream().map(DeviceTagVo::getDeptId).toList();

        List<DepartmentPojo> departmentList = rpcFacade.departmentList(deptIdList);

        // Collectors.toMap throws if two departments share an id.
        Map<Integer, DepartmentPojo> deptMap = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));

        for (DeviceTagVo deviceTagVo : list) {

            DeviceTagVoExcel deviceTagVoExcel = new DeviceTagVoExcel();

            // Copies same-named properties, including deptId, which the lookup below needs.
            BeanUtils.copyProperties(deviceTagVo, deviceTagVoExcel);

            DepartmentPojo departmentPojo = deptMap.get(deviceTagVoExcel.getDeptId());

            // An unknown department leaves deptName as copied.
            if (departmentPojo != null) {
                deviceTagVoExcel.setDeptName(departmentPojo.getName());
            }

            // Only a status that compares equal to 1 gets the online label; any other result gets
            // the offline label.
            deviceTagVoExcel.setOnOffStatusStr(Util.compare2(onOffNRT.get(deviceTagVo.getDeviceStatusId()), 1) == 0 ? "在线" : "离线");

            segment.append(deviceTagVoExcel);
        }

        // Commit runs once, after every row has been appended.
        segment.commit();
    }
}
