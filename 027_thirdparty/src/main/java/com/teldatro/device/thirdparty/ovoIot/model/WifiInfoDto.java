/*
 * Lombok data holder for one Wi-Fi reading of a device: MAC, timestamp, strength, level, link rate
 * and SSID.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class WifiInfoDto {
    private String type;
    private String devMac;
    private Long timestamp;
    private Integer wifiStrength;
    private Integer signalLevel;
    private Float linkRate;
    private String ssid;
}
