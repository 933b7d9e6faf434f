/*
 * A reply entry giving a rule group's id and its name.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class RuleGroupRes {
    /** 规则组id */
    private Integer groupID;
    /** 规则组名称 */
    private String groupName;
}
