/*
 * Holds one device alert message built on MsgImpl, with Lombok generating getters, setters,
 * equals, hashCode and toString. Times come in two encodings: alertTime as 14-digit yyyyMMddHHmmss
 * text, and timestamp and offlineStamp as epoch seconds. Static helpers give the current time in
 * each encoding, and the instance converters turn stored values back into LocalDateTime, or null
 * when a value is absent.
 */
package com.teldatro.device.shared.alert;

import com.teldatro.device.shared.MsgImpl;
import lombok.Data;
import lombok.ToString;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.teldatro.kernel.shared.Util.dateTime;
import static com.teldatro.kernel.shared.Util.isEmpty;
import static java.util.concurrent.TimeUnit.SECONDS;

@Data
@ToString
public class AlertMsg extends MsgImpl {

    /**
     * 设备码
     */
    private String mac;
    /**
     * 通道号
     */
    private Integer channel;
    /**
     * netra协议通道号
     */
    private Integer channelId;
    /**
     * 告警类型
     */
    private Integer alertType;
    /**
     * 硬件告警类型
     */
    private Integer nvrAlertType;
    /**
     * 告警流水号
     */
    private String sessionId;
    /**
     * 告警时间
     */
    private String alertTime;
    /**
     * 设备SN
     */
    private String alertSN;
    /**
     * 告警版本号
     */
    private String version;
    /**
     * 心跳上报时间
     */
    private long timestamp;
    /**
     * 转发图片URL
     */
    private String pictureUrl;
    /**
     * 转发图片文件名
     */
    private String forward_pic_file_name;

    /**
     * 设备状态变更
     */
    private Integer deviceStatusId;

    /**
     * 离线时间戳
     */
    private long offlineStamp;

    /**
     * @return 消息中的告警时间
     */
    public static String nowAsAlertTime() {
        // Formats the current local time as 14 digits, the same pattern alertTimeAsTime parses.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /**
     * @return 消息中的时间戳
     */
    public static long nowAsTimestamp() {
        // Integer division drops the milliseconds: 1234567 ms becomes 1234 seconds.
        return System.currentTimeMillis() / 1000L;
    }

    public LocalDateTime alertTimeAsTime() {
        // Empty text means no time, so null is returned instead of parsing.
        return isEmpty(alertTime) ? null : dateTime(alertTime, "yyyyMMddHHmmss");
    }

    /**
     * @return 时间戳转 {@link LocalDateTime}
     */
    public LocalDateTime timestampAsTime() {
        // Zero or negative means unset; otherwise seconds are scaled to milliseconds for dateTime.
        return timestamp <= 0 ? null : dateTime(SECONDS.toMillis(timestamp));
    }

    public LocalDateTime offlineStampAsTime() {
        // Same unset rule as timestamp.
        return offlineStamp <= 0 ? null : dateTime(SECONDS.toMillis(offlineStamp));
    }
}
