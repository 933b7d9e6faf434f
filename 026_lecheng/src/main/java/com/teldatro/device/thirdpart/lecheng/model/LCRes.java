/*
 * Code and msg strings plus a data payload of type T.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class LCRes<T> {
    private String code;
    private String msg;
    private T data;
}
