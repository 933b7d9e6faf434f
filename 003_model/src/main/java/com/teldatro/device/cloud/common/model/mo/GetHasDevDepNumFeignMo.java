/*
 * Request data holding one group id and a list of department ids, both marked non-null.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

import lombok.Data;
import org.jetbrains.annotations.NotNull;

/**
 * 获取部门下设备数据
 *
 */
@Data
public class GetHasDevDepNumFeignMo {

    @NotNull
    private Integer groupId;

    @NotNull
    private List<Integer> depIdList;


}
