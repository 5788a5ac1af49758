/*
 * Two-level holder for the upgrade answer. Read getCode() first, then getData().isIsupdate() to
 * decide, and getData().getUrl() for the address.
 */
package com.bx.live.model;

/**
 * The upgrade answer: {"code":0,"data":{"isupdate":bool,"url":String}}.
 */
public class Model_Upgrade {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean isupdate;
        public String url;

        public boolean isIsupdate() {
            return isupdate;
        }

        public String getUrl() {
            return url;
        }
    }
}
