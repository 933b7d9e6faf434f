/*
 * Two third-party platform kinds, each tied to the fixed integer code that getType returns.
 */
package com.teldatro.device.modules.appkey.enums;

/**
 * 第三方平台类型，type 存于 keyType / thirdType 列。
 */
public enum AppkeyEnum {
    hik(1),
    ulucu(2);

    private final Integer type;

    AppkeyEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
