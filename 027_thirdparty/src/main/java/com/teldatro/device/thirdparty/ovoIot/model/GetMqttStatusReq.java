/*
 * Lombok @Data request model carrying a list of break IDs, a client ID and a parent flag.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class GetMqttStatusReq {
    private List<String> breakId;
    private String clientId;
    private Integer parentFlag;
}
