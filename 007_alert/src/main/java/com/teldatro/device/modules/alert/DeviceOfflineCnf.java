/*
 * Carries one device's offline-alert settings, read from a Kafka JSON value by AlertKafkaInStream
 * and passed to configureOffline. Lombok generates the accessors, toString and value-based
 * equals/hashCode. The settings cover a master switch, recipient choices, a second reminder and a
 * business-hours window, and traceId and deviceStatusId are also used for log context.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.kernel.shared.Model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class DeviceOfflineCnf implements Model {

    private String traceId;

    private int sessionUserId;

    private long configVer;


    /**
     * The boxed type allows null, in which case the listener builds the request id "device-null".
     */
    private Integer deviceStatusId;

    /**
     * 设备唯一编号（mac）
     */
    private String mac;


    /**
     * 总开关
     */
    private boolean enabledFlag;
    /**
     * 店长接收标识
     */
    private boolean shopManagerFlag;
    /**
     * 门店人员接收标识
     */
    private boolean shopUserSelectFlag;

    /**
     * 自定义接收人列表
     */
    private List<Integer> shopUserSelectList;


    /**
     * 使用人员邮件通知
     */
    private boolean userMailNotifyFlag;

    /**
     * 是否二次提醒
     */
    private boolean secondPushFlag;

    /**
     * 二次通知的时间
     */
    private int secondPushHour;


    /**
     * 二次推送的自定义接收用户
     */
    private List<Integer> secondPushUserSelectList;


    /**
     * 是否营业时间通知
     */
    private boolean businessTimeFlag;

    /**
     * 经营时间
     */
    private String startHourTime;

    private String endHourTime;

    private boolean shopMailNotifyFlag;
}
