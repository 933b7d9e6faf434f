/*
 * Holds one alarm configuration entry as plain data, with getters, setters, equals, hashCode and
 * toString generated by Lombok. JSON keys map to fields by field name, except the three IO fields,
 * which use the keys given in @JsonProperty.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetNvrAlarmCfg;

import java.util.List;

import lombok.Data;

@Data
public class GetAlarmCfgBean {


    private String ipcmac;//IPC Mac 地址
    private Integer channelId;//通道ID

    private Integer result;
    private Integer alarmEnable;
    private SetNvrAlarmCfg.DateBean date;
    private SetNvrAlarmCfg.DateBean data;


    private Integer alarmType;
    @JsonProperty("IOInputIndex")
    private Integer ioinputIndex;
    @JsonProperty("IOInputType")
    private Integer ioinputType;



    private Integer alarmInterval;
    /**
     * Starts at 0, so it stays 0 unless JSON input or a setter supplies another value.
     */
    private Integer alarmItvEnable = 0;
    private Integer alarmDetectionSensitivity;
    private String alarmAlertUploadURL;
    private Integer snapshot;
    private String snapshotUploadURL;
    private Integer alarmNotify;
    /**
     * The JSON key must match this spelling exactly for the value to bind.
     */
    @JsonProperty("IOOuput")
    private String ioouput;

    private List<SetNvrAlarmCfg.TimeBean> time;
    private List<AlarmAreaBean> alarmArea;
}
