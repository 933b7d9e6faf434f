package com.teldatro.device.signalling.model.request;

import lombok.Data;

import java.util.List;

/**
 * Body of a snapshot task sent to an NVR, with where the pictures are uploaded.
 */
@Data
public class TaskSnapshotByNvrReq {

    private String ver;

    private String sn;

    private String ipcmac;

    private Integer channelId;

    private String action;

    private Integer waittimeBeforeSnap;

    private List<String> preset;

    private Integer taskExpires;

    private Integer snapType;

    private String taskId;

    private String sessionId;

    private Integer streamType;

    private UploadInfoBean uploadInfo;

    @Data
    public static class UploadInfoBean {

        private String url;

        private String user;

        private String pass;
    }
}
