/*
 * Declarative HTTP client for the device-side queries: groups, visible stores, store device and
 * channel lists, screenshots, recordings and device status. Every method is a GET. Its request
 * object is flattened into query parameters by the QueryMapEncoder from UlucFeignConfig, and its
 * JSON response is read into a UlucBaseRes envelope. Requests pass through
 * UlucFeignRequestInterceptor, which signs them because the client name is "sdk-ulucu".
 */
package com.teldatro.device.thirdparty.ulucu.api;

import com.teldatro.device.thirdparty.ulucu.config.UlucFeignConfig;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucAllGroupReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucDeviceStatusReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucRecordedReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucScreenshotReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucStoreDeviceChannelListReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucStoreDeviceListWithStatusReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucVisibleStoresReq;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucAllGroupRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucBaseRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucDeviceStatusRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucRecordedRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucScreenshotRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucStoreDeviceChannelListRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucStoreDeviceListWithStatusRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucVisibleStoresRes;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * The name "sdk-ulucu" is the exact string the interceptor checks before adding Authorization, so
 * renaming it silently disables signing. contextId keeps this client's bean and child context
 * apart from UlucPlayApi, which shares the name. The base URL comes from sdk.ulucu.url, with the
 * shown default when unset.
 */
@FeignClient(name = "sdk-ulucu", contextId = "ulucDeviceApi", url = "${sdk.ulucu.url:https://open.umtrix.com}", configuration = UlucFeignConfig.ClientConfiguration.class)
public interface UlucDeviceApi {

    @GetMapping(UlucApiPaths.ALL_GROUP)
    UlucBaseRes<List<UlucAllGroupRes.RowsDTO>> getAllGroups(@SpringQueryMap UlucAllGroupReq req);

    @GetMapping(UlucApiPaths.VISIBLE_STORES)
    UlucBaseRes<List<UlucVisibleStoresRes.RowsDTO>> getVisibleStores(@SpringQueryMap UlucVisibleStoresReq req);

    @GetMapping(UlucApiPaths.STORE_DEVICE_CHANNEL_LIST)
    UlucBaseRes<List<UlucStoreDeviceChannelListRes.RowsDTO>> getStoreDeviceChannelList(@SpringQueryMap UlucStoreDeviceChannelListReq req);

    @GetMapping(UlucApiPaths.STORE_DEVICE_LIST_WITH_STATUS)
    UlucBaseRes<List<UlucStoreDeviceListWithStatusRes.RowsDTO>> getStoreDeviceListWithStatus(@SpringQueryMap UlucStoreDeviceListWithStatusReq req);

    /**
     * Unlike the list endpoints, screenshot, recorded and getDeviceStatus return a single typed
     * payload inside the envelope rather than a list.
     */
    @GetMapping(UlucApiPaths.DEVICE_SCREENSHOT)
    UlucBaseRes<UlucScreenshotRes> screenshot(@SpringQueryMap UlucScreenshotReq req);

    @GetMapping(UlucApiPaths.DEVICE_RECORDED)
    UlucBaseRes<UlucRecordedRes> recorded(@SpringQueryMap UlucRecordedReq req);

    @GetMapping(UlucApiPaths.DEVICE_STATUS)
    UlucBaseRes<UlucDeviceStatusRes> getDeviceStatus(@SpringQueryMap UlucDeviceStatusReq req);
}
