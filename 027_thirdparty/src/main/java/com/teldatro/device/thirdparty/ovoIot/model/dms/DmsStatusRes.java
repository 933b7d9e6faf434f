/*
 * Status reply: errno and msg strings plus a list of DataBean entries, each with an id,
 * deviceType, version, audio output and input lists and extensions. ExtendDto keeps its data as an
 * untyped Object, and no member links it to the door, battery and network classes declared below.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class DmsStatusRes {
    private String errno;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private Integer id;
        private String deviceType;
        private String version;
        private List<AudioOutput> audioOutputs;
        /**
         * Inputs reuse the AudioOutput type, so each input also carries only a number.
         */
        private List<AudioOutput> audioInputs;
        private List<ExtendDto> extendList;
    }

    @Data
    public static class AudioOutput {
        private Integer number;
    }

    /**
     * One extension of a device; data is read according to type ("door", "battery", "network").
     */
    @Data
    public static class ExtendDto {
        private String type;
        private Object data;
    }

    @Data
    public static class ExtendDataDoorDto {
        private Integer id;
        private String state;
    }

    @Data
    public static class ExtendDataBatteryDto {
        private Integer capacity;
    }

    @Data
    public static class ExtendDataNetworkDto {
        /**
         * The field keeps its snake_case name, so Lombok names the accessors getStatus_code and
         * setStatus_code.
         */
        private Integer status_code;
    }
}
