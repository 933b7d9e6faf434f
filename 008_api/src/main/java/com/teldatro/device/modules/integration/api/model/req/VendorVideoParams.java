package com.teldatro.device.modules.integration.api.model.req;

/**
 *  视频的不同厂商参数
 */
public class VendorVideoParams {

}
