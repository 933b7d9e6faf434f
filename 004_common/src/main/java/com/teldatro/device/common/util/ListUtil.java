package com.teldatro.device.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list held in memory.
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * Page pageNum (1 for the first) of pageSize items, as a new list; past the end it is empty.
     */
    public static <T> List<T> subList(List<T> list, Integer pageNum, Integer pageSize) {
        int from = (pageNum - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }
}
