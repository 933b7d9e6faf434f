/*
 * Names three vendors, each with the lower-case type string its services return.
 */
package com.teldatro.device.modules.integration.api.enums;

/**
 * 第三方厂商；type 是各厂商服务 getVendorType() 的值。
 */
public enum IntegrationEnum {
    Ovo("ovo"),
    Hik("hik"),
    ulucu("ulucu");

    /**
     * Matching goes by this string, not by name(), so Ovo maps to ovo.
     */
    private final String type;

    IntegrationEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
