/*
 * An Integer code, a msg string and a data payload of type T.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

@Data
public class HikBaseRes<T> {
    private Integer code;
    private String msg;
    private T data;
}
