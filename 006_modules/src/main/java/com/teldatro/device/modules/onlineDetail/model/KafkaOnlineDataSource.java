package com.teldatro.device.modules.onlineDetail.model;

import lombok.Data;

/**
 * One on/off point of a device: its id, the time in milliseconds and the status.
 */
@Data
public class KafkaOnlineDataSource {
    private String id;
    private Long ts;
    private Integer status;
}
