/*
 * Adds pageNo, pageSize and storeId to HikAppKeyReq; callSuper=true makes equals and hashCode also
 * consult the parent's.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CustomizationCameraListReq extends HikAppKeyReq {
    private Integer pageNo;
    private Integer pageSize;
    private String storeId;
}
