/*
 * Per-department tally of devices by type, with each count paired with the time the latest device
 * of that type was added. Lombok @Data generates getters, setters, equals, hashCode and toString
 * over all the fields; the class is not Serializable.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * No field has a default, so any count or time left unset stays null rather than zero.
 */
@Data
public class DepDeviceTypeCreateTimeVo {
    // 设备所属部门id
    private Integer depId;
    // 向日葵数量
    private Integer xdNum;
    // 向日葵最新数量添加时间
    private LocalDateTime xdCreateTime;
    // 云盒数量
    private Integer pfNum;
    // 云盒最新数量添加时间
    private LocalDateTime pfCreateTime;
    // 热点数量
    private Integer hotSpotNum;
    // 热点最新数量添加时间
    private LocalDateTime hotSpotCreateTime;
    // 精准云盒数量
    private Integer precisePfNum;
    // 精准云盒最新数量添加时间
    private LocalDateTime precisePfCreateTime;
    // 离线云盒数量
    private Integer outlinePfNum;
    // 离线云盒最新数量添加时间
    private LocalDateTime outlinePfCreateTime;
    // 萤石数量
    private Integer ysNum;
    // 萤石最新数量添加时间
    private LocalDateTime ysCreateTime;
    // 国标数量
    private Integer gbNum;
    // 国标最新数量添加时间
    private LocalDateTime gbCreateTime;
    // 设备数量
    private Integer cpNum;
    // 设备最新数量添加时间
    private LocalDateTime cpCreateTime;
    // 录屏数量
    private Integer lcNum;
    // 录屏最新数量添加时间
    private LocalDateTime lcCreateTime;

}
