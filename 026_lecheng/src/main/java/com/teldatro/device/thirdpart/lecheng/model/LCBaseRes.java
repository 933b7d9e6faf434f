/*
 * Outer wrapper whose single result field holds an LCRes of type T.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class LCBaseRes<T> {
    private LCRes<T> result;
}
