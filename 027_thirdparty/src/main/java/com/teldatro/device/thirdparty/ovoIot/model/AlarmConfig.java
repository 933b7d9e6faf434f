/*
 * Holds one device's alarm setting as a Lombok bean. It carries the device ids, the alarm type and
 * an on/off switch, a date range with time windows, and optional snapshot, interval, IO-input and
 * detection-area settings. The fields snapshot (1), alarmItvEnable (0) and warningOpen (0) start
 * with values, so a fresh instance holds those instead of null.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class AlarmConfig {

    /**
     * These equal TYPE_MOVING_ALERT, TYPE_CHANNEL_ALERT and TYPE_VACANT_ALERT in
     * AlarmTypeConstant, so alarmType can be checked against either set.
     */
    public static final int TYPE_MOTION = 3;
    public static final int TYPE_CHANNEL = 4;
    public static final int TYPE_VACANT = 5;

    private Integer deviceinfoId;
    private String ipcmac;

    private Integer alarmType;
    private Integer alarmEnable;
    private String startDate;
    private String endDate;
    private List<AlarmConfigTime> times;
    //snapshot  不传默认为1(触发抓拍，0:不抓拍)
    private Integer snapshot = 1;

    private Integer alarmInterval;
    //alarmItvEnable：不传则默认为0(是否启用报警间隔，0:不启用，1:启用)
    private Integer alarmItvEnable = 0;

    //ioInputIndex：如果alarmType=6，必须填此项(对应设备外接IO)
    private Integer ioInputIndex;

    //ioInputType：如果alarmType=6，必须填此项(1:常开，2:常闭)
    private Integer ioInputType ;

    //ioOuput：如果alarmType=6，必须填此项
    private String ioOuput;

    //detectionArea：移动侦测获取防区的时候必传
    private List<AlarmAreaBean> detectionArea;

    //detectionSensitivity：移动侦测获取防区的时候必传
    private Integer detectionSensitivity;

    private String thumbUrl;

    /**
     * 只在部分报警类型上使用，默认值为0
     */
    private Integer warningOpen = 0;

    private Integer alarmNotify;
}
