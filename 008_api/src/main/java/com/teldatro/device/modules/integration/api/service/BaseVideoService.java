/*
 * A vendor-keyed video contract. Every implementation must list its SDK names and start live play,
 * while playback is optional.
 */
package com.teldatro.device.modules.integration.api.service;

import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayBackReq;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayReq;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoBackRes;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoRes;

import java.util.List;

/**
 * 视频直播与回放。
 */
public interface BaseVideoService extends BaseVendorService {

    List<String> getSdkNameList();

    BasePlayVideoRes<?> startVideoPlay(BaseVideoPlayReq<?> req);

    /**
     * Vendors without playback need not override this. The default throws
     * UnsupportedOperationException naming getVendorType(), so callers must expect that exception.
     */
    default BasePlayVideoBackRes<?> startVideoPlayBack(BaseVideoPlayBackReq req) {
        throw new UnsupportedOperationException("playback not supported by " + getVendorType());
    }
}
