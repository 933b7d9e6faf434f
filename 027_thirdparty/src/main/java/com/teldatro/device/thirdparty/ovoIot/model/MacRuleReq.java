/*
 * A request that pairs a device MAC with a rule group id.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class MacRuleReq {

    /** nuvr mac*/
    private String mac;
    /** 规则组id */
    private Integer groupID;
}
