/*
 * Outcome of an RPC operation: a success flag and a message.
 */
package com.teldatro.device.shared.rpc;

/**
 * rpc 操作后的结果
 */
@Deprecated
public interface RPCResult extends com.teldatro.module.shared.RPCResult {

    boolean success();

    String message();

}
