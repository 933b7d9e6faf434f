package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of the socket proxy: whether it reached the device, and the device's reply.
 */
@Data
public class SocketProxyRes {

    private Boolean success;

    private String result;
}
