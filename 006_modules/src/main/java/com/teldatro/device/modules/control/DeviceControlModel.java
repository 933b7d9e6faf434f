package com.teldatro.device.modules.control;

import lombok.Data;

import java.util.Map;

/**
 * A control command for a device, sent as a job task: the command type and its parameters.
 */
@Data
public class DeviceControlModel {
    private String type;
    private Map<String, Object> payload;
}
