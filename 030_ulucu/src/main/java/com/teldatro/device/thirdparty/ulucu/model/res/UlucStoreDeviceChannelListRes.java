/*
 * Binds one channel row of a device's channel list with Jackson. Each field reads either its
 * snake_case key or a camelCase alias, and is written back under the snake_case key. The outer
 * class has no fields of its own, so only RowsDTO receives data.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取设备下的通道列表
 */
@NoArgsConstructor
@Data
public class UlucStoreDeviceChannelListRes {

    /**
     * This applies to RowsDTO only, so it skips keys it does not declare; the outer class has no
     * such annotation.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)

    @NoArgsConstructor
    @Data
    public static class RowsDTO {
        /**
         * Lombok generates accessors and the no-args constructor that Jackson needs to build each
         * row.
         */
        @JsonProperty("device_auto_id")
        @JsonAlias("deviceAutoId")
        private String deviceAutoId;
        @JsonProperty("channel_id")
        @JsonAlias("channelId")
        private String channelId;
        @JsonProperty("alias")
        @JsonAlias("alias")
        private String alias;
        /**
         * This is a boxed Integer, so a missing flag stays null instead of becoming 0.
         */
        @JsonProperty("sharedevice_flag")
        @JsonAlias("sharedeviceFlag")
        private Integer sharedeviceFlag;
        @JsonProperty("upload_rate")
        @JsonAlias("uploadRate")
        private String uploadRate;
        @JsonProperty("property_id")
        @JsonAlias("propertyId")
        private String propertyId;
        /**
         * The time is kept as the raw string, and no date parsing happens here.
         */
        @JsonProperty("last_uptime")
        @JsonAlias("lastUptime")
        private String lastUptime;
        @JsonProperty("index")
        @JsonAlias("index")
        private Integer index;
        @JsonProperty("store_id")
        @JsonAlias("storeId")
        private String storeId;
        @JsonProperty("device_id")
        @JsonAlias("deviceId")
        private String deviceId;
        @JsonProperty("nvr_id")
        @JsonAlias("nvrId")
        private String nvrId;
        @JsonProperty("nvr_sn")
        @JsonAlias("nvrSn")
        private String nvrSn;
        @JsonProperty("nvr_channel_id")
        @JsonAlias("nvrChannelId")
        private String nvrChannelId;
    }
}
