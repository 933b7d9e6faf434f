package com.teldatro.module.shared;

import lombok.Data;

/**
 * Stand-in for the maker's module library: the answer wrapper of the services' HTTP calls.
 */
@Data
public class BaseResult<T> {

    /**
     * The fixed answer of a liveness probe.
     */
    public static final String _module_static_ = "ok";

    private Boolean isError = false;
    /**
     * "0" on success, "1" on error.
     */
    private String code = "0";
    private String message;
    private T data;

    public static <T> BaseResult<T> success(T data) {
        BaseResult<T> result = new BaseResult<>();
        result.setData(data);
        return result;
    }

    public static <T> BaseResult<T> error(String message) {
        BaseResult<T> result = new BaseResult<>();
        result.setIsError(true);
        result.setCode("1");
        result.setMessage(message);
        return result;
    }
}
