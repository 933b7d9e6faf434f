package com.teldatro.kernel.shared;

/**
 * Stand-in for the maker's kernel library: marks the project's data models.
 */
public interface Model {
}
