/*
 * Maps event-name strings to enum constants. eventType scans values() in declaration order and
 * returns the first constant whose string equals the input. It returns null when nothing matches,
 * and a null input also gives null.
 */
package com.teldatro.device.shared;

/**
 * @description 事件的枚举
 */
public enum EventType {

    /**
     * post_event
     */
    POST_EVENT("post_event"),
    /**
     * post_child_devices
     */
    POST_CHILD_DEVICES("post_child_devices"),
    /**
     * post_modified_child_devices
     */
    POST_MODIFIED_CHILD_DEVICES("post_modified_child_devices"),
    /**
     * 升级
     */
    POST_UPGRADE("post_upgrade"),
    /**
     * 磁盘异常
     */
    DISK_ERROR_20("disk_error_20"),
    /**
     * 磁盘
     */
    DISK_ERROR_21("disk_error_21"),
    /**
     * sd 异常
     */
    SD_ERROR_22("sd_error_22"),
    /**
     * sd
     */
    SD_ERROR_23("sd_error_23"),
    /**
     * sd
     */
    SD_ERROR_24("sd_error_24"),
    POST_EVENT_3("post_event_3"),
    POST_EVENT_4("post_event_4"),
    POST_EVENT_5("post_event_5"),
    POST_EVENT_12("post_event_12"),
    POST_EVENT_YS("post_event_ys"),
    POST_EVENT_GB("post_event_gb"),
    POST_EVENT_REC("post_event_rec"),

    //dms2 定义
    DMS2_POST_MAIN_STATUS("post_main_status"),
    DMS2_POST_SUB_STATUS("post_sub_status"),
    DMS2_POST_MAIN_INFO("post_main_info"),
    /**
     * Shares the string post_child_devices with POST_CHILD_DEVICES, which is declared earlier, so
     * eventType("post_child_devices") returns POST_CHILD_DEVICES.
     */
    DMS2_POST_CHILD_DEVICES("post_child_devices"),

    DMS2_POST_IOT_INFO("post_iot_info"),
    DMS2_POST_IOT_STATUS("post_iot_status")

    ;
    /**
     * Holds the lowercase string, which differs from Enum.name(): for POST_EVENT, name() gives
     * "POST_EVENT" while this field holds "post_event".
     */
    private String name;

    EventType(String name) {
        this.name = name;
    }

    public static EventType eventType(String name) {
        for (EventType eventType : values()) {
            if (eventType.name.equals(name)) {
                return eventType;
            }
        }
        return null;
    }

}
