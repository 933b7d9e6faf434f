package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of upgradeIPCFirmware: the channel of the camera and the firmware URL.
 */
@Data
public class IpcUpgradeReq {

    private Integer channelID;

    private String url;
}
