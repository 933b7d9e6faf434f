package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * A device answer: its result code and its payload.
 */
@Data
public class DeviceBaseRes<T> {

    private Integer result;

    private T data;
}
