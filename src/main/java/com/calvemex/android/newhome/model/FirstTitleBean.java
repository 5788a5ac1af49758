/*
 * Holds a response with a status code, a message and a list of entries, each giving a name, an int
 * id, an icon string and an isclass value through getters.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class FirstTitleBean {

    public int code;
    public String msg;
    /**
     * getData returns this list itself, so it is null until it is set.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String name; //底播名字
        public int id; // 类型id
        public String icon; // 左侧指示icon
        public int isclass; //对应播放界面 isclass字段

        public int getIsclass() {
            return isclass;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
