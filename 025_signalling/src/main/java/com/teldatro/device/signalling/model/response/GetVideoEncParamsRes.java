/*
 * Holds a reply made of a boxed result and a VideoEncParams list, where each entry describes one
 * channel, identified by ipcmac and channelId, with its own result, encoding settings, current
 * resolution and lists of supported encodings and resolutions. Jackson binds the two capitalised
 * keys through annotations and the remaining fields by name. The classes only store values and do
 * no checks. None of them overrides toString, so logging one prints only its class name and hash.
 */
package com.teldatro.device.signalling.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

public class GetVideoEncParamsRes {

    /**
     * result is a boxed Integer, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    private Integer result;
    /**
     * Bound to the JSON key VideoEncParams; the setter's parameter name has no effect on binding.
     */
    @JsonProperty("VideoEncParams")
    private List<VideoEncParamsBean> videoEncParams;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<VideoEncParamsBean> getVideoEncParams() {
        return videoEncParams;
    }

    public void setVideoEncParams(List<VideoEncParamsBean> VideoEncParams) {
        this.videoEncParams = VideoEncParams;
    }

    public static class VideoEncParamsBean {

        /**
         * Each entry has its own result field, separate from the outer result, so checking only
         * the outer one ignores the per-entry value.
         */
        private String ipcmac;
        private Integer channelId;
        private Integer result;
        private Integer isOnvifDevice;
        /**
         * EncType is the only entry field with a capitalised key; the other fields bind under
         * their own names, such as bitRate.
         */
        @JsonProperty("EncType")
        private Integer encType;
        private Integer bitRate;
        /**
         * These field names double as the JSON keys, so renaming a field or its accessors changes
         * which key it binds to.
         */
        private Integer maxKeyFrameInteval;
        private Integer maxQuant;
        private Integer minQuant;
        private Integer frameRate;
        private Integer imageQulity;
        /**
         * Null when the entry has no resolution object; the width and height inside are boxed and
         * may also be null.
         */
        private ResolutionBean resolution;
        /**
         * brightness, contrast, saturation and dynamicValue are stored as received, with no range
         * check.
         */
        private Integer brightness;
        private Integer contrast;
        private Integer saturation;
        private Integer dynamicValue;
        /**
         * Each list element is a map from string keys to Integer values; the keys are whatever the
         * reply sends, because nothing here fixes them.
         */
        private List<HashMap<String, Integer>> supportVedioEnc;
        /**
         * Each element gives one width/height pair, and the order follows the reply array.
         */
        private List<SupportResolutionBean> supportResolution;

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

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public Integer getIsOnvifDevice() {
            return isOnvifDevice;
        }

        public void setIsOnvifDevice(Integer isOnvifDevice) {
            this.isOnvifDevice = isOnvifDevice;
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

        public Integer getImageQulity() {
            return imageQulity;
        }

        public void setImageQulity(Integer imageQulity) {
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

        public List<HashMap<String, Integer>> getSupportVedioEnc() {
            return supportVedioEnc;
        }

        public void setSupportVedioEnc(List<HashMap<String, Integer>> supportVedioEnc) {
            this.supportVedioEnc = supportVedioEnc;
        }

        public List<SupportResolutionBean> getSupportResolution() {
            return supportResolution;
        }

        public void setSupportResolution(List<SupportResolutionBean> supportResolution) {
            this.supportResolution = supportResolution;
        }

        /**
         * Has the same shape as SupportResolutionBean but is a separate type, so a change to one
         * does not reach the other.
         */
        public static class ResolutionBean {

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

        /**
         * Element type of supportResolution; it has the same width/height fields as ResolutionBean
         * but is kept as an independent class.
         */
        public static class SupportResolutionBean {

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
