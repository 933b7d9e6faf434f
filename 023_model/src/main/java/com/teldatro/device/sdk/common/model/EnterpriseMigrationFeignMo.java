/*
 * Lombok data holder pairing source and target enterprise ids with a user id.
 */
package com.teldatro.device.sdk.common.model;

import lombok.Data;

@Data
public class EnterpriseMigrationFeignMo {
    private Integer sourceEnterpriseId;
    private Integer targetEnterpriseId;
    private Integer userId;
}
