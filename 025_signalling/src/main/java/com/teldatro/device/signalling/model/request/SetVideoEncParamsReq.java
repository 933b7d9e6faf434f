/*
 * Wraps a list of per-channel video encoding settings for JSON binding. Jackson maps the list to
 * the key VideoEncParams and encType to EncType, while the other fields keep their own names.
 * Lombok adds only getters and setters, so there is no generated equals or toString.
 */
package com.teldatro.device.signalling.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
public class SetVideoEncParamsReq implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java serialization compatible; the nested classes also
     * implement Serializable, so the whole list can be serialized.
     */
    private static final long serialVersionUID = 682741664698657635L;

    @JsonProperty("VideoEncParams")
    private List<VideoEncParamsBean> videoEncParams;

    @Getter
    @Setter
    public static class VideoEncParamsBean implements Serializable {
        private String ipcmac;
        private Integer channelId;
        private Integer isSecondVideo;
        /**
         * This key is capitalised unlike its siblings, so renaming it changes the wire format.
         */
        @JsonProperty("EncType")
        private Integer encType;
        private Integer bitRate;
        private Integer maxKeyFrameInteval;
        private Integer maxQuant;
        private Integer minQuant;
        private Integer frameRate;
        private String imageQulity;
        private ResolutionBean resolution;
        private Integer brightness;
        private Integer contrast;
        private Integer saturation;
        private Integer dynamicValue;

        @Getter
        @Setter
        public static class ResolutionBean implements Serializable {
            private Integer width;
            private Integer height;
        }
    }
}
