/*
 * Carries a status string, a token and a deviceList whose DeviceListDTO entries declare no fields.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class SetDeviceAuthStatusReq {
    private String status;
    private String token;
    private List<DeviceListDTO> deviceList;

    @Data
    public static class DeviceListDTO {
    }
}
