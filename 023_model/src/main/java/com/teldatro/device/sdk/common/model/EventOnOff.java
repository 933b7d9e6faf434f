/*
 * Lombok data holder for one flag, which defaults to false because it is a primitive boolean.
 */
package com.teldatro.device.sdk.common.model;

import lombok.Data;

@Data
public class EventOnOff {
    private boolean moving;
}
