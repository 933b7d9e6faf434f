/*
 * Maps a store device list in which each device row carries its online status and a nested list of
 * channels with their own status. Each field accepts its snake_case key or an alias when read, and
 * Jackson always writes the snake_case key. Unknown keys are ignored on the outer class and on
 * both nested classes.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UlucStoreDeviceListWithStatusRes {


    @JsonIgnoreProperties(ignoreUnknown = true)

    @NoArgsConstructor
    @Data
    public static class RowsDTO {
        /**
         * This is an Integer, unlike the String device ids in the channel list rows, so a
         * non-numeric value cannot bind here.
         */
        @JsonProperty("device_id")
        @JsonAlias("deviceId")
        private Integer deviceId;
        @JsonProperty("sn")
        @JsonAlias("deviceSn")
        private String sn;

        @JsonProperty("type_id")
        @JsonAlias("typeId")
        private Integer typeId;

        @JsonProperty("create_time")
        @JsonAlias("createTime")
        private String createTime;

        @JsonProperty("store_id")
        @JsonAlias("storeId")
        private String storeId;
        @JsonProperty("sharedevice_flag")
        @JsonAlias("sharedeviceFlag")
        private Integer sharedeviceFlag;

        /**
         * Input keyed as either status or online lands in this field and serializes back as
         * status.
         */
        @JsonProperty("status")
        @JsonAlias("online")
        private Integer status;
        @JsonProperty("name")
        @JsonAlias("deviceName")
        private String name;
        @JsonProperty("off_time")
        @JsonAlias("offTime")
        private String offTime;
        /**
         * The list is null when the key is absent, so callers must check before iterating.
         */
        @JsonProperty("channel")
        @JsonAlias("channel")
        private List<ChannelDTO> channel;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @NoArgsConstructor
    @Data

    public static class ChannelDTO {
        @JsonProperty("channel_id")
        @JsonAlias("channelId")
        private Integer channelId;
        /**
         * This uses the same status-or-online aliasing as the device row, so both levels accept
         * the same input keys.
         */
        @JsonProperty("status")
        @JsonAlias("online")
        private Integer status;
    }
}
