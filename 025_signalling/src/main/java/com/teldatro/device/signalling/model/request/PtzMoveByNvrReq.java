package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * A PTZ move through an NVR, sent as the para fields of ptzMoveByNvr.
 */
@Data
public class PtzMoveByNvrReq {

    private String ipcMac;

    private Integer channelId;

    private Integer cmd;

    private Integer status;

    private Integer time;

    private Integer presetNo;
}
