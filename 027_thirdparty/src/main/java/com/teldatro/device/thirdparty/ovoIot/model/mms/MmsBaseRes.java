/*
 * Generic reply: an errno string and a data payload of type T.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import lombok.Data;

@Data
public class MmsBaseRes<T> {
    private String errno;
    private T data;
}
