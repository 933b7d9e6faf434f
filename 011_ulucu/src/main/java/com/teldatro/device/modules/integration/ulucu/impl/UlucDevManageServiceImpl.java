/*
 * Syncs the device channels of ULUC stores into local third-device records, can bind unbound
 * records to departments by store name, and takes snapshots on request. init holds a Redis lock
 * keyed by appId and groupId, walks every group and then each group's visible stores, and upserts
 * each channel row of each store not yet seen through syncStoreDevicesChannel and syncThirdDevice.
 * The store names gathered during the walk then feed autoBindStore, which turns each unbound
 * device's store name into a department id through alias resolution and normalization.
 * snapshotByHand looks up a stored device and asks the ULUC SDK for a screenshot URL.
 */
package com.teldatro.device.modules.integration.ulucu.impl;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.DeviceBackMo;
import com.teldatro.device.modules.appkey.mo.GetThirdDeviceListMo;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;
import com.teldatro.device.modules.appkey.service.ThirdDeviceService;
import com.teldatro.device.modules.integration.api.enums.IntegrationEnum;
import com.teldatro.device.modules.integration.api.model.req.SnapshotByHandReq;
import com.teldatro.device.modules.integration.api.service.BaseDevManageService;
import com.teldatro.device.modules.integration.ulucu.manage.UlucSdkApiManage;
import com.teldatro.device.modules.platform.RedisLock;
import com.teldatro.device.modules.platform.ThirdDeviceStoreAutoBindSupport;
import com.teldatro.device.modules.platform.ThirdStoreNameAliasService;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucScreenshotReq;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucAllGroupRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucStoreDeviceChannelListRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucVisibleStoresRes;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ulucDevManageService")
public class UlucDevManageServiceImpl implements BaseDevManageService {

    private static final Logger log = LoggerFactory.getLogger(UlucDevManageServiceImpl.class);

    @Autowired
    private UlucSdkApiManage ulucSdkApiManage;

    @Autowired
    private ThirdDeviceService thirdDeviceService;

    @Autowired
    private ThirdDeviceStoreAutoBindSupport thirdDeviceStoreAutoBindSupport;

    @Autowired
    private RedisLock redisLock;

    @Autowired
    private ThirdStoreNameAliasService thirdStoreNameAliasService;

    @Override
    public void init(String appId, Integer groupId, Boolean autoBindStore) {
        // The key covers both appId and groupId, so two inits for the same pair exclude each other
        // while different pairs can run at the same time.
        String lockKey = buildInitLockKey(appId, groupId);
        // A fresh random requestId is passed to both tryLock and releaseLock and identifies this
        // call as the holder of the lock.
        String requestId = UUID.randomUUID().toString();
        boolean locked = false;
        try {
            locked = redisLock.tryLock(lockKey, requestId, 10L, TimeUnit.MINUTES);
            // A skipped run returns normally rather than throwing, so the caller cannot tell it
            // apart from a finished sync.
            if (!locked) {
                log.warn("ULUC init skipped because another request is running - appId: {}, groupId: {}", appId, groupId);
                return;
            }

            List<UlucAllGroupRes.RowsDTO> groups = ulucSdkApiManage.getAllGroups(appId);
            if (groups == null || groups.isEmpty()) {
                log.warn("ULUC init skipped because group list is empty - appId: {}", appId);
                return;
            }

            // visitedStoreIds makes sure a store visible in several groups is synced only once,
            // while storeIdNameMap keeps a name for every store id seen. For example, store S1
            // listed under groups 1 and 2 is synced once, on group 1.
            Set<String> visitedStoreIds = new HashSet<>();
            Map<String, String> storeIdNameMap = new HashMap<>();
            for (UlucAllGroupRes.RowsDTO group : groups) {
                if (group == null || StringUtils.isBlank(group.getGroupId())) {
                    continue;
                }
                // parseGroupId returns null for a non-numeric group id, and that null is handed to
                // getVisibleStores as it is.
                List<UlucVisibleStoresRes.RowsDTO> stores = ulucSdkApiManage
                        .getVisibleStores(appId, parseGroupId(group.getGroupId()));
                if (stores == null || stores.isEmpty()) {
                    continue;
                }
                for (UlucVisibleStoresRes.RowsDTO store : stores) {
                    if (store == null || StringUtils.isBlank(store.getStoreId())) {
                        continue;
                    }
                    // The name is stored before the duplicate check, so a store seen again
                    // overwrites its name with the later group's value.
                    storeIdNameMap.put(store.getStoreId(), store.getStore());
                    if (!visitedStoreIds.add(store.getStoreId())) {
                        continue;
                    }
                    syncStoreDevicesChannel(appId, groupId, store);
                }
            }

            // Boolean.TRUE.equals treats a null flag as false, so binding runs only when the flag
            // is explicitly true. The alias map is fetched only in that case.
            if (Boolean.TRUE.equals(autoBindStore)) {
                autoBindStore(appId, groupId, storeIdNameMap,
                        thirdStoreNameAliasService.getEffectiveAliasMap(getVendorType(), appId));
            }
        } finally {
            // The lock is released only if this call acquired it, so a call that lost the race
            // never touches a lock held by another request.
            if (locked) {
                redisLock.releaseLock(lockKey, requestId);
            }
        }
    }

    @Override
    public String snapshotByHand(SnapshotByHandReq req) {
        // Both the main serial and the channel are needed for the lookup below. A missing value
        // fails fast with IllegalArgumentException.
        if (req == null || StringUtils.isBlank(req.getMainSerialNo()) || req.getChannelId() == null) {
            throw new IllegalArgumentException("ULUC snapshot request is incomplete");
        }

        // The last argument here is 0, whereas syncThirdDevice passes null for the same lookup.
        ThirdDevice device = thirdDeviceService.getByMainDeviceSerialAndChannelNo(
                req.getMainSerialNo(), req.getChannelId(), AppkeyEnum.ulucu, 0);
        if (device == null) {
            throw new IllegalStateException("ULUC device not found for snapshot: "
                    + req.getMainSerialNo() + ":" + req.getChannelId());
        }

        UlucScreenshotReq ulucReq = new UlucScreenshotReq();
        ulucReq.setAppKey(device.getAppKey());
        UlucScreenshotReq.USDevice deviceReq = new UlucScreenshotReq.USDevice();
        deviceReq.setChannel_id(req.getChannelId());
        // device_id is the stored main serial parsed as an integer and becomes null if that serial
        // is not numeric. device_sn is always filled with the IPC serial.
        deviceReq.setDevice_id(parseDeviceId(device.getMainDeviceSerial()));
        deviceReq.setDevice_sn(device.getIpcSerial());
        ulucReq.setDevices(Collections.singletonList(deviceReq));

        String picUrl = ulucSdkApiManage.screenshot(ulucReq);
        // A blank URL from the SDK is treated as a failure and raises an exception, so callers
        // never receive an empty string.
        if (StringUtils.isBlank(picUrl)) {
            throw new IllegalStateException("ULUC snapshot url is empty for device: "
                    + req.getMainSerialNo() + ":" + req.getChannelId());
        }
        return picUrl;
    }

    @Override
    public String getVendorType() {
        return IntegrationEnum.ulucu.getType();
    }

    /**
     * Fetches every channel row of one store and upserts each row in turn. An empty or null row
     * list only logs.
     */
    private void syncStoreDevicesChannel(String appId, Integer groupId, UlucVisibleStoresRes.RowsDTO store) {
        List<UlucStoreDeviceChannelListRes.RowsDTO> rows = ulucSdkApiManage.getStoreDeviceChannelList(appId, store.getStoreId());
        if (rows == null || rows.isEmpty()) {
            log.info("ULUC store has no devices - appId: {}, storeId: {}", appId, store.getStoreId());
            return;
        }

        log.info("ULUC init fetched rows - appId: {}, storeId: {}, total: {}", appId, store.getStoreId(), rows.size());
        for (UlucStoreDeviceChannelListRes.RowsDTO row : rows) {
            syncThirdDevice(appId, groupId, store, row);
        }
    }

    private Integer parseGroupId(String groupId) {
        try {
            return Integer.valueOf(groupId);
        } catch (NumberFormatException e) {
            log.warn("Skip ULUC groupId because it is not numeric: {}", groupId);
            return null;
        }
    }

    private String buildInitLockKey(String appId, Integer groupId) {
        // A null appId is written as the text "null", and a null groupId is concatenated the same
        // way. For example, appId "a" and groupId 7 give "business:lock:uluc:init:a:7".
        return "business:lock:uluc:init:" + StringUtils.defaultString(appId, "null") + ":" + groupId;
    }

    private void autoBindStore(String appId, Integer groupId, Map<String, String> storeIdNameMap,
                               Map<String, String> storeNameAliasMap) {
        // Needs the names collected in this init run. Without them no device can be matched, so
        // the method returns at once.
        if (StringUtils.isBlank(appId) || groupId == null || storeIdNameMap == null || storeIdNameMap.isEmpty()) {
            return;
        }

        // The department map is keyed by normalized names, which is why store names are normalized
        // (or aliased) before the lookup below.
        Map<String, Integer> depNameIdMap = thirdDeviceStoreAutoBindSupport.buildNormalizedDepNameIdMap(groupId);
        if (depNameIdMap.isEmpty()) {
            log.info("ULUC auto bind skipped because department details are empty - appId: {}, groupId: {}", appId, groupId);
            return;
        }

        GetThirdDeviceListMo mo = new GetThirdDeviceListMo();
        mo.setGroupId(groupId);
        mo.setAppKey(appId);
        mo.setThirdType(AppkeyEnum.ulucu.getType());
        // The device list is filtered to this group and appKey, the ULUC type, bindFlag 0 and
        // delFlag 0.
        mo.setBindFlag(0);
        mo.setDelFlag(0);

        List<ThirdDevice> thirdDeviceList = thirdDeviceService.getThirdDeviceList(mo);
        if (thirdDeviceList == null || thirdDeviceList.isEmpty()) {
            log.info("ULUC auto bind skipped because no unbound third devices found - appId: {}, groupId: {}", appId, groupId);
            return;
        }

        for (ThirdDevice thirdDevice : thirdDeviceList) {
            if (thirdDevice == null || thirdDevice.getId() == null || StringUtils.isBlank(thirdDevice.getThirdStoreId())) {
                continue;
            }

            // Names come only from stores seen in this run, so devices whose store was not
            // returned by the vendor this time are left unbound.
            String storeName = storeIdNameMap.get(thirdDevice.getThirdStoreId());
            if (StringUtils.isBlank(storeName)) {
                continue;
            }

            String resolvedStoreName = resolveStoreName(groupId, appId, storeName, storeNameAliasMap);
            // The match must be exact on the resolved name. A device whose resolved name has no
            // department is logged and left unbound.
            Integer depId = depNameIdMap.get(resolvedStoreName);
            if (depId == null) {
                log.info("ULUC auto bind skip because no department matched - appId: {}, groupId: {}, storeId: {}, storeName: {}",
                        appId, groupId, thirdDevice.getThirdStoreId(), storeName);
                continue;
            }
            thirdDeviceService.bind(thirdDevice.getId(), depId);
        }
    }

    /**
     * Without aliases, or for a blank name, the result is just the normalized name. Otherwise the
     * alias service decides, and a result that differs from plain normalization is logged as an
     * alias hit.
     */
    private String resolveStoreName(Integer groupId, String appId, String storeName, Map<String, String> storeNameAliasMap) {
        if (storeNameAliasMap == null || storeNameAliasMap.isEmpty() || StringUtils.isBlank(storeName)) {
            return thirdDeviceStoreAutoBindSupport.normalizeStoreName(groupId, storeName);
        }

        String resolvedStoreName = thirdStoreNameAliasService.resolveStoreName(groupId, getVendorType(), appId,
                storeName, storeNameAliasMap);
        if (!StringUtils.equals(resolvedStoreName, thirdDeviceStoreAutoBindSupport.normalizeStoreName(groupId, storeName))) {
            log.info("ULUC auto bind resolved store name by customer alias - groupId: {}, thirdStoreName: {}, mappedStoreName: {}",
                    groupId, storeName, resolvedStoreName);
        }
        return resolvedStoreName;
    }

    /**
     * Upserts one channel row keyed by device id and channel number. An existing record only gets
     * its IPC serial, channel name and store id refreshed, and a new one is created otherwise.
     */
    private void syncThirdDevice(String appId, Integer groupId, UlucVisibleStoresRes.RowsDTO store,
                                 UlucStoreDeviceChannelListRes.RowsDTO row) {
        if (row == null || StringUtils.isBlank(row.getDeviceId())) {
            log.warn("Skip ULUC row with missing deviceId: {}", JsonUtils.beanToJsonStringForLog(row));
            return;
        }

        String mainDeviceSerial = row.getDeviceId();
        Integer channelNo = parseChannelNo(row.getChannelId());
        if (channelNo == null) {
            log.warn("Skip ULUC row with missing channelId: {}", JsonUtils.beanToJsonStringForLog(row));
            return;
        }

        // The IPC serial falls back to the device id when nvrSn is blank. The channel name tries
        // the row alias, then the store name, then the device id. For example, a row with no alias
        // in store "North" is named "North".
        String ipcSerial = StringUtils.defaultIfBlank(row.getNvrSn(), mainDeviceSerial);
        String channelName = StringUtils.defaultIfBlank(row.getAlias(),
                store == null ? mainDeviceSerial : StringUtils.defaultIfBlank(store.getStore(), mainDeviceSerial));

        // This lookup passes null as its last argument, unlike the snapshot lookup, which passes
        // 0.
        ThirdDevice existing = thirdDeviceService.getByMainDeviceSerialAndChannelNo(
                mainDeviceSerial, channelNo, AppkeyEnum.ulucu, null);
        if (existing != null) {
            DeviceBackMo backMo = new DeviceBackMo();
            backMo.setId(existing.getId());
            backMo.setIpcSerial(ipcSerial);
            backMo.setChannelName(channelName);
            backMo.setThirdStoreId(store.getStoreId());
            thirdDeviceService.deviceToBack(backMo);
            return;
        }

        // New records are created with delFlag 0 and carry the appId as appKey plus the caller's
        // groupId. Nothing sets a bind flag here, so autoBindStore can pick them up.
        ThirdDevice thirdDevice = new ThirdDevice();
        thirdDevice.setMainDeviceSerial(mainDeviceSerial);
        thirdDevice.setIpcSerial(ipcSerial);
        thirdDevice.setChannelNo(channelNo);
        thirdDevice.setThirdType(AppkeyEnum.ulucu.getType());
        thirdDevice.setChannelName(channelName);
        thirdDevice.setThirdStoreId(store.getStoreId());
        thirdDevice.setDelFlag(0);
        thirdDevice.setAppKey(appId);
        thirdDevice.setGroupId(groupId);
        thirdDeviceService.add(thirdDevice);
    }

    /**
     * Blank or non-numeric values give null, and the caller then skips the row. For example, "3"
     * gives 3 and "ch3" gives null.
     */
    private Integer parseChannelNo(String channelId) {
        if (StringUtils.isBlank(channelId)) {
            return null;
        }
        try {
            return Integer.valueOf(channelId);
        } catch (NumberFormatException e) {
            log.warn("Skip ULUC row because channelId is not numeric: {}", channelId);
            return null;
        }
    }

    /**
     * Returns null for a blank or non-numeric serial instead of throwing, so the snapshot request
     * is still sent with device_id null.
     */
    private Integer parseDeviceId(String deviceId) {
        if (StringUtils.isBlank(deviceId)) {
            return null;
        }
        try {
            return Integer.valueOf(deviceId);
        } catch (NumberFormatException e) {
            log.warn("ULUC snapshot device_id is not numeric, fallback to device_sn: {}", deviceId);
            return null;
        }
    }
}
