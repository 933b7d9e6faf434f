/*
 * A request holding a list of task id strings, with Lombok @Data generating its accessors, equals,
 * hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

import lombok.Data;

@Data
public class GetIotAppStatusReq {
    private List<String> taskIds;
}
