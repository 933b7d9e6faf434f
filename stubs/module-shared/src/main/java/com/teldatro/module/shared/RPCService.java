package com.teldatro.module.shared;

/**
 * Stand-in for the maker's module library: marks a facade over remote services.
 */
public interface RPCService {
}
