/*
 * Groups the LS request and reply types as static nested classes, each a Lombok @Data bean. The
 * request types extend HikAppKeyReq, and HikPtzStartReq extends HikPtzStopReq, so a start request
 * carries whatever a stop request does plus direction, speed and mode. With callSuper=true, each
 * request's equals and hashCode also run its parent's.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Requests and replies of the LS (key type "ls") calls of the Hik platform.
 */
public class HikLSReqModel {

    /**
     * The class only holds nested types; the private constructor prevents instances.
     */
    private HikLSReqModel() {
    }

    /**
     * Adds no fields to HikAppKeyReq.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GetDeviceListReq extends HikAppKeyReq {
    }

    @Data
    public static class GetDeviceListRes {
    }

    /**
     * One page of channels, starting after offsetChannelId.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class GetChannelsListForLSReq extends HikAppKeyReq {
        private Integer pageSize;
        private String offsetChannelId;
    }

    @Data
    public static class GetChannelsListItemForLSRes {
        private String deviceSerial;
        private String channelId;
        private String channelName;
        private Integer channelNo;
    }

    /**
     * Adds no fields of its own; HikPtzStartReq builds on it.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HikPtzStopReq extends HikAppKeyReq {
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HikPtzStartReq extends HikPtzStopReq {
        private Integer direction;
        private Integer speed;
        private Integer mode;
    }
}
