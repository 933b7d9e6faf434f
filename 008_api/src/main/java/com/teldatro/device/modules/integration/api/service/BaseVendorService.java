package com.teldatro.device.modules.integration.api.service;

/**
 * 第三方厂商服务；VendorServiceManager 以 getVendorType() 为键登记各实现。
 */
public interface BaseVendorService {

    /**
     * Implementations for a vendor return IntegrationEnum's type; one that names no vendor is
     * keyed by its class name, so it never answers a vendor lookup.
     */
    default String getVendorType() {
        return getClass().getName();
    }
}
