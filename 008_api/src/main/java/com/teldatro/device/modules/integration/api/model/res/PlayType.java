/*
 * Gives each play vendor a fixed integer code, which getCode returns as a boxed Integer.
 */
package com.teldatro.device.modules.integration.api.model.res;

public enum PlayType {

    ovo(1),

    imou(2),

    ezviz(3),

    hik(4),

    ulucu(5);

    private final int code;

    PlayType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
