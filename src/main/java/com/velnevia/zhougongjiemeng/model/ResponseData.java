package com.velnevia.zhougongjiemeng.model;

/**
 * The forum server's answer: success, a message when it refuses, and the data when it accepts.
 */
public class ResponseData<T> {
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
