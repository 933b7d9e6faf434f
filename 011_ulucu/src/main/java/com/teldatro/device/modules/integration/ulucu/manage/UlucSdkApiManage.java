/*
 * Wraps the ULUC OpenAPI calls of the injected facade behind typed methods that either return
 * plain data or throw CommonException with CLOUD_EXCEPTION. Each public method builds or takes a
 * request and makes one facade call. It passes the response to throwIfUlucFailed, which accepts
 * only a non-null response with code 0, and then unwraps the data, turning missing lists into
 * empty lists and missing objects into null. Every failure inside a try block goes through
 * wrapUlucException, which rethrows CommonException unchanged and logs and wraps anything else, so
 * callers see one exception type. The class holds no state besides the logger and the facade.
 */
package com.teldatro.device.modules.integration.ulucu.manage;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucAllGroupReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucBackUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucDeviceStatusReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucLocalVideoListReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucMediaActionReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucMediaCheckReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucPtzReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucRecordedReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucScreenshotReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucStoreDeviceChannelListReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucStoreDeviceListWithStatusReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucVisibleStoresReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucWebUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucAllGroupRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucBaseRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucDeviceStatusRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucMediaCheckRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucMediaUrlRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucRecordedRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucScreenshotRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucSimpleActionRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucStoreDeviceChannelListRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucStoreDeviceListWithStatusRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucVisibleStoresRes;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Facade for ULUC external OpenAPI calls.
 */
@Service
public class UlucSdkApiManage {

    /**
     * Used only by wrapUlucException, and only for unexpected exceptions; failures reported
     * through a response code are not logged.
     */
    private static final Logger log = LoggerFactory.getLogger(UlucSdkApiManage.class);

    /**
     * All remote calls go through this facade; some of its methods read the app key from the
     * request, others take it as a separate argument.
     */
    @Autowired
    private UlucApiFacade ulucApiFacade;

    /**
     * Returns the group rows for the app key, or an empty list when the response has no data; av
     * is always sent as 1.
     */
    public List<UlucAllGroupRes.RowsDTO> getAllGroups(String appKey) {
        UlucAllGroupReq req = new UlucAllGroupReq();
        req.setAppKey(appKey);
        req.setAv(1);
        try {
            UlucBaseRes<List<UlucAllGroupRes.RowsDTO>> response = ulucApiFacade.getAllGroups(req);
            // A non-success code throws here inside the try; the catch passes that CommonException
            // through unchanged, so the remote message reaches the caller.
            throwIfUlucFailed("ulucDeviceApi.getAllGroups", response);
            List<UlucAllGroupRes.RowsDTO> data = response == null ? null : response.getData();
            return data == null ? Collections.<UlucAllGroupRes.RowsDTO>emptyList() : data;
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.getAllGroups", e);
        }
    }

    /**
     * Same flow as getAllGroups, scoped to one group id; a null data field becomes an empty list.
     */
    public List<UlucVisibleStoresRes.RowsDTO> getVisibleStores(String appKey, Integer groupId) {
        UlucVisibleStoresReq req = new UlucVisibleStoresReq();
        req.setAppKey(appKey);
        req.setGroupId(groupId);
        try {
            UlucBaseRes<List<UlucVisibleStoresRes.RowsDTO>> response = ulucApiFacade.getVisibleStores(req);
            throwIfUlucFailed("ulucDeviceApi.getVisibleStores", response);
            List<UlucVisibleStoresRes.RowsDTO> data = response == null ? null : response.getData();
            return data == null ? Collections.<UlucVisibleStoresRes.RowsDTO>emptyList() : data;
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.getVisibleStores", e);
        }
    }

    /**
     * The app key is not set on the request but handed to the facade as a separate argument.
     */
    public List<UlucStoreDeviceChannelListRes.RowsDTO> getStoreDeviceChannelList(String appKey, String storeId) {
        UlucStoreDeviceChannelListReq req = new UlucStoreDeviceChannelListReq();
        req.setStoreId(storeId);
        try {
            UlucBaseRes<List<UlucStoreDeviceChannelListRes.RowsDTO>> response = ulucApiFacade.getStoreDeviceChannelList(req, appKey);
            throwIfUlucFailed("ulucDeviceApi.getStoreDeviceChannelList", response);
            List<UlucStoreDeviceChannelListRes.RowsDTO> rows = response == null ? null : response.getData();
            return rows == null ? Collections.<UlucStoreDeviceChannelListRes.RowsDTO>emptyList() : rows;
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.getStoreDeviceChannelList", e);
        }
    }

    /**
     * Returns an empty list without any remote call when the id list is null or empty, or holds
     * only null or blank entries.
     */
    public List<UlucStoreDeviceListWithStatusRes.RowsDTO> getStoreDeviceListWithStatus(String appKey, List<String> storeIds) {
        if (CollectionUtils.isEmpty(storeIds)) {
            return Collections.emptyList();
        }
        // Example: [" a", "b ", "a", null] normalizes to "a,b", which is sent as one
        // comma-separated store id value.
        String normalizedStoreIds = joinStoreIds(storeIds);
        if (StringUtils.isBlank(normalizedStoreIds)) {
            return Collections.emptyList();
        }
        UlucStoreDeviceListWithStatusReq req = new UlucStoreDeviceListWithStatusReq();
        req.setStoreId(normalizedStoreIds);
        try {
            UlucBaseRes<List<UlucStoreDeviceListWithStatusRes.RowsDTO>> response = ulucApiFacade.getStoreDeviceListWithStatus(req, appKey);
            throwIfUlucFailed("ulucDeviceApi.getStoreDeviceListWithStatus", response);
            List<UlucStoreDeviceListWithStatusRes.RowsDTO> rows = response == null ? null : response.getData();
            return rows == null ? Collections.<UlucStoreDeviceListWithStatusRes.RowsDTO>emptyList() : rows;
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.getStoreDeviceListWithStatus", e);
        }
    }

    /**
     * Returns the first non-blank screenshot URL from the response items, or null when there is
     * none.
     */
    public String screenshot(UlucScreenshotReq req) {
        try {
            UlucBaseRes<UlucScreenshotRes> response = ulucApiFacade.screenshot(req);
            throwIfUlucFailed("ulucDeviceApi.screenshot", response);
            return extractScreenshotUrl(response == null ? null : response.getData());
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.screenshot", e);
        }
    }

    public UlucMediaUrlRes getWebUrl(UlucWebUrlReq req) {
        // No app key is passed separately here, unlike getBackUrl.
        return getMediaUrl("ulucPlayApi.getWebUrl", () -> ulucApiFacade.getWebUrl(req), req);
    }

    public UlucMediaUrlRes getBackUrl(UlucBackUrlReq req) {
        // extractAppKey takes its UlucBackUrlReq branch, so req.getAppKey() is passed to the
        // facade as a separate argument.
        return getMediaUrl("ulucPlayApi.getBackUrl", () -> ulucApiFacade.getBackUrl(req, extractAppKey(req)), req);
    }

    /**
     * Returns the recorded items, or an empty list when the data or its item list is null or
     * empty.
     */
    public List<UlucRecordedRes.RecordDetail> getRecorded(UlucRecordedReq req) {
        try {
            UlucBaseRes<UlucRecordedRes> response = ulucApiFacade.recorded(req);
            throwIfUlucFailed("ulucDeviceApi.recorded", response);
            if (response == null || response.getData() == null || CollectionUtils.isEmpty(response.getData().getItems())) {
                return Collections.emptyList();
            }
            return response.getData().getItems();
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.recorded", e);
        }
    }

    /**
     * Returns data.getStatus() as received, or null when the response has no data.
     */
    public Integer getDeviceStatus(String appKey, String deviceSn) {
        UlucDeviceStatusReq req = new UlucDeviceStatusReq();
        req.setAppKey(appKey);
        req.setDeviceSn(deviceSn);
        try {
            UlucBaseRes<UlucDeviceStatusRes> response = ulucApiFacade.getDeviceStatus(req);
            throwIfUlucFailed("ulucDeviceApi.getDeviceStatus", response);
            UlucDeviceStatusRes data = response == null ? null : response.getData();
            return data == null ? null : data.getStatus();
        } catch (Exception e) {
            throw wrapUlucException("ulucDeviceApi.getDeviceStatus", e);
        }
    }

    /**
     * The facade result is untyped; only a UlucBaseRes is checked for a success code, and anything
     * else is returned as received without a check.
     */
    public Object getLocalVideoList(UlucLocalVideoListReq req) {
        try {
            Object response = ulucApiFacade.getLocalVideoList(req);
            if (response instanceof UlucBaseRes) {
                throwIfUlucFailed("ulucPlayApi.getLocalVideoList", (UlucBaseRes<?>) response);
            }
            return response;
        } catch (Exception e) {
            throw wrapUlucException("ulucPlayApi.getLocalVideoList", e);
        }
    }

    /**
     * The main device serial is sent as the request's device serial. Returns true on success;
     * every failure throws, so false is never returned.
     */
    public Boolean ptz(Integer direction, Integer speed, Integer mode, String appKey, String mainDeviceSerial, Integer channelId, String ipcSerial) {
        UlucPtzReq req = new UlucPtzReq();
        req.setAppKey(appKey);
        req.setDeviceSerial(mainDeviceSerial);
        req.setChannelId(channelId);
        req.setDirection(direction);
        req.setSpeed(speed);
        req.setMode(mode);
        try {
            // direction 20 means stop, any other value starts a movement
            UlucBaseRes<UlucSimpleActionRes> response = direction != null && direction.intValue() == 20
                ? ulucApiFacade.ptzStop(req)
                : ulucApiFacade.ptzStart(req);
            throwIfUlucFailed("ulucPlayApi.ptz", response);
            return true;
        } catch (Exception e) {
            throw wrapUlucException("ulucPlayApi.ptz", e);
        }
    }

    public Boolean mediaHeartbeat(UlucMediaActionReq req) {
        return simpleAction("ulucPlayApi.mediaHeartbeat", () -> ulucApiFacade.mediaHeartbeat(req), req);
    }

    /**
     * Returns data.getResult() from the check, or null when the data is missing.
     */
    public String mediaCheck(UlucMediaCheckReq req) {
        try {
            UlucBaseRes<UlucMediaCheckRes> response = ulucApiFacade.mediaCheck(req);
            throwIfUlucFailed("ulucPlayApi.mediaCheck", response);
            return response == null || response.getData() == null ? null : response.getData().getResult();
        } catch (Exception e) {
            throw wrapUlucException("ulucPlayApi.mediaCheck", e);
        }
    }

    public Boolean mediaStop(UlucMediaActionReq req) {
        return simpleAction("ulucPlayApi.mediaStop", () -> ulucApiFacade.mediaStop(req), req);
    }

    /**
     * Shared body for getWebUrl and getBackUrl: the caller lambda runs the facade call inside this
     * try, so its exceptions are wrapped the same way as in the other methods.
     */
    private UlucMediaUrlRes getMediaUrl(String action, MediaCaller caller, Object req) {
        try {
            UlucBaseRes<UlucMediaUrlRes> response = caller.call();
            throwIfUlucFailed(action, response);
            return response == null ? null : response.getData();
        } catch (Exception e) {
            throw wrapUlucException(action, e);
        }
    }

    /**
     * Shared body for mediaHeartbeat and mediaStop; the response carries no data, so success rests
     * only on the code check and the result is always true.
     */
    private Boolean simpleAction(String action, ActionCaller caller, Object req) {
        try {
            UlucBaseRes<Void> response = caller.call();
            throwIfUlucFailed(action, response);
            return true;
        } catch (Exception e) {
            throw wrapUlucException(action, e);
        }
    }

    /**
     * Keeps the first occurrence of each trimmed, non-blank id in input order by way of the
     * LinkedHashSet, then joins them with commas; returns an empty string when no id survives.
     */
    private String joinStoreIds(List<String> storeIds) {
        Set<String> normalizedStoreIds = new LinkedHashSet<>(storeIds.size());
        for (String storeId : storeIds) {
            if (StringUtils.isBlank(storeId)) {
                continue;
            }
            String trimmed = storeId.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            normalizedStoreIds.add(trimmed);
        }
        return String.join(",", normalizedStoreIds);
    }

    /**
     * Example: a response with code 5 and a blank msg during ptz throws with the message
     * "ulucPlayApi.ptz failed"; a null response also gets this fallback message.
     */
    private void throwIfUlucFailed(String action, UlucBaseRes<?> response) {
        if (isUlucSuccess(response)) {
            return;
        }
        throw new CommonException(
            ExceptionEnum.CLOUD_EXCEPTION,
            StringUtils.defaultIfBlank(response == null ? null : response.getMsg(), action + " failed")
        );
    }

    /**
     * Returns rather than throws so callers can write throw wrapUlucException(...). An existing
     * CommonException, such as one from throwIfUlucFailed, is returned as is and not logged;
     * anything else is logged with its stack trace and wrapped, keeping its message or falling
     * back to the action name.
     */
    private CommonException wrapUlucException(String action, Exception e) {
        if (e instanceof CommonException) {
            return (CommonException) e;
        }
        // Logging happens for action names with these prefixes. Every action name passed
        // in this class carries one of them.
        if (StringUtils.startsWithAny(action, "ulucDeviceApi.", "ulucPlayApi.")) {
            log.error("{} failed", action, e);
        }
        return new CommonException(
            ExceptionEnum.CLOUD_EXCEPTION,
            StringUtils.defaultIfBlank(e.getMessage(), action + " failed")
        );
    }

    /**
     * Skips null items and blank URLs; a null or empty item list yields null.
     */
    private String extractScreenshotUrl(UlucScreenshotRes data) {
        if (data == null || CollectionUtils.isEmpty(data.getItems())) {
            return null;
        }
        for (UlucScreenshotRes.Item item : data.getItems()) {
            if (item != null && StringUtils.isNotBlank(item.getUrl())) {
                return item.getUrl();
            }
        }
        return null;
    }

    /**
     * Only code 0 counts as success; a null response or a null code is a failure.
     */
    private boolean isUlucSuccess(UlucBaseRes<?> response) {
        return response != null && response.getCode() != null && response.getCode().intValue() == 0;
    }

    /**
     * Reads the app key from any of the listed request types; any other type, or null, gives null.
     */
    private String extractAppKey(Object req) {
        if (req instanceof UlucScreenshotReq) {
            return ((UlucScreenshotReq) req).getAppKey();
        }
        if (req instanceof UlucRecordedReq) {
            return ((UlucRecordedReq) req).getAppKey();
        }
        if (req instanceof UlucLocalVideoListReq) {
            return ((UlucLocalVideoListReq) req).getAppKey();
        }
        if (req instanceof UlucWebUrlReq) {
            return ((UlucWebUrlReq) req).getAppKey();
        }
        if (req instanceof UlucBackUrlReq) {
            return ((UlucBackUrlReq) req).getAppKey();
        }
        if (req instanceof UlucMediaActionReq) {
            return ((UlucMediaActionReq) req).getAppKey();
        }
        if (req instanceof UlucMediaCheckReq) {
            return ((UlucMediaCheckReq) req).getAppKey();
        }
        if (req instanceof UlucPtzReq) {
            return ((UlucPtzReq) req).getAppKey();
        }
        return null;
    }

    /**
     * These interfaces let the helpers take the facade call as a lambda that declares no checked
     * exception, so the call runs inside the helper's try block.
     */
    @FunctionalInterface
    private interface MediaCaller {
        UlucBaseRes<UlucMediaUrlRes> call();
    }

    @FunctionalInterface
    private interface ActionCaller {
        UlucBaseRes<Void> call();
    }
}
