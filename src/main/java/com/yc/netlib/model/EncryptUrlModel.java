/*
 * Holds one key and its play path as public fields; getPath returns the path exactly as given to
 * the constructor.
 */
package com.yc.netlib.model;

/**
 * One play address of a channel: a key of the list's url object and its value, the play URL.
 */
public class EncryptUrlModel {
    public String key;
    public String path;

    public EncryptUrlModel(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
