package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getPflowHotEnable.
 */
@Data
public class SetPflowHotEnableRes {
}
