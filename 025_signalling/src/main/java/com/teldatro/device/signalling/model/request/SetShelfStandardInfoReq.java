/*
 * Lombok @Data bean holding one request's strings, flag and channel number, with generated
 * accessors and no validation.
 */
package com.teldatro.device.signalling.model.request;

import lombok.Data;

@Data
public class SetShelfStandardInfoReq {

    private String customCallbackUrl;

    private Boolean rephotograph;

    private String vertices;

    private String standardInfo;

    private String ipcMac;

    private Integer channelId;

    private String snapUploadUrl;

    private String snowUrl;
}
