/*
 * State, id, unlock_duration and direction; DoorLockStateReq repeats these four fields.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class SetSwitchStateReq {
    private String state;
    private Integer id;
    private Integer unlock_duration;
    private String direction;
}
