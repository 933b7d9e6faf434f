/*
 * Describes a play request made of an Integer play type and a video-info payload whose concrete
 * class Jackson chooses from a "type" property ("ovo", "lc", "ys" or "uluc"). Lombok @Data
 * generates accessors, equals, hashCode and toString for the outer class and each subclass.
 */
package com.teldatro.device.cloud.common.model.vo;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;

@Data
public class StartNewMediaPlayFoodserviceFeignVo<T extends StartNewMediaPlayFoodserviceFeignVo.BaseVideoFoodserviceFeignInfo> {

    private Integer playType;
    /**
     * Bounded by the abstract base, so Jackson resolves the actual subclass from the base's type
     * annotations.
     */
    private T videoInfo;


    @Data
    public static class YsVideoInfo extends BaseVideoFoodserviceFeignInfo {
        private String ysToken;
        private String ysMac;
        private Integer ysChannel;
        private String url;
        private String ysAppKey;
    }
    @Data
    public static class LcVideoInfo extends BaseVideoFoodserviceFeignInfo {
        private String tlsUrl;
    }
    @Data
    public static class OvoVideoInfo extends BaseVideoFoodserviceFeignInfo {
        private String tlsUrl;
        private String rtsp;
        private String aencodingName;
        private String vencodingName;
    }
    /**
     * Has no fields of its own, so its JSON carries only the "type" property with value "uluc".
     */
    @Data
    public static class UlucVideoInfo extends BaseVideoFoodserviceFeignInfo {
    }

    /**
     * Jackson writes the subtype name into "type" when serializing and reads it back to pick the
     * subclass; a missing or unlisted name fails deserialization.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property="type")
    @JsonSubTypes(value = {@JsonSubTypes.Type(value = OvoVideoInfo.class,name = "ovo"),
            @JsonSubTypes.Type(value = LcVideoInfo.class,name = "lc"),
            @JsonSubTypes.Type(value = YsVideoInfo.class,name = "ys"),
            @JsonSubTypes.Type(value = UlucVideoInfo.class,name = "uluc")})
    public static abstract class BaseVideoFoodserviceFeignInfo {
    }
}
