package com.teldatro.module.shared;

import lombok.Data;

/**
 * Stand-in for the maker's module library: the paging part of a query, pages counted from 1.
 */
@Data
public class SearchModel {
    private long pageNumber = 1;
    private int pageSize = 20;
}
