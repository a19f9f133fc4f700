/*
 * A generic reply wrapper whose payload type T is chosen for each endpoint.
 */
package com.renneno.knight.entity;

/**
 * Reply of the handle-order endpoints: a result flag, a message and the payload under data.
 */
public class BaseBean<T> {

    private String result;
    private String msg;
    private T data;

    /**
     * Success only when result is exactly "pass"; null or a value in different case counts as
     * failure.
     */
    public boolean isSuccess() {
        return "pass".equals(result);
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
