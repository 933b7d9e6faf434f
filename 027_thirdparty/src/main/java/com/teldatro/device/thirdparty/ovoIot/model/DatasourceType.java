/*
 * Enum of video source address types; webrtc is the only value, and its string code comes back
 * from getCode.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

/**
 * 视频源地址类型
 */
public enum DatasourceType {
    /** 视频源地址类型: 实时 */
    webrtc("webrtc")
    ;

    /**
     * For webrtc this code matches the constant's name, so getCode() and name() give the same
     * text.
     */
    private final String code;

    public String getCode() {
        return code;
    }
    DatasourceType(String code) {
        this.code = code;
    }

}
