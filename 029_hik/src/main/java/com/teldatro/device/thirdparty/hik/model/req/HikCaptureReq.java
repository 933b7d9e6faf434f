package com.teldatro.device.thirdparty.hik.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 通道抓图 请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HikCaptureReq extends HikAppKeyReq {

    /**
     * 设备序列号
     */
    private String deviceSerial;

    /**
     * 通道编码
     */
    private Integer channelNo;

    /**
     * 图片质量
     */
    private Integer quality;

}
