/*
 * Plain Lombok data holder pairing a main and child MAC with an online value.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

@Data
public class IotChildInfoFeignVo
{
    private String mainMac;
    private String childMac;
    private Integer online;
}
