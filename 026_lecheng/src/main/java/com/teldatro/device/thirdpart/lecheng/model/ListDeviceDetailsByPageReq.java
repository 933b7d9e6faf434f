/*
 * Paging request: a Long page, an Integer pageSize, token and source.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class ListDeviceDetailsByPageReq {
    private Long page;
    private Integer pageSize;
    private String token;
    private String source;
}
