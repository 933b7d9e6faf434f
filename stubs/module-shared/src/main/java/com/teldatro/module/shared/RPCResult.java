package com.teldatro.module.shared;

/**
 * Stand-in for the maker's module library: the outcome of a remote operation.
 */
public interface RPCResult {

    boolean success();

    String message();
}
