/*
 * Request bean for a two-way audio talk link: camera MAC, channel, talk server address and port,
 * and session id, with Lombok accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

import org.jetbrains.annotations.NotNull;

/**
 * 获取双向语音连接
 */
@Data
public class AudioTalkReq {

    @NotNull
    private String ipcMac;
    @NotNull
    private Integer channelId;
    @NotNull
    private String talkSvrAddr;
    @NotNull
    private Integer talkSvrPort;
    @NotNull
    private String sesssionId;
}
