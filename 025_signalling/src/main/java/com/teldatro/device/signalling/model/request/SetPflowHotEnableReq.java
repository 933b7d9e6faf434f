/*
 * Holds only type, which is boxed and so stays null when unset.
 */
package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of setPflowHotEnable.
 */
@Data
public class SetPflowHotEnableReq {

    private Integer type;
}
