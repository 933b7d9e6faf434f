package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * 抓图
 */
@Data
public class HikCaptureRes {
    /**
     * 图片url
     */
    private String picUrl;
}
