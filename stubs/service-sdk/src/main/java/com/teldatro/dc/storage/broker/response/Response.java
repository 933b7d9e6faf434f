package com.teldatro.dc.storage.broker.response;

/**
 * Stand-in for the storage service SDK: the broker's answer (error flag, message, data).
 */
public class Response<T> {

    private boolean isError;
    private String message;
    private T data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
