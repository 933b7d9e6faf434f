/*
 * Groups a device status id and a user id with a list of ChnIdAndAlgiNameReq entries; Lombok's
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.teldatro.device.cloud.common.model.mo;

import com.teldatro.device.signalling.model.request.ChnIdAndAlgiNameReq;
import lombok.Data;

import java.util.List;

@Data
public class DelAlgoConfigFeignMo {
    /**
     * deviceStatusId
     */
    private Integer deviceStatusId;
    /**
     * delAlgoList
     */
    private List<ChnIdAndAlgiNameReq> delAlgoList;
    /**
     * userId
     */
    private Integer userId;
}
