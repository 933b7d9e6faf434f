/*
 * Field bag for shelf standard info; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

@Data
public class SetShelfStandardInfoFeignMo {

    private String customCallbackUrl;

    private Boolean rephotograph;

    private String vertices;

    private String standardInfo;

    private Integer deviceId;

    private Integer userId;

    private String snapUploadUrl;

    private String snowUrl;
}
