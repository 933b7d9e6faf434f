/*
 * Id and name pair; Lombok @Data gives accessors, equals and hashCode.
 */
package com.teldatro.device.modules.manage.tokenflow;

import lombok.Data;

/**
 * 流量组关联的门店或组织
 */
@Data
public class OrgInfo {
    private Integer orgId;

    private String name;
}
