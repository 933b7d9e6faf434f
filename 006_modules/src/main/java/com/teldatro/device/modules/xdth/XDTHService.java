/*
 * Interface for pushing a department's to-do event out to a device.
 */
package com.teldatro.device.modules.xdth;

import com.teldatro.device.sdk.common.model.vo.DeptTodoEventVo;

public interface XDTHService {
    boolean pushTodoMsgEvent(DeptTodoEventVo deptTodoEventVo);
}
