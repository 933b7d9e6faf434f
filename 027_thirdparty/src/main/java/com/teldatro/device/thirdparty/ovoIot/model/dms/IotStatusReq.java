/*
 * Lombok-generated request body listing devices, each identified by an integer id and a MAC
 * string.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class IotStatusReq {
    private List<DevicesDTO> devices;

    @Data
    public static class DevicesDTO {
        private Integer id;
        private String mac;
    }
}
