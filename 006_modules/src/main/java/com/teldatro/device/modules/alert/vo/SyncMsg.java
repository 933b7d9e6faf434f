/*
 * Message type that adds a device mac and its status as raw JSON text to MsgImpl.
 */
package com.teldatro.device.modules.alert.vo;

import com.teldatro.device.shared.MsgImpl;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only mac and jsonStr, not inherited MsgImpl
 * fields.
 */
@Data
public class SyncMsg extends MsgImpl {

    private String mac;

    //设备状态数组，例如：{"ip":"192.168.1.57","type":"dvr","version":"0","load":"auto","status":"0","netcard":[{"ip":"10.1.1.139","netmask":"255.255.255.0","gateway":"10.1.1.1","dns":["114.114.114.114"]}]}
    private String jsonStr;
}
