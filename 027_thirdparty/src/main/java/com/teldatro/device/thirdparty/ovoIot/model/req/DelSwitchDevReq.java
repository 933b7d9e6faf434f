/*
 * Request body listing devices to remove, each identified by a MAC and an Integer channel id;
 * Lombok @Data generates the accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

@Data
public class DelSwitchDevReq {


    /**
     * mac : 48:28:99:51:31:30
     * channelId : 0
     */

    private List<DevicesDTO> devices;

    @Data
    public static class DevicesDTO {
        private String mac;
        private Integer channelId;
    }
}
