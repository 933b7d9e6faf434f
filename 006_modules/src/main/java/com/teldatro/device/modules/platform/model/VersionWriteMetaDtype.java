/*
 * Lombok data holder pairing a dtype code and its name with device type strings.
 */
package com.teldatro.device.modules.platform.model;

import java.util.List;

import lombok.Data;

@Data
public class VersionWriteMetaDtype {

    private Integer dtype;

    private String dtypeName;

    private List<String> deviceTypeList;

}
