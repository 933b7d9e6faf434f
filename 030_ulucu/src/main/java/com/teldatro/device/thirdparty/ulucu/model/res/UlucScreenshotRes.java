/*
 * Holds screenshot results decoded by Jackson: a count and a list of items, each carrying channel,
 * device, business and store ids plus an image URL; getPicUrl picks the first image for callers
 * that need just one.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UlucScreenshotRes {

    @JsonProperty("current_count")
    @JsonAlias("currentCount")
    private String currentCount;

    @JsonProperty("items")
    @JsonAlias("items")
    private List<Item> items = new ArrayList<>();

    /**
     * 返回第一张截图的 URL, 没有时返回 null
     */
    public String getPicUrl() {
        // Guards against a JSON null list, an empty list and a null first entry; with items
        // [{url:"a"},{url:"b"}] it returns "a", and if the first entry's url is null the result is
        // null even when later entries have one.
        if (items != null && !items.isEmpty() && items.get(0) != null) {
            return items.get(0).getUrl();
        }
        return null;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        @JsonProperty("channel_id")
        @JsonAlias("channelId")
        private String channelId;

        @JsonProperty("device_id")
        @JsonAlias("deviceId")
        private String deviceId;

        @JsonProperty("device_sn")
        @JsonAlias("deviceSn")
        private String deviceSn;

        @JsonProperty("business_id")
        @JsonAlias("businessId")
        private String businessId;

        @JsonProperty("store_id")
        @JsonAlias("storeId")
        private String storeId;

        @JsonProperty("url")
        @JsonAlias({"picUrl", "pic_url"})
        private String url;

    }

}
