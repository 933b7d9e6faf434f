/*
 * Lombok @Data holder that pairs a message object with its type string and creation time.
 */
package com.teldatro.device.shared;

import lombok.Data;

@Data
public class DeviceMsgWrapper {
    private Object msg;
    private String msgType;
    private long createdTime;
}
