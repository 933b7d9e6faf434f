/*
 * Request body listing devices to add, each with a name, type, IP and MAC; Lombok @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

@Data
public class AddSwitchDevReq {


    /**
     * device_name : device_name11
     * device_type : device_type11
     * ip : 192.168.12.25
     * mac : 22:41:c7:fa:48:ig
     */

    private List<DevicesDTO> devices;

    @Data
    public static class DevicesDTO {
        private String device_name;
        private String device_type;
        private String ip;
        private String mac;
    }
}
