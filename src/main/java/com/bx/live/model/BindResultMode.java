package com.bx.live.model;

/**
 * The bind answer: {"code":int,"days":int,"message":String}.
 */
public class BindResultMode {

    public int code;
    public int days;
    public String message;

    public int getCode() {
        return code;
    }

    public int getDays() {
        return days;
    }

    public String getMessage() {
        return message;
    }
}
