/*
 * Pairs one userGroupId with one deviceStatusId, with Lombok accessors.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

@Data
public class CheckGroupTrusteeshipPriFMo {
    private Integer userGroupId;
    private Integer deviceStatusId;
}
