package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取组下分组信息 请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HikGroupsActionsChildrenLisReq extends HikAppKeyReq {

    /**
     * 分组编号
     */
    private String parentNo;
}
