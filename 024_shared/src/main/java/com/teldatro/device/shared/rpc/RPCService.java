package com.teldatro.device.shared.rpc;

/**
 * 设备相关 rpc 实现的接口
 */
@Deprecated
public interface RPCService extends com.teldatro.module.shared.RPCResult {

}
