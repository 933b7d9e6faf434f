/*
 * Request body for changing video encoding settings: a list of per-channel entries, each naming a
 * camera by ipcmac and channelId and carrying the encoder values, picture adjustments and
 * resolution to apply. The outer class and its nested types implement Serializable for Java
 * serialization. Jackson writes the list and two fields under renamed keys; the rest use
 * getter-derived names.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SetVideoEncParamsReq implements Serializable {

    /**
     * Fixed explicitly so Java serialization does not fall back to an identifier computed from the
     * class shape, which would change with any added or removed member.
     */
    private static final long serialVersionUID = 682741664698657635L;
    /**
     * Serialized under the capitalised key VideoEncParams, the same key the read response uses.
     */
    @JsonProperty("VideoEncParams")
    private List<VideoEncParamsBean> videoEncParams;

    public List<VideoEncParamsBean> getVideoEncParams() {
        return videoEncParams;
    }

    public void setVideoEncParams(List<VideoEncParamsBean> videoEncParams) {
        this.videoEncParams = videoEncParams;
    }

    public static class VideoEncParamsBean implements Serializable {

        /**
         * Together with channelId, selects which camera channel this entry changes; the set
         * response's ResultDetailBean carries the same pair of fields, so outcomes can be matched
         * back to entries.
         */
        private String ipcmac;
        private Integer channelId;
        /**
         * The getter is getSecondVideo, so without this annotation Jackson would write
         * secondVideo; the key actually sent is isSecondVideo.
         */
        @JsonProperty("isSecondVideo")
        private Integer secondVideo;
        /**
         * Sent as EncType with a capital E, matching the read response.
         */
        @JsonProperty("EncType")
        private Integer encType;
        /**
         * Fields left null are written as JSON null or omitted depending on the ObjectMapper's
         * inclusion setting, which decides whether the device receives an explicit null or no key
         * at all.
         */
        private Integer bitRate;
        private Integer maxKeyFrameInteval;
        private Integer maxQuant;
        private Integer minQuant;
        private Integer frameRate;
        /**
         * A String here, whereas the read response holds this value as an Integer, so copying a
         * fetched setting into a request needs a conversion such as String.valueOf.
         */
        private String imageQulity;
        /**
         * Uses this class's own ResolutionBean, not the response's, so a fetched resolution must
         * be copied over through its width and height.
         */
        private ResolutionBean resolution;
        private Integer brightness;
        private Integer contrast;
        private Integer saturation;
        private Integer dynamicValue;

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public Integer getSecondVideo() {
            return secondVideo;
        }

        public void setSecondVideo(Integer secondVideo) {
            this.secondVideo = secondVideo;
        }

        public Integer getEncType() {
            return encType;
        }

        public void setEncType(Integer encType) {
            this.encType = encType;
        }

        public Integer getBitRate() {
            return bitRate;
        }

        public void setBitRate(Integer bitRate) {
            this.bitRate = bitRate;
        }

        public Integer getMaxKeyFrameInteval() {
            return maxKeyFrameInteval;
        }

        public void setMaxKeyFrameInteval(Integer maxKeyFrameInteval) {
            this.maxKeyFrameInteval = maxKeyFrameInteval;
        }

        public Integer getMaxQuant() {
            return maxQuant;
        }

        public void setMaxQuant(Integer maxQuant) {
            this.maxQuant = maxQuant;
        }

        public Integer getMinQuant() {
            return minQuant;
        }

        public void setMinQuant(Integer minQuant) {
            this.minQuant = minQuant;
        }

        public Integer getFrameRate() {
            return frameRate;
        }

        public void setFrameRate(Integer frameRate) {
            this.frameRate = frameRate;
        }

        public String getImageQulity() {
            return imageQulity;
        }

        public void setImageQulity(String imageQulity) {
            this.imageQulity = imageQulity;
        }

        public ResolutionBean getResolution() {
            return resolution;
        }

        public void setResolution(ResolutionBean resolution) {
            this.resolution = resolution;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public void setBrightness(Integer brightness) {
            this.brightness = brightness;
        }

        public Integer getContrast() {
            return contrast;
        }

        public void setContrast(Integer contrast) {
            this.contrast = contrast;
        }

        public Integer getSaturation() {
            return saturation;
        }

        public void setSaturation(Integer saturation) {
            this.saturation = saturation;
        }

        public Integer getDynamicValue() {
            return dynamicValue;
        }

        public void setDynamicValue(Integer dynamicValue) {
            this.dynamicValue = dynamicValue;
        }

        public static class ResolutionBean implements Serializable {

            private Integer width;
            private Integer height;

            public Integer getWidth() {
                return width;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }

            public Integer getHeight() {
                return height;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }
        }
    }
}
