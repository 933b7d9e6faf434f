/*
 * Lombok-generated data holder that groups dtype entries under one broad heading.
 */
package com.teldatro.device.modules.platform.model;

import java.util.List;

import lombok.Data;

@Data
public class VersionWriteMeta {

    private String broadHeading;

    private List<VersionWriteMetaDtype> dtypeList;

}
