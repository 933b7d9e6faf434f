/*
 * Integer codes for alarm kinds as public static final constants, each labelled in its comment.
 * The codes skip numbers (1–6, 8, 20, 22), so values such as 7 have no constant.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

/**
 * Code 6 is the alarmType for which AlarmConfig's field comments require ioInputIndex, ioInputType
 * and ioOuput.
 */
public class AlarmTypeConstant {
    /**
     * 1.设备掉线告警
     */
    public static final int TYPE_OFFLINE_ALERT = 1;
    /**
     * 2.设备上线告警
     */
    public static final int TYPE_ONLINE_ALERT = 2;
    /**
     * 3.移动侦测告警
     */
    public static final int TYPE_MOVING_ALERT = 3;
    /**
     * 4.通道磁盘掉线告警
     */
    public static final int TYPE_CHANNEL_ALERT = 4;
    /**
     * 5.空镜头遮挡告警
     */
    public static final int TYPE_VACANT_ALERT = 5;
    /**
     * 6.IO告警
     */
    public static final int TYPE_MOVING_IO_ALERT = 6;
    /**
     * 8.绊线告警
     */
    public static final int TYPE_INTRUSION_ALERT = 8;
    /**
     * 20.磁盘满告警
     */
    public static final int TYPE_DISK_ALERT = 20;
    /**
     * 22.录像计时完成
     */
    public static final int TYPE_SD_ALERT = 22;
}
