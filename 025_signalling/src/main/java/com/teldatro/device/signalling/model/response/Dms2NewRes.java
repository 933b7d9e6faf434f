package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * A device answer through DMS: its result code and its payload.
 */
@Data
public class Dms2NewRes<T> {

    private Integer result;

    private T data;
}
