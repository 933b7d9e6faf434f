package com.teldatro.device.sdk.common.model;

import lombok.Data;

/**
 * Device answer relayed by the device-manage service, with its payload typed by T.
 */
@Data
public class Dms2New1FVo<T> {

    private T data;
}
