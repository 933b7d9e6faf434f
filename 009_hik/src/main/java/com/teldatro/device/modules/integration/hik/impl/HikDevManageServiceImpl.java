/*
 * Syncs Hik camera channels into third-device records and requests manual snapshots for stored
 * channels. init picks the source by appId: one exact appId reads a flat channel list through
 * getAllDeviceByLs, and any other value runs initOld. initOld walks groups, then each group's
 * devices, then each device's channels, and then queries camera lists for two fixed store ids.
 * Every path keeps the same rule per entry: skip it when its ipc serial is empty, look up a record
 * by main serial and channel number, call deviceToBack if one exists, and otherwise add a new
 * record.
 */
package com.teldatro.device.modules.integration.hik.impl;

import com.alibaba.nacos.common.utils.CollectionUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.DeviceBackMo;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;
import com.teldatro.device.modules.appkey.service.ThirdDeviceService;
import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.model.req.SnapshotByHandReq;
import com.teldatro.device.modules.integration.api.service.BaseDevManageService;
import com.teldatro.device.modules.integration.hik.manage.HikSdkApiManage;
import com.teldatro.device.thirdparty.hik.model.req.HikCaptureReq;
import com.teldatro.device.thirdparty.hik.model.req.HikLSReqModel;
import com.teldatro.device.thirdparty.hik.model.res.HikCustomizationCameraListRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDevice1Res;
import com.teldatro.device.thirdparty.hik.model.res.HikDeviceChannelRes;
import com.teldatro.device.thirdparty.hik.model.res.HikGroupItemRes;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name "hikDevManageService"; both collaborators are
 * field-injected, so the class only works inside a Spring context.
 */
@Service("hikDevManageService")
public class HikDevManageServiceImpl implements BaseDevManageService {
    private static final Logger log = LoggerFactory.getLogger(HikDevManageServiceImpl.class);
    @Autowired
    private HikSdkApiManage hikSdkApiManage;
    @Autowired
    private ThirdDeviceService thirdDeviceService;

    @Override
    public void init(String appId, Integer groupId, Boolean autoBindStore) {
        if (StringUtils.equals("YOUR_HIK_APP_ID", appId)) {
            List<HikLSReqModel.GetChannelsListItemForLSRes> allDeviceByLs = hikSdkApiManage.getAllDeviceByLs(appId);
            log.info(JsonUtils.beanToJsonString(allDeviceByLs));
            for (HikLSReqModel.GetChannelsListItemForLSRes camera : allDeviceByLs) {
                String deviceSerial = camera.getDeviceSerial();
                camera.getChannelId();
                String channelName = camera.getChannelName();
                Integer channelNo = camera.getChannelNo();
                // On this path the channel id is stored as the ipc serial, so an entry whose
                // channel id is null or empty is skipped and never produces a record.
                String ipcSerial = camera.getChannelId();

                if (StringUtils.isEmpty(ipcSerial)) {
                    continue;
                }
                // The lookup key is main device serial plus channel number under the hik type,
                // with null as the last argument; snapshotByHand passes 0 there instead.
                ThirdDevice byIpAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(deviceSerial, channelNo, AppkeyEnum.hik, null);
                if (byIpAndChannelNo != null) {
                    // The update object is filled only from the stored record's id, ipcSerial and
                    // channelName, so a changed name or serial reported by the camera is not
                    // carried into deviceToBack.
                    DeviceBackMo deviceBackMo = new DeviceBackMo();
                    deviceBackMo.setId(byIpAndChannelNo.getId());
                    deviceBackMo.setIpcSerial(byIpAndChannelNo.getIpcSerial());
                    deviceBackMo.setChannelName(byIpAndChannelNo.getChannelName());
                    thirdDeviceService.deviceToBack(deviceBackMo);
                } else {
                    // Example: a camera with device serial S, channel number 3 and channel id C
                    // becomes a record with mainDeviceSerial S, channelNo 3, ipcSerial C, delFlag
                    // 0, appKey set to appId and groupId taken from the caller.
                    ThirdDevice thirdDeviceAdd = new ThirdDevice();
                    thirdDeviceAdd.setMainDeviceSerial(deviceSerial);
                    thirdDeviceAdd.setIpcSerial(ipcSerial);
                    thirdDeviceAdd.setChannelNo(channelNo);
                    thirdDeviceAdd.setThirdType(AppkeyEnum.hik.getType());
                    thirdDeviceAdd.setChannelName(channelName);
                    thirdDeviceAdd.setDelFlag(0);
                    thirdDeviceAdd.setAppKey(appId);
                    thirdDeviceAdd.setCreateAt(LocalDateTime.now());
                    thirdDeviceAdd.setGroupId(groupId);
                    thirdDeviceService.add(thirdDeviceAdd);
                }
            }
        } else {
            initOld(appId, groupId);
        }
    }

    /**
     * Runs its sources in a fixed order, groups first and store lists second. The store-list loop
     * sits inside the non-empty branch, so an empty or null group list logs an error and skips
     * store syncing as well.
     */
    void initOld(String appId, Integer groupId) {
        // 获取所有分组
        List<HikGroupItemRes> allGroups = hikSdkApiManage.getAllGroups(appId);
        if (allGroups == null || allGroups.size() == 0) {
            log.error("hikSdkApiManage.getAllGroups error:{}", "组列表为空");
        } else {
            // 遍历分组获取组内设备 并遍历设备获取通道 等待更新进数据库
            for (HikGroupItemRes hikGroupItemRes : allGroups) {
                String groupNo = hikGroupItemRes.getGroupNo();
                // A group with no devices is logged and skipped; the loop continues with the next
                // group rather than aborting the sync.
                List<HikDevice1Res> groupDevices = hikSdkApiManage.getGroupDevices(appId, groupNo);
                if (groupDevices == null || groupDevices.isEmpty()) {
                    log.error("hikSdkApiManage.getGroupDevices error:{}", "组内设备列表为空");
                } else {
                    for (HikDevice1Res hikDevice1Res : groupDevices) {
                        String mainDeviceNo = hikDevice1Res.getDeviceSerial();
                        // Channels are fetched per device serial; an empty or null result only
                        // logs a warning, and the remaining devices are still processed.
                        List<HikDeviceChannelRes> channelList = hikSdkApiManage.getChannelList(appId, mainDeviceNo);
                        if (channelList == null || channelList.isEmpty()) {
                            log.warn("hikSdkApiManage.getChannelList error:{}", "子设备列表为空");
                        } else {
                            for (HikDeviceChannelRes hikDeviceChannelRes : channelList) {
                                // The channel record's own device serial, not the parent device's
                                // serial, is used as the main serial for both the lookup and any
                                // new record.
                                String deviceSerial = hikDeviceChannelRes.getDeviceSerial();
                                hikDeviceChannelRes.getChannelId();
                                String channelName = hikDeviceChannelRes.getChannelName();
                                Integer channelNo = hikDeviceChannelRes.getChannelNo();
                                hikDeviceChannelRes.getChannelStatus();
                                hikDeviceChannelRes.getChannelType();
                                hikDeviceChannelRes.getIsUse();
                                // Here the ipc serial comes from the channel's ipcSerial field,
                                // whereas the flat-list path and the store path use the channel
                                // id.
                                String ipcSerial = hikDeviceChannelRes.getIpcSerial();
                                hikDeviceChannelRes.getChildDeviceModel();

                                if (StringUtils.isEmpty(ipcSerial)) {
                                    continue;
                                }
                                ThirdDevice byIpAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(deviceSerial, channelNo, AppkeyEnum.hik, null);
                                if (byIpAndChannelNo != null) {
                                    DeviceBackMo deviceBackMo = new DeviceBackMo();
                                    deviceBackMo.setId(byIpAndChannelNo.getId());
                                    deviceBackMo.setIpcSerial(byIpAndChannelNo.getIpcSerial());
                                    deviceBackMo.setChannelName(byIpAndChannelNo.getChannelName());
                                    thirdDeviceService.deviceToBack(deviceBackMo);
                                } else {
                                    ThirdDevice thirdDeviceAdd = new ThirdDevice();
                                    thirdDeviceAdd.setMainDeviceSerial(deviceSerial);
                                    thirdDeviceAdd.setIpcSerial(ipcSerial);
                                    thirdDeviceAdd.setChannelNo(channelNo);
                                    thirdDeviceAdd.setThirdType(AppkeyEnum.hik.getType());
                                    thirdDeviceAdd.setChannelName(channelName);
                                    thirdDeviceAdd.setDelFlag(0);
                                    thirdDeviceAdd.setAppKey(appId);
                                    thirdDeviceAdd.setCreateAt(LocalDateTime.now());
                                    thirdDeviceAdd.setGroupId(groupId);
                                    thirdDeviceService.add(thirdDeviceAdd);
                                }
                            }
                        }
                    }
                }
            }

            // Each of the two fixed store ids is queried separately with the same appId. A null or
            // empty camera list for a store is skipped by CollectionUtils.isNotEmpty, which treats
            // both cases the same.
            List<String> storeIdList = new ArrayList<>();
            storeIdList.add("28619eee818c4f2087ad664d27e1fb98");
            storeIdList.add("f1385992b1ca479cb159fa9dbe043c44");
            for (String storeId : storeIdList) {
                List<HikCustomizationCameraListRes.RowsDTO> storeCameraList = hikSdkApiManage.getStoreCameraList(appId, storeId);
                log.info("设备列表：{},", JsonUtils.beanToJsonStringForLog(storeCameraList));
                if (CollectionUtils.isNotEmpty(storeCameraList)) {
                    for (HikCustomizationCameraListRes.RowsDTO camera : storeCameraList) {
                        String deviceSerial = camera.getDeviceSerial();
                        camera.getChannelId();
                        String channelName = camera.getChannelName();
                        Integer channelNo = camera.getChannelNo();
                        // As on the flat-list path, the channel id serves as the ipc serial, and
                        // blank ones are skipped.
                        String ipcSerial = camera.getChannelId();

                        if (StringUtils.isEmpty(ipcSerial)) {
                            continue;
                        }
                        // This is the same lookup-then-update-or-add step as the group path,
                        // including the null last argument and the groupId from the caller.
                        ThirdDevice byIpAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(deviceSerial, channelNo, AppkeyEnum.hik, null);
                        if (byIpAndChannelNo != null) {
                            DeviceBackMo deviceBackMo = new DeviceBackMo();
                            deviceBackMo.setId(byIpAndChannelNo.getId());
                            deviceBackMo.setIpcSerial(byIpAndChannelNo.getIpcSerial());
                            deviceBackMo.setChannelName(byIpAndChannelNo.getChannelName());
                            thirdDeviceService.deviceToBack(deviceBackMo);
                        } else {
                            ThirdDevice thirdDeviceAdd = new ThirdDevice();
                            thirdDeviceAdd.setMainDeviceSerial(deviceSerial);
                            thirdDeviceAdd.setIpcSerial(ipcSerial);
                            thirdDeviceAdd.setChannelNo(channelNo);
                            thirdDeviceAdd.setThirdType(AppkeyEnum.hik.getType());
                            thirdDeviceAdd.setChannelName(channelName);
                            thirdDeviceAdd.setDelFlag(0);
                            thirdDeviceAdd.setAppKey(appId);
                            thirdDeviceAdd.setCreateAt(LocalDateTime.now());
                            thirdDeviceAdd.setGroupId(groupId);
                            thirdDeviceService.add(thirdDeviceAdd);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String snapshotByHand(SnapshotByHandReq req) {
        String mainSerialNo = req.getMainSerialNo();
        Integer channelId = req.getChannelId();
        ThirdDevice byMainDeviceSerialAndChannelNo = thirdDeviceService.getByMainDeviceSerialAndChannelNo(mainSerialNo, channelId, AppkeyEnum.hik, 0);
        if (byMainDeviceSerialAndChannelNo == null) {
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        HikCaptureReq hikCaptureReq = new HikCaptureReq();
        hikCaptureReq.setDeviceSerial(mainSerialNo);
        hikCaptureReq.setChannelNo(channelId);
        hikCaptureReq.setQuality(3);
        hikCaptureReq.setAppKey(byMainDeviceSerialAndChannelNo.getAppKey());
        return hikSdkApiManage.captur(hikCaptureReq);
    }

    @Override
    public String getVendorType() {
        return IntegrationEnum.Hik.getType();
    }

    /**
     * 将 JSON 内容写入到文件
     *
     * @param jsonContent JSON 字符串内容
     * @return 写入文件的绝对路径，失败返回 null
     */
    private String writeJsonToFile(String jsonContent) {
        if (StringUtils.isBlank(jsonContent)) {
            log.warn("JSON content is empty, skip file export");
            return null;
        }

        // 生成带时间戳的文件名
        String timestamp = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
        String fileName = "hik_device_list_" + timestamp + ".json";

        // 获取临时目录
        String baseDir = System.getProperty("java.io.tmpdir");
        if (StringUtils.isBlank(baseDir)) {
            baseDir = System.getProperty("user.home");
        }
        String filePath = baseDir + File.separator + fileName;

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filePath))) {
            writer.write(jsonContent);
            log.info("JSON file written successfully: filePath={}", filePath);
            return filePath;
        } catch (IOException e) {
            log.error("Failed to write JSON file: filePath={}", filePath, e);
            return null;
        }
    }
}
