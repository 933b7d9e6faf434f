/*
 * Maps a store-list response into objects with Jackson, one RowsDTO per store row; each row field
 * accepts either its snake_case key or a camelCase alias, and every value is kept as a string.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Unknown keys are skipped instead of failing deserialization, so extra fields in the response do
 * not break parsing; the class itself only hosts the nested row type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class UlucVisibleStoresRes {



    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RowsDTO {

        /**
         * On input either name fills the field; on output Jackson writes only the snake_case name
         * given in JsonProperty.
         */
        @JsonProperty("store_id")
        @JsonAlias("storeId")
        private String storeId;
        @JsonProperty("store")
        @JsonAlias("storeName")
        private String store;
        @JsonProperty("store_code")
        @JsonAlias("storeCode")
        private String storeCode;
        @JsonProperty("prov")
        @JsonAlias("prov")
        private String prov;
        @JsonProperty("city")
        @JsonAlias("city")
        private String city;
        @JsonProperty("area")
        @JsonAlias("area")
        private String area;
        @JsonProperty("branch_code")
        @JsonAlias("branchCode")
        private String branchCode;
        @JsonProperty("parent_id")
        @JsonAlias("parentId")
        private String parentId;
        @JsonProperty("store_image")
        @JsonAlias("storeImage")
        private String storeImage;
        @JsonProperty("user_id")
        @JsonAlias("userId")
        private String userId;
        /**
         * The alias uses a capital O, so a key spelled shopowner or shopOwner is accepted.
         */
        @JsonProperty("shopowner")
        @JsonAlias("shopOwner")
        private String shopowner;
        @JsonProperty("shopowner_phone")
        @JsonAlias("shopownerPhone")
        private String shopownerPhone;
        @JsonProperty("measure")
        @JsonAlias("measure")
        private String measure;
        @JsonProperty("addr")
        @JsonAlias("addr")
        private String addr;
        @JsonProperty("store_phone")
        @JsonAlias("storePhone")
        private String storePhone;
        @JsonProperty("store_remarks")
        @JsonAlias("storeRemarks")
        private String storeRemarks;
        @JsonProperty("store_status")
        @JsonAlias("storeStatus")
        private String storeStatus;
        /**
         * Times stay as raw strings; no date parsing or format check happens here, so callers must
         * parse them.
         */
        @JsonProperty("last_uptime")
        @JsonAlias("lastUptime")
        private String lastUptime;
        @JsonProperty("create_time")
        @JsonAlias("createTime")
        private String createTime;
    }
}
