/*
 * Plain data holders for device offline messages: an outer envelope with identifiers, a type, a
 * string body and timestamps, plus a nested record of one offline period and its inferred reason;
 * Lombok supplies all accessors.
 */
package com.teldatro.device.modules.reportOfflineDetail.model.kafka;

import lombok.Data;

@Data
public class OfflineReasonBaseKafkaMsg {
    /**
     * 本次推送唯一标志
     */
    private String uuid;
    /**
     * 设备的唯一标识MAC
     */
    private String mac;
    /**
     * 消息类型
     */
    private String msgType;
    /**
     * 消息体
     */
    private String msg;
    /**
     * 消息创建的时间戳
     */
    private Long createdTime;
    /**
     * 离线开始时间戳
     */
    private Long offlineStamp;


    /**
     * Static, so instances need no outer object; durationSeconds is a stored field, not derived
     * from offlineTime and onlineTime.
     */
    @Data
    public static class OfflineLogBean {
        /**
         * 离线日志记录类型
         */
        private String type;
        /**
         * 离线开始时间戳
         */
        private Long offlineTime;
        /**
         * 离线结束时间戳
         */
        private Long onlineTime;
        /**
         * 设备离线时长（秒）
         */
        private Long durationSeconds;
        /**
         * 离线推测原因
         */
        private String reasonType;
        /**
         * 设备的唯一标识MAC
         */
        private String devMac;
    }
}
