/*
 * Extends HikAppKeyReq with deviceSerial, channelNo, protocol, quality and type, a startTime and
 * stopTime pair and an Integer supportH265; equals and hashCode include the parent's.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HikGetVideoUrlReq extends HikAppKeyReq {
    private String deviceSerial;
    private Integer channelNo;
    private String protocol;
    private String quality;
    private String type;
    private String startTime;
    private String stopTime;
    private Integer supportH265;
}
