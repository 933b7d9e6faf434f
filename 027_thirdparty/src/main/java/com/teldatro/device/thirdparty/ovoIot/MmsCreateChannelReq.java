/*
 * Holds one datasource string; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.teldatro.device.thirdparty.ovoIot;

import lombok.Data;

@Data
public class MmsCreateChannelReq {

    private String datasource;

}
