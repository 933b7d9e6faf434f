/*
 * Holds one page of device details: a total count plus a list of devices, where each device
 * carries its channels and optional upgrade info, and each channel lists its resolutions. The
 * classes are plain holders with no logic; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString from the fields, so nested objects compare and print by value.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class ListDeviceDetailsByPageRes {

    /**
     * Boxed Integer, so it may be null when unset; nothing here ties it to the size of deviceList.
     */
    private Integer count;
    /**
     * May be null rather than empty; callers should check before iterating.
     */
    private List<DeviceListDTO> deviceList;

    @Data
    public static class DeviceListDTO {

        private String accessType;
        private String brand;
        private Boolean canBeUpgrade;
        private String catalog;
        private List<ChannelListDTO> channelList;
        private Integer channelNum;
        private String defaultWifiConfigMode;
        private String deviceAbility;
        private String deviceId;
        private String deviceModel;
        private String deviceName;
        private String devicePassword;
        private String deviceStatus;
        private String deviceUsername;
        private String deviceVersion;
        private String encryptMode;
        private String expandChanNum;
        /**
         * Ports are kept as Strings and nothing here parses or range-checks them, so non-numeric
         * text passes through unchanged.
         */
        private String httpPort;
        private String hwId;
        /**
         * Because this is a Boolean wrapper, Lombok generates getIsSubDevice and setIsSubDevice,
         * not isSubDevice, and the value can be null as well as true or false.
         */
        private Boolean isSubDevice;
        private String lastOffLineTime;
        private Boolean multiFlag;
        private String networkAccessType;
        private String p2pPort;
        private String playToken;
        private String port;
        private String privatePort;
        private String productId;
        private String rtspPort;
        private String sdcardStatus;
        private String source;
        private Boolean tlsEnable;
        private String tlsPrivatePort;
        private String trackFollowStatus;
        private UpgradeInfoDTO upgradeInfo;

        private String wifiConfigMode;
        private Boolean wifiConfigModeOptional;

        @Data
        public static class UpgradeInfoDTO {

            private String size;
            /**
             * The wildcard element type means items can only be read as Object, and nothing except
             * null can be added.
             */
            private List<?> multiLanguageAttention;
            private String packageUrl;
            private String packageId;
            private String attention;
            private String version;
            private String packageType;
            /**
             * Same Lombok naming as isSubDevice: the accessors are getIsAppForced and
             * setIsAppForced.
             */
            private Boolean isAppForced;
            private String md5;
        }

        @Data
        public static class ChannelListDTO {

            private String cameraStatus;
            private String channelAbility;
            private Integer channelId;
            private String channelName;
            private String channelPicUrl;
            private String deviceModel;
            private String channelStatus;
            private String csStatus;
            private String lastOffLineTime;
            private String productId;
            /**
             * Each channel has its own list, so different channels of one device may report
             * different resolutions.
             */
            private List<ResolutionsDTO> resolutions;
            private String shareFunctions;
            private String trackFollowStatus;

            @Data
            public static class ResolutionsDTO {

                private String name;
                private Integer streamType;
                private Integer imageSize;
            }
        }
    }
}
