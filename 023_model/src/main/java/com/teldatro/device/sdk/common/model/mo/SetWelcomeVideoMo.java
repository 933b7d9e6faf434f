/*
 * Welcome video for a depId, given by its url and name.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 设置欢迎视频
 */
@Data
public class SetWelcomeVideoMo {

    private Integer depId;

    private String url;

    private String name;
}
