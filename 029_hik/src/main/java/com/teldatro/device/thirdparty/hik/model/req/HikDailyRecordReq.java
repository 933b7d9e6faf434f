package com.teldatro.device.thirdparty.hik.model.req;

import jakarta.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 录像按天统计 请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HikDailyRecordReq extends HikAppKeyReq {

    /**
     * 设备序列号
     */
    @NotNull(message = "设备序列号不能为空")
    private String deviceSerial;

    /**
     * 通道号
     */
    @NotNull(message = "通道号不能为空")
    private Integer channelNo;

    /**
     * 开始时间
     */
    @NotNull(message = "开始时间不能为空")
    private Long startTime;

    /**
     * 结束时间
     */
    @NotNull(message = "结束时间不能为空")
    private Long endTime;
}
