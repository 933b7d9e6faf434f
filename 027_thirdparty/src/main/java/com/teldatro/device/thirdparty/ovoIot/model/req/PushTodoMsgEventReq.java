/*
 * Carries only an Integer deptId, with @Data accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class PushTodoMsgEventReq {
    private Integer deptId;
}
