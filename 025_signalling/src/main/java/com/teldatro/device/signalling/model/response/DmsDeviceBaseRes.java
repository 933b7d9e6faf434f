package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * DMS answer of a device command: errno and msg report the outcome, data holds the payload.
 */
@Data
public class DmsDeviceBaseRes<T> {

    private String errno;

    private String msg;

    private T data;
}
