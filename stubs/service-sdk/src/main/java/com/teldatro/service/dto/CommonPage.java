package com.teldatro.service.dto;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the picture service SDK: a page of results.
 */
@Data
public class CommonPage<T> {
    private Long pageNum;
    private Long pageSize;
    private Long total;
    private List<T> list;
}
