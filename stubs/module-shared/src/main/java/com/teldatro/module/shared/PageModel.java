package com.teldatro.module.shared;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the maker's module library: one page of a result, with the page asked for and the
 * total count of matches.
 */
@Data
public class PageModel<T> {
    private long pageNumber;
    private long pageSize;
    private long total;
    private List<T> data;

    public static <T> PageModel<T> from(long pageNumber, long pageSize, long total, List<T> data) {
        PageModel<T> page = new PageModel<>();
        page.setPageNumber(pageNumber);
        page.setPageSize(pageSize);
        page.setTotal(total);
        page.setData(data);
        return page;
    }

    public static <T> PageModel<T> empty(long pageNumber, long pageSize, long total) {
        return from(pageNumber, pageSize, total, new ArrayList<>());
    }
}
