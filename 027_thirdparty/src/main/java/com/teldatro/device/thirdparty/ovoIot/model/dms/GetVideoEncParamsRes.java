/*
 * Jackson-bound response for reading video encoding settings: a top-level result code plus one
 * VideoEncParamsBean per camera channel. Each entry carries the channel's current encoder values,
 * picture adjustments and current resolution, along with the encodings and resolutions it
 * supports. Jackson fills the objects through the default constructors and setters, so every field
 * starts null and stays null when the JSON omits its key. Two keys are renamed by annotation; all
 * others take the name derived from the getter, spelled exactly as the field.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

public class GetVideoEncParamsRes {

    /**
     * Overall outcome code of the call; each channel entry carries its own result as well, which
     * has to be read separately from this one.
     */
    private Integer result;
    /**
     * Maps the capitalised JSON key VideoEncParams. Without this annotation Jackson would look for
     * videoEncParams and leave the list null. Unless unknown properties are ignored, it would also
     * fail on the unrecognised key.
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

    public void setVideoEncParams(List<VideoEncParamsBean> videoEncParams) {
        this.videoEncParams = videoEncParams;
    }

    /**
     * The pair ipcmac plus channelId identifies which camera channel an entry describes.
     */
    public static class VideoEncParamsBean {

        private String ipcmac;
        private Integer channelId;
        private Integer result;
        private Integer isOnvifDevice;
        /**
         * Bound to the key EncType with a capital E; the default name would be encType.
         */
        @JsonProperty("EncType")
        private Integer encType;
        /**
         * All numeric fields are boxed Integers that are null when missing, so unboxing one for
         * arithmetic or comparison needs a null check first.
         */
        private Integer bitRate;
        private Integer maxKeyFrameInteval;
        private Integer maxQuant;
        private Integer minQuant;
        private Integer frameRate;
        private Integer imageQulity;
        /**
         * Current width and height, held in a distinct class from SupportResolutionBean despite
         * identical fields, so values are copied field by field rather than assigned between the
         * two.
         */
        private ResolutionBean resolution;
        private Integer brightness;
        private Integer contrast;
        private Integer saturation;
        private Integer dynamicValue;
        /**
         * Each supported encoding arrives as a free-form map from key to integer with no fixed
         * class, so a caller reads entries by key name and gets null from get for any key the
         * device left out.
         */
        private List<HashMap<String, Integer>> supportVedioEnc;
        /**
         * Resolutions the channel can be set to; checking whether resolution appears here means
         * comparing width and height by value, since the two types share no equals.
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
         * Current resolution of the channel as a width and height pair.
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
         * One entry of supportResolution, giving a width and height the channel accepts.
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
