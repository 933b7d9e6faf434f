/*
 * Declares an OpenFeign client for the platform summary service at myConfig.url.dmsSum. It exposes
 * online ratio figures, disk data looked up by MAC list and an online count. Every call sends a
 * Token header from the dmsSumToken property, and every reply is wrapped in MmsRsp.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms1DiskByMaclistReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms1DiskByMaclistRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.OnlineCountRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsPlatOnlineRatioDetailItem;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsPlatOnlineRatioItem;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsPlatOnlineRatioReq;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsRsp;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "dmsSumServer", url = "${myConfig.url.dmsSum}")
public interface DmsSumFeign {
    /**
     * The reply nests two string-keyed map levels around each MmsPlatOnlineRatioItem.
     */
    @PostMapping(value = "api/platform/online_ratio", headers = "Token=${myConfig.dmsSumToken:#{null}}")
    MmsRsp<Map<String, Map<String, MmsPlatOnlineRatioItem>>> getPlatformOnlineRatio(@RequestBody MmsPlatOnlineRatioReq req);

    /**
     * A GET request: platformip and type are both required query parameters.
     */
    @GetMapping(value = "api/platform/online_ratio_by_device_type", headers = "Token=${myConfig.dmsSumToken:#{null}}")
    MmsRsp<List<MmsPlatOnlineRatioDetailItem>> onlineRatioByDeviceType(@RequestParam("platformip") String platformIp, @RequestParam("type") String type);

    /**
     * Posts the MAC list request and receives a list of per-device disk entries.
     */
    @PostMapping(value = "api/platform/dms_disk_by_maclist", headers = "Token=${myConfig.dmsSumToken:#{null}}")
    MmsRsp<List<Dms1DiskByMaclistRes>> dms1DiskByMaclist(@RequestBody Dms1DiskByMaclistReq req);

    /**
     * Takes no arguments and returns a single OnlineCountRes.
     */
    @GetMapping(value = "api/platform/online_count", headers = "Token=${myConfig.dmsSumToken:#{null}}")
    MmsRsp<OnlineCountRes> onlineCount();
}
