package com.teldatro.device.modules.control;

import lombok.Data;

import java.util.Map;

/**
 * The outcome of a control command, answered to the waiting HTTP sync by its id.
 */
@Data
public class DeviceControlReply {
    private String httpSyncId;
    private String type;
    private Map<String, Object> payload;
}
