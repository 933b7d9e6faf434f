package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * DMS2 answer of a device command, with its payload typed by T.
 */
@Data
public class Dms2New1Res<T> {

    private T data;
}
