/*
 * Request holder whose getters, setters, equals, hashCode and toString for its three fields are
 * generated by Lombok's @Data.
 */
package com.teldatro.device.signalling.model.request;

import lombok.Data;

@Data
public class Dms2ipcVersionsReq {

    private String nvrMac;
    private String ipcMac;
    private Integer channel;


}
