/*
 * An abstract base that makes every Ovo parameter subclass supply its play mode string.
 */
package com.teldatro.device.modules.integration.api.model.req;

/**
 * 自研设备各播放方式参数的基类；子类以 getVendorType() 说明播放方式。
 */
public abstract class VendorVideoOvoBaseParams extends VendorVideoParams {

    public abstract String getVendorType();
}
