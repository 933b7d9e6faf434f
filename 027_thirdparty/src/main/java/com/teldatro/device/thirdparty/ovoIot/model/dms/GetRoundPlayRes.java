/*
 * Models a round-play reply: a device list, an on/off pollSwitch, the allowed showCount values
 * with the chosen one, and a timeInterval, all generated as Lombok accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class GetRoundPlayRes {
    private List<Integer> devices;
    private Boolean pollSwitch;
    private List<Integer> supportShowCount;
    private Integer showCount;
    private Integer timeInterval;
}
