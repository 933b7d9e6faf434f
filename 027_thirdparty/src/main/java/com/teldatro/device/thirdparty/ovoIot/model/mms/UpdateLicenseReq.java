/*
 * Update request: id, groupId, name, remarks, Long maxchns and flow, limit_flow_rate, an
 * expiretime string and an enabled flag.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import lombok.Data;

@Data
public class UpdateLicenseReq {
    private Integer id;
    private Integer groupId;
    private String name;
    private String remarks;
    private Long maxchns;
    private Long flow;
    private Integer limit_flow_rate;
    private String expiretime;
    private Boolean enabled;
}
