/*
 * Lombok's @Data gives this plain holder for a device-detail reply its getters, setters, equals,
 * hashCode and toString. It carries error fields, status, identity and address strings, and a
 * nested capacity tree. Each nested class is static, so it can be built and filled without an
 * outer instance.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

/**
 * dms-服务器获取设备详情
 *
 */

@Data
public class IotInfoDetailRes {

    private Integer id;

    /** 错误编号 */
    private String errno;

    /** 错误信息 */
    private String errmsg;

    /** 设备状态 */
    private Integer status;

    /** 设备离线时,最近一次在线时间 (离线时间) */
    private Integer offlineTimestamp;

    private String dmsType;

    private String platformip;

    private String deviceName;

    private String deviceMac;

    private String deviceType;

    private String version;

    /**
     * Capacity is kept here as raw text, and the structured form sits separately in iotCapacity;
     * nothing in this class keeps the two in step.
     */
    private String capacity;

    private String deviceRemoteAddr;

    private String deviceLocalAddr;

    private IotCapacityDTO iotCapacity;

    /**
     * The list fields start as null, not empty, so a caller must check each one before iterating
     * when the data is absent.
     */
    @Data
    public static class IotCapacityDTO {

        private List<BleThermometerDTO> bleThermometer;

        private List<String> algoSupportList;

        private List<BatteryDTO> battery;

        private List<CameraDTO> camera;

        private List<SlamDTO> slam;

        private List<TempHumidityDTO> tempHumidity;

        @Data
        public static class BatteryDTO {

            private Integer charging;

            private Integer online;

            private Integer percentage;
        }

        @Data
        public static class CameraDTO {

            private Integer accessType;

            private String name;

            private Integer online;

        }

        @Data
        public static class SlamDTO {

            private String name;

            private Integer online;
        }

        @Data
        public static class TempHumidityDTO {

            private Integer humidity;

            private Integer online;

            private Integer temperature;

        }

        @Data
        public static class BleThermometerDTO {

            private String data;

            private String gw;

            private String mac;

            private String name;

            /**
             * Unlike the Integer online flags in the other nested classes, this one is a Boolean,
             * so callers compare it differently.
             */
            private Boolean online;

            private Integer rssi;

            private Integer time;

            private String version;

        }
    }
}
