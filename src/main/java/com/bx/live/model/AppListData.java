package com.bx.live.model;

import java.util.List;

/**
 * The decrypted live list: {"code":0,"data":[HomeDataBean]}.
 */
public class AppListData {

    public int code;
    public List<HomeDataBean> data;

    public int getCode() {
        return code;
    }

    public List<HomeDataBean> getData() {
        return data;
    }
}
