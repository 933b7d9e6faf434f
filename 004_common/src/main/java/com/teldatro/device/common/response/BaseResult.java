package com.teldatro.device.common.response;

import lombok.Data;

/**
 * Answer wrapper of the device service's feign calls.
 */
@Data
public class BaseResult<T> {

    private Boolean isError = false;

    private String message;

    private T data;

    private String requestId;
}
