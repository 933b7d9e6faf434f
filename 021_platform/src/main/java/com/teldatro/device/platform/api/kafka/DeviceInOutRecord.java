package com.teldatro.device.platform.api.kafka;

import lombok.Data;

/**
 * A device entering or leaving the platform, as read from the topic-device-inAndOut topic.
 */
@Data
public class DeviceInOutRecord {

    private String mac;

    private Integer deviceStatusId;
}
