package com.teldatro.kernel.shared.kv;

/**
 * Stand-in for the maker's kernel library: the shared cache a per-message context carries
 * ({@link com.teldatro.kernel.shared.stream.Stream.MsgPerContextImpl}). No project file calls a
 * member of it.
 */
public interface CacheService {
}
