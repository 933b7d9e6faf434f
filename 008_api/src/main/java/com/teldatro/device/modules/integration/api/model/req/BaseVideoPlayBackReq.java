/*
 * Playback request data with Lombok accessors. vendorParams holds vendor-specific settings, which
 * are read as the Ovo subclass through getOvoVideoBackParams.
 */
package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频回放请求参数；startTime、endTime 为 "yyyy-MM-dd HH:mm:ss"。
 */
@Data
public class BaseVideoPlayBackReq {

    /**
     * Starts as an empty list, so it is not null unless set to null.
     */
    private List<String> sdkNameList = new ArrayList<>();

    private String serialNo;

    private String ipcSerialNo;

    private Integer channelId;

    private String startTime;

    private String endTime;

    private String timeZone;

    private Double playrate;

    private VendorVideoParams vendorParams;

    /**
     * 自研设备的回放参数；不是该类型时返回 null。
     */
    public VendorVideoBackOvoParams getOvoVideoBackParams() {
        // instanceof is false for null, so an unset vendorParams also gives null.
        return vendorParams instanceof VendorVideoBackOvoParams ? (VendorVideoBackOvoParams) vendorParams : null;
    }

    /**
     * callSuper makes equals and hashCode include the parent's fields as well as these four.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class VendorVideoBackOvoParams extends VendorVideoParams {
        private Integer dtype;
        private String token;
        private Boolean noRelay;
        private Boolean enableTrickleICE;
    }
}
