package com.teldatro.module.shared.es7x;

/**
 * Stand-in for the maker's module library: an Elasticsearch document with its id.
 */
public interface Document<ID> {

    ID id();

    void id(ID id);

    /**
     * Told the index a read document came from.
     */
    default void docIndexName(String index) {
    }
}
