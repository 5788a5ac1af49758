package com.bx.live.model;

/**
 * A plain answer: {"code":int,"message":String}.
 */
public class ApiCommonModel {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
