/*
 * Exposes one method per remote operation of the device and play APIs, and each one delegates to
 * UlucApiCallExecutor so the call runs under an app key and is logged under an action name. Most
 * methods read the app key from the request through extractAppKey. The channel-list,
 * device-list-with-status and back-URL methods take it as a separate argument instead. Every call
 * hands the request to the executor as a single "req" pair for logging. getBackUrl sends the API a
 * copy of its request with the app key cleared, but logs the original.
 */
package com.teldatro.device.modules.integration.ulucu.manage;

import com.teldatro.device.thirdparty.ulucu.api.UlucDeviceApi;
import com.teldatro.device.thirdparty.ulucu.api.UlucPlayApi;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucAllGroupReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucBackUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucCommonReq;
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

import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UlucApiFacade {

    @Autowired
    private UlucDeviceApi ulucDeviceApi;

    @Autowired
    private UlucPlayApi ulucPlayApi;

    /**
     * Every public method ends up in this executor's execute, so logging and app-key scoping
     * happen in one place.
     */
    @Autowired
    private UlucApiCallExecutor ulucApiCallExecutor;

    /**
     * The app key comes from req itself through extractAppKey, and the action string is the label
     * the executor prints in its log lines.
     */
    public UlucBaseRes<List<UlucAllGroupRes.RowsDTO>> getAllGroups(UlucAllGroupReq req) {
        return deviceCall("ulucDeviceApi.getAllGroups", req, () -> ulucDeviceApi.getAllGroups(req));
    }

    public UlucBaseRes<List<UlucVisibleStoresRes.RowsDTO>> getVisibleStores(UlucVisibleStoresReq req) {
        return deviceCall("ulucDeviceApi.getVisibleStores", req, () -> ulucDeviceApi.getVisibleStores(req));
    }

    /**
     * The app key is the separate parameter and nothing in req is read for it, so a null appKey
     * stays null even if req carries a key.
     */
    public UlucBaseRes<List<UlucStoreDeviceChannelListRes.RowsDTO>> getStoreDeviceChannelList(UlucStoreDeviceChannelListReq req, String appKey) {
        return execute("ulucDeviceApi.getStoreDeviceChannelList", appKey, req, () -> ulucDeviceApi.getStoreDeviceChannelList(req));
    }

    public UlucBaseRes<List<UlucStoreDeviceListWithStatusRes.RowsDTO>> getStoreDeviceListWithStatus(UlucStoreDeviceListWithStatusReq req, String appKey) {
        return execute("ulucDeviceApi.getStoreDeviceListWithStatus", appKey, req, () -> ulucDeviceApi.getStoreDeviceListWithStatus(req));
    }

    public UlucBaseRes<UlucScreenshotRes> screenshot(UlucScreenshotReq req) {
        return deviceCall("ulucDeviceApi.screenshot", req, () -> ulucDeviceApi.screenshot(req));
    }

    public UlucBaseRes<UlucMediaUrlRes> getWebUrl(UlucWebUrlReq req) {
        return playCall("ulucPlayApi.getWebUrl", req, () -> ulucPlayApi.getWebUrl(req));
    }

    /**
     * The app key comes from the parameter. The API receives the stripped copy from
     * toFormBackUrlReq, while the executor logs the original req with its app key. A null req
     * reaches the API as null.
     */
    public UlucBaseRes<UlucMediaUrlRes> getBackUrl(UlucBackUrlReq req, String appKey) {
        return execute("ulucPlayApi.getBackUrl", appKey, req, () -> ulucPlayApi.getBackUrl(toFormBackUrlReq(req)));
    }

    public UlucBaseRes<UlucRecordedRes> recorded(UlucRecordedReq req) {
        return deviceCall("ulucDeviceApi.recorded", req, () -> ulucDeviceApi.recorded(req));
    }

    /**
     * Returns whatever ulucPlayApi.getLocalVideoList returns, untyped, with no UlucBaseRes type
     * declared here.
     */
    public Object getLocalVideoList(UlucLocalVideoListReq req) {
        return playCall("ulucPlayApi.getLocalVideoList", req, () -> ulucPlayApi.getLocalVideoList(req));
    }

    public UlucBaseRes<UlucSimpleActionRes> ptzStart(UlucPtzReq req) {
        return playCall("ulucPlayApi.ptzStart", req, () -> ulucPlayApi.ptzStart(req));
    }

    public UlucBaseRes<UlucSimpleActionRes> ptzStop(UlucPtzReq req) {
        return playCall("ulucPlayApi.ptzStop", req, () -> ulucPlayApi.ptzStop(req));
    }

    public UlucBaseRes<Void> mediaHeartbeat(UlucMediaActionReq req) {
        return playCall("ulucPlayApi.mediaHeartbeat", req, () -> ulucPlayApi.mediaHeartbeat(req));
    }

    public UlucBaseRes<UlucMediaCheckRes> mediaCheck(UlucMediaCheckReq req) {
        return playCall("ulucPlayApi.mediaCheck", req, () -> ulucPlayApi.mediaCheck(req));
    }

    public UlucBaseRes<Void> mediaStop(UlucMediaActionReq req) {
        return playCall("ulucPlayApi.mediaStop", req, () -> ulucPlayApi.mediaStop(req));
    }

    public UlucBaseRes<UlucDeviceStatusRes> getDeviceStatus(UlucDeviceStatusReq req) {
        return deviceCall("ulucDeviceApi.getDeviceStatus", req, () -> ulucDeviceApi.getDeviceStatus(req));
    }

    /**
     * Makes a shallow copy through BeanUtils.copyProperties, which copies matching readable and
     * writable properties, then nulls appKey on the copy only. The request handed to the API
     * therefore carries no app key, while the caller's object keeps its own.
     */
    private UlucBackUrlReq toFormBackUrlReq(UlucBackUrlReq req) {
        if (req == null) {
            return null;
        }
        UlucBackUrlReq formReq = new UlucBackUrlReq();
        BeanUtils.copyProperties(req, formReq);
        formReq.setAppKey(null);
        return formReq;
    }

    /**
     * Has the same body as playCall: the key is extracted from req and passed with req to execute.
     */
    private <T> T deviceCall(String action, Object req, Supplier<T> supplier) {
        return execute(action, extractAppKey(req), req, supplier);
    }

    private <T> T playCall(String action, Object req, Supplier<T> supplier) {
        return execute(action, extractAppKey(req), req, supplier);
    }

    /**
     * Passes req as the single pair ("req", req), so the executor's parameter builder receives an
     * even count of two and logs {req=...}.
     */
    private <T> T execute(String action, String appKey, Object req, Supplier<T> supplier) {
        return ulucApiCallExecutor.execute(action, appKey, supplier, "req", req);
    }

    /**
     * The checks run in order and the first match wins, so a request that is a UlucCommonReq
     * returns through that branch even if it is also one of the later types. A null req fails
     * every instanceof test.
     */
    private String extractAppKey(Object req) {
        if (req instanceof UlucCommonReq commonReq) {
            return commonReq.getAppKey();
        }
        if (req instanceof UlucAllGroupReq allGroupReq) {
            return allGroupReq.getAppKey();
        }
        if (req instanceof UlucVisibleStoresReq visibleStoresReq) {
            return visibleStoresReq.getAppKey();
        }
        if (req instanceof UlucScreenshotReq screenshotReq) {
            return screenshotReq.getAppKey();
        }
        if (req instanceof UlucWebUrlReq webUrlReq) {
            return webUrlReq.getAppKey();
        }
        if (req instanceof UlucBackUrlReq backUrlReq) {
            return backUrlReq.getAppKey();
        }
        if (req instanceof UlucRecordedReq recordedReq) {
            return recordedReq.getAppKey();
        }
        if (req instanceof UlucDeviceStatusReq deviceStatusReq) {
            return deviceStatusReq.getAppKey();
        }
        if (req instanceof UlucLocalVideoListReq localVideoListReq) {
            return localVideoListReq.getAppKey();
        }
        if (req instanceof UlucPtzReq ptzReq) {
            return ptzReq.getAppKey();
        }
        if (req instanceof UlucMediaActionReq mediaActionReq) {
            return mediaActionReq.getAppKey();
        }
        if (req instanceof UlucMediaCheckReq mediaCheckReq) {
            return mediaCheckReq.getAppKey();
        }
        // Reached for a null req or any type not listed above, and the executor then runs the call
        // with a null app key.
        return null;
    }
}
