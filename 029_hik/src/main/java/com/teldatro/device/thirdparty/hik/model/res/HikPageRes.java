/*
 * An Integer total and a rows list of type T for one page.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import java.util.List;

import lombok.Data;

@Data
public class HikPageRes<T> {
    private Integer total;
    private List<T> rows;
}
