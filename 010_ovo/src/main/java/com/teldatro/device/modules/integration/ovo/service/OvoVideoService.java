/*
 * Spring-managed BaseVideoService implementation, registered under the bean name
 * integrationOvoVideoService, with device-status and platform services injected by field. Its play
 * method reads SDK names, stream choice, serial number and channel from the request, then returns
 * null, as the SDK-name query also does.
 */
package com.teldatro.device.modules.integration.ovo.service;

import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayReq;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoRes;
import com.teldatro.device.modules.integration.api.service.BaseVideoService;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.PlatformsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("integrationOvoVideoService")
public class OvoVideoService implements BaseVideoService {
    @Autowired
    private DeviceStatusService deviceStatusService;
    @Autowired
    private PlatformsService platformsService;

    @Override
    public List<String> getSdkNameList() {
        // Callers receive null rather than an empty list, so they must null-check before
        // iterating.
        return null;
    }

    /**
     * List.of makes both device-type lists immutable, so any add or remove throws
     * UnsupportedOperationException; the playback list holds the same four codes.
     */
    final static List<Integer> supportStartVideoPlayDtypeList = List.of(1, 21, 22, 51);
    final static List<Integer> supportStartVideoPlayBackDtypeList = List.of(1, 21, 22, 51);

    @Override
    public BasePlayVideoRes startVideoPlay(BaseVideoPlayReq baseVideoPlayReq) {
        // A null request throws NullPointerException here, on the first getter.
        List<String> sdkNameList = baseVideoPlayReq.getSdkNameList();
        Boolean mainStreamFlag = baseVideoPlayReq.getMainStreamFlag();
        String serialNo = baseVideoPlayReq.getSerialNo();
        Integer channelId = baseVideoPlayReq.getChannelId();

        // Null comes back whatever the request holds, so callers must handle a null response.
        return null;
    }
}
