package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of the DMS2 proxy: errno names the outcome, data is the device's reply text.
 */
@Data
public class Dms2Res {

    private String errno;

    private String data;
}
