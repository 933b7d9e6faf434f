package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

/**
 * status is "comm_success" on success; data is the switch state as the device sends it.
 */
@Data
public class GetSwitchStateRes {
    private String status;
    private Object data;
}
