/*
 * Department to-do event that carries only its deptId.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * 部门待办消息事件
 */
@Data
public class DeptTodoEventVo {

    private Integer deptId;
}
