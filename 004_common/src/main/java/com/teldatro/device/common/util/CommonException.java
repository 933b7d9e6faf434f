package com.teldatro.device.common.util;

import com.teldatro.device.common.response.ExceptionEnum;

/**
 * Unchecked failure raised with one of the ExceptionEnum kinds; its message is the enum's message
 * unless the caller gives its own.
 */
public class CommonException extends RuntimeException {

    public CommonException(ExceptionEnum exceptionEnum) {
        this(exceptionEnum, exceptionEnum.getMessage());
    }

    public CommonException(ExceptionEnum exceptionEnum, String message) {
        super(message);
    }
}
