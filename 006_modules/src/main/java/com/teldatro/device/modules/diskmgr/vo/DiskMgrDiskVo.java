/*
 * Details of one disk of a device; status carries the numeric code and statusDesc its readable
 * text.
 */
package com.teldatro.device.modules.diskmgr.vo;

import lombok.Data;

/**
 * One disk of a device.
 */
@Data
public class DiskMgrDiskVo {
    private String id;
    private Integer diskNo;
    private String name;
    private String model;
    private String manufacturer;
    private Long capacity;
    private Integer status;
    private String statusDesc;
}
