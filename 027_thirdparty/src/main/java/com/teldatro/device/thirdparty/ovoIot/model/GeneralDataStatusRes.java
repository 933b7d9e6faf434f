package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

/**
 * Reply of a device command; status is "comm_success" when the command succeeded.
 */
@Data
public class GeneralDataStatusRes {
    private String status;
}
