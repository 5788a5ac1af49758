/*
 * Read-only holder for the parsed login answer. It has getters only, and user_days is kept as
 * text, not as a number.
 */
package com.bx.live.model;

/**
 * The login answer: {"code":int,"message":String,"user_days":String}.
 */
public class MobileAuthModel {

    public int code;
    public String message;
    public String user_days;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_days() {
        return user_days;
    }
}
