/*
 * Pair of boxed counts, deviceNum and videoNum, left null until set.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class GroupDeviceNumFeignVo {
    private Integer deviceNum;
    private Integer videoNum;
}
