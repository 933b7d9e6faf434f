/*
 * Lists a device's disks and formats chosen disks on it through the NVR storage service, using the
 * device's platform row for the server, port and DMS flag. Listing is a single call whose reply is
 * turned into view objects with status text in the session's locale. Formatting runs in two halves
 * joined by a sync id. preFormatDisks packs the request into a DiskFormatModel inside a diskFormat
 * control message, submits it as a diskFormatTask job, and blocks on httpSync. formatDisk takes
 * such a model, sends one format action per disk, and always submits a deviceControlReplyTask that
 * carries the results and the same sync id.
 */
package com.teldatro.device.modules.diskmgr;

import com.teldatro.device.modules.control.DeviceControlModel;
import com.teldatro.device.modules.control.DeviceControlReply;
import com.teldatro.device.modules.control.DiskFormatModel;
import com.teldatro.device.modules.diskmgr.vo.DiskMgrDiskVo;
import com.teldatro.device.modules.diskmgr.vo.DiskMgrFormatVo;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.HTTPSync;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.device.signalling.model.response.AllStorageInfoRes;
import com.teldatro.device.thirdparty.ovoIot.model.AllStorageInfoResData;
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.thirdparty.ovoIot.model.SetNvrStorageInfoReq;
import com.teldatro.device.thirdparty.ovoIot.service.BaseService;
import com.teldatro.device.thirdparty.ovoIot.service.DmsSumFeign;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.eventhub.sdk.DeviceLogEventService;
import com.teldatro.eventhub.sdk.model.DeviceLogType;
import com.teldatro.eventhub.sdk.model.DevicePart;
import com.teldatro.eventhub.sdk.model.OpeLogPut;
import com.teldatro.eventhub.sdk.model.OpeSource;
import com.teldatro.eventhub.sdk.model.SessionPart;
import com.teldatro.jobhub.sdk.client.JobService;
import com.teldatro.jobhub.sdk.model.JobStatus;
import com.teldatro.jobhub.sdk.model.JobType;
import com.teldatro.jobhub.sdk.model.KafkaTopics;
import com.teldatro.jobhub.sdk.model.TaskCreateRequest;
import com.teldatro.jobhub.sdk.model.TaskCreateResponse;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Disk manager service Implementation.
 */
@Service
public class DiskMgrServiceImpl implements DiskMgrService {

    private static final Logger log = LoggerFactory.getLogger(DiskMgrServiceImpl.class);

    /**
     * 格式化
     */
    private static final String FORMAT_DISK_REQUEST = "pu/%s/formatDisk";

    @Resource
    private DeviceStatusService deviceStatusService;

    @Resource
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeFacade;

    @Resource
    private DmsSumFeign dmsSumFeign;

    @Resource
    private BaseService baseService;

    @Autowired
    NvrService nvrService;

    @Autowired
    private PlatformsMapper platformsMapper;

    @Autowired
    private JobService jobService;

    /**
     * Issues the sync ids and blocks on them. preFormatDisks waits on the id that formatDisk later
     * places in its reply.
     */
    @Autowired
    private HTTPSync httpSync;

    @Autowired
    private DeviceLogEventService deviceLogEventService;

    @Autowired
    private MessageSource messageSource;


    @Override
    public List<DiskMgrDiskVo> listDisks(Integer deviceId) {
        // deviceId must resolve to an existing device status whose platform row also exists,
        // because both results are dereferenced at once.
        DeviceStatus deviceStatus = this.deviceStatusService.getById(deviceId);
        log.info("disk list request, deviceId={}, mac={}", deviceId, deviceStatus.getMac());
        Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
        AllStorageInfoResData allStorageInfoResData = this.nvrService.getNvrStorageInfoReq(deviceStatus.getMac(),
                platform.getUpgradeServer(),
                platform.getUpgradePort(),
                platform.getNewDmsFlag());
        // Status text follows the locale in the client info of the current session. An empty or
        // unsuccessful NVR reply gives an empty list, not an error.
        List<DiskMgrDiskVo> result = this.convertDiskList(allStorageInfoResData, Session.getOrCreate().get().clientInfo().getLocale());
        log.info("disk list response, deviceId={}, diskCount={}", deviceId, result.size());
        return result;
    }


    /**
     * Pre format disks.
     *
     * @param diskMgrFormatVo format request
     */
    @Override
    public void preFormatDisks(DiskMgrFormatVo diskMgrFormatVo) {
        // The device is looked up first because its id and MAC feed the payload, the job's
        // partition key and the operation log.
        DeviceStatus deviceStatus = this.deviceStatusService.getById(diskMgrFormatVo.getDeviceId());

        DeviceControlModel deviceControlModel = new DeviceControlModel();
        deviceControlModel.setType("diskFormat");

        // The sync id is created before the task is submitted so the same value can go into the
        // payload and be awaited below. Any reply that arrives for it before the await starts is
        // left to HTTPSync to handle.
        String httpSyncId = this.httpSync.httpSyncId();
        DiskFormatModel diskFormatModel = new DiskFormatModel();
        diskFormatModel.setDeviceStatusId(deviceStatus.getId());
        diskFormatModel.setDiskIdList(diskMgrFormatVo.getDiskIdList());
        diskFormatModel.setHttpSyncId(httpSyncId);
        // The model is written to JSON and read back, so the control payload holds a parsed JSON
        // value rather than the DiskFormatModel object.
        deviceControlModel.setPayload(JSONAccessor.impl().read(JSONAccessor.impl().format(diskFormatModel)));

        TaskCreateRequest taskCreateRequest = new TaskCreateRequest();
        taskCreateRequest.setJobId(null);
        taskCreateRequest.setStatus(JobStatus.INIT.name());
        taskCreateRequest.setType(JobType.diskFormatTask.name());
        taskCreateRequest.setGroup("diskFormat");
        // The topic comes from the job type. Using the MAC as the partition key puts every task
        // for one device under one key.
        taskCreateRequest.setTopic(KafkaTopics.activeTopic(JobType.diskFormatTask));
        taskCreateRequest.setPartitionKey(deviceStatus.getMac());
        taskCreateRequest.setJsonStr(JSONAccessor.impl().format(deviceControlModel));
        taskCreateRequest.setDesc("disk format");
        taskCreateRequest.setDeviceStatusId(deviceStatus.getId());
        taskCreateRequest.setMac(deviceStatus.getMac());

        TaskCreateResponse taskCreateResponse = this.jobService.taskCreate(taskCreateRequest);
        log.info("taskCreateResponse: " + JSONAccessor.impl().format(taskCreateResponse));

        // A null response or an empty task id means nothing was queued. This throw comes before
        // the try block, so no operation log is written in that case.
        if (taskCreateResponse == null || !Util.isNotEmpty(taskCreateResponse.getId())) {
            throw new RuntimeException("cannot submit disk format task");
        }

        log.info("to wait for disk format of device: " + deviceStatus.getMac() + ", id: " + deviceStatus.getId());
        try {
            // The wait lasts at most 30 seconds. If no reply comes in that time, synced() is false
            // and the call fails with "exceed wait time".
            HTTPSync.SyncResult syncResult = this.httpSync.await(httpSyncId, 30L, TimeUnit.SECONDS);
            if (!syncResult.synced()) {
                throw new RuntimeException("exceed wait time");
            }
            // formatDisk answers an unsupported device with an "error" entry in the payload.
            if (syncResult.payload() != null && syncResult.payload().get("error") != null) {
                // The error text produced by formatDisk, for example its unsupported-capacity
                // message, becomes the message of the exception thrown to the caller.
                throw new RuntimeException(String.valueOf(syncResult.payload().get("error")));
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is wrapped, so code further up
            // can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw Util.convert2RuntimeException(e);
        }finally {
            // The operation log is written whether the wait succeeds, times out or fails. Any
            // exception raised while building or sending the log is only logged here, so it can
            // neither hide the original exception nor turn a success into a failure.
            try {
                Session session = Session.getOrCreate().get();
                OpeLogPut opeLogPut = new OpeLogPut();
                opeLogPut.setTime(System.currentTimeMillis());

                DevicePart devicePart = new DevicePart();
                // The device's department id fills the shop field of the log entry.
                devicePart.setShopId(deviceStatus.getDepId());
                devicePart.setDeviceStatusId(deviceStatus.getId());
                devicePart.setDType(deviceStatus.getDType());
                devicePart.setDeviceName(deviceStatus.getDeviceName());
                opeLogPut.setDevicePart(devicePart);

                SessionPart sessionPart = new SessionPart();
                sessionPart.setEnterpriseId(session.getGroupId());
                sessionPart.setUserId(session.getUserId());
                sessionPart.setUserDeviceIP(session.clientInfo().getRemoteIp());
                sessionPart.setToken(session.backendToken());
                opeLogPut.setSessionPart(sessionPart);

                // The operation source is derived from the platform reported in the session's
                // client info.
                opeLogPut.setOpeSource(OpeSource.of(session.clientInfo().getPlatform()).getType());

                opeLogPut.setLogType(DeviceLogType.diskFormat.getType());
                opeLogPut.setContent("磁盘格式化");
                opeLogPut.setI18nKey("operation.diskFormat.description");

                // The translation parameters are the user name and the MAC joined by a comma. For
                // user u1 and MAC m1 the value is "u1,m1".
                opeLogPut.setI18nParam(session.getUserName() + "," + deviceStatus.getMac());
                opeLogPut.setJsonData(JSONAccessor.impl().format(deviceStatus));

                // the session part carries the backend token and is kept out of the log
                log.info("diskFormat log ,request " + JSONAccessor.impl().format(devicePart));
                this.deviceLogEventService.opeLogPut(opeLogPut);
                log.info("diskFormat log ,ok ");
            }catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public void formatDisk(DiskFormatModel diskFormatModel) {
        // The result map holds either one "error" entry, when the device lacks the ability, or one
        // ResultRes per disk id. A disk id that appears twice keeps only its last result.
        Integer deviceStatusId = diskFormatModel.getDeviceStatusId();
        String httpSyncId = diskFormatModel.getHttpSyncId();
        DeviceStatus deviceStatus = this.deviceStatusService.getById(deviceStatusId);

        Map<String, Object> formatResult = new HashMap<>();
        try {
            // The ability check uses the device type and its extended capacity. Returning early
            // still runs the finally block, so the caller receives a reply holding only the error
            // entry and fails on it.
            if (!AbilityUtil.supportDiskFormat(deviceStatus.getDType(), deviceStatus.getExtendCapacity())) {
                formatResult.put("error", "cannot support disk format(110==1?): " + deviceStatus.getExtendCapacity());
                return;
            }
            // The platform row is read only after the ability check passes, because it is needed
            // only for the format calls.
            Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
            // Disks are formatted one at a time in list order. If a call throws, the remaining
            // disks are skipped. The finally block still sends the results gathered so far, and
            // the exception then propagates.
            for (String diskId : diskFormatModel.getDiskIdList()) {
                SetNvrStorageInfoReq setNvrStorageInfoReq = new SetNvrStorageInfoReq();
                setNvrStorageInfoReq.setAction("format");
                setNvrStorageInfoReq.setId(diskId);
                ResultRes resultRes = this.nvrService.setNvrStorageInfo(deviceStatus.getMac(), setNvrStorageInfoReq,
                        platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
                formatResult.put(diskId, resultRes);
            }
        } finally {
            // This block always runs, even after an early return or an exception, so every request
            // produces a reply under the original sync id. That reply is what the waiting
            // preFormatDisks call depends on.
            DeviceControlReply deviceControlReply = new DeviceControlReply();
            deviceControlReply.setHttpSyncId(httpSyncId);
            deviceControlReply.setType("diskFormat");
            deviceControlReply.setPayload(formatResult);

            TaskCreateRequest taskCreateRequest = new TaskCreateRequest();
            taskCreateRequest.setJobId(null);
            taskCreateRequest.setStatus(JobStatus.INIT.name());
            // The reply is sent as a deviceControlReplyTask on its own topic, keyed by the same
            // MAC as the request.
            taskCreateRequest.setType(JobType.deviceControlReplyTask.name());
            taskCreateRequest.setGroup("diskFormat");
            taskCreateRequest.setTopic(KafkaTopics.activeTopic(JobType.deviceControlReplyTask));
            taskCreateRequest.setPartitionKey(deviceStatus.getMac());
            taskCreateRequest.setJsonStr(JSONAccessor.impl().format(deviceControlReply));
            taskCreateRequest.setDesc("disk format reply");
            taskCreateRequest.setDeviceStatusId(deviceStatus.getId());
            taskCreateRequest.setMac(deviceStatus.getMac());

            TaskCreateResponse taskCreateResponse = this.jobService.taskCreate(taskCreateRequest);
            log.info("taskCreateResponse: " + JSONAccessor.impl().format(taskCreateResponse));
        }
    }

    /**
     * Returns an empty list when there is no reply, when the reply has no data, when the result
     * code is anything other than 200000, or when there are no disc entries. Null entries in the
     * list are skipped.
     */
    private List<DiskMgrDiskVo> convertDiskList(AllStorageInfoResData allStorageInfoResData, Locale locale) {
        if (allStorageInfoResData == null || allStorageInfoResData.getData() == null) {
            return Collections.emptyList();
        }
        AllStorageInfoRes data = allStorageInfoResData.getData();
        // Objects.equals treats a null result code as a failure instead of throwing.
        if (!Objects.equals(data.getResult(), 200000) || CollectionUtils.isEmpty(data.getDiscInfo())) {
            return Collections.emptyList();
        }
        List<DiskMgrDiskVo> result = new ArrayList<>(data.getDiscInfo().size());
        for (AllStorageInfoRes.AllStorageInfoBean item : data.getDiscInfo()) {
            if (item == null) {
                continue;
            }
            DiskMgrDiskVo diskVo = new DiskMgrDiskVo();
            diskVo.setDiskNo(item.getDiscId());
            // The total capacity is narrowed with longValue(). A null capacity stays null rather
            // than becoming zero.
            diskVo.setCapacity(item.getTotalCapacity() == null ? null : item.getTotalCapacity().longValue());
            diskVo.setStatus(item.getDiscStatus());
            diskVo.setStatusDesc(this.statusDesc(item.getDiscStatus(), locale));
            diskVo.setName(item.getName());
            diskVo.setModel(item.getModel());
            diskVo.setManufacturer(item.getManufacturer());
            diskVo.setId(item.getId());
            result.add(diskVo);
        }
        return result;
    }

    /**
     * Maps a disk status code to a localized message key. The built-in Chinese text is used when
     * the key has no entry for the locale. A null status gives null, codes 1 and 2 share the error
     * text, and any code outside -1 to 4, such as 7, falls to the unknown text.
     */
    private String statusDesc(Integer status, Locale locale) {
        if (status == null) {
            return null;
        }
        String message;
        switch (status) {
            case -1:
                message = this.messageSource.getMessage("diskmgr.status.not.found", null, "未查询到", locale);
                break;
            case 0:
                message = this.messageSource.getMessage("diskmgr.status.normal", null, "正常", locale);
                break;
            case 1:
            case 2:
                message = this.messageSource.getMessage("diskmgr.status.error", null, "异常", locale);
                break;
            case 3:
                message = this.messageSource.getMessage("diskmgr.status.uninitialized", null, "未初始化", locale);
                break;
            case 4:
                message = this.messageSource.getMessage("diskmgr.status.not.installed", null, "未安装", locale);
                break;
            default:
                message = this.messageSource.getMessage("diskmgr.status.unknown", null, "未知", locale);
                break;
        }
        return message;
    }
}
