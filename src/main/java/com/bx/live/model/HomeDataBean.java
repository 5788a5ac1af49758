/*
 * Holds one category of the live list and its channels, filled from JSON into public fields. Each
 * HomeDataBean owns a list of nested ListBean channels, and every channel repeats its category's
 * classifyId. Only the category has setters. The channels are read-only through getters, but their
 * public fields can still be written directly.
 */
package com.bx.live.model;

import java.util.List;

/**
 * One category of the live list: {"classifyId","classify","icon","list":[ListBean]}.
 */
public class HomeDataBean {

    public int classifyId;
    public String classify;
    public String icon;
    /**
     * getList and setList hand over the list object itself, with no copy, so adding to or removing
     * from the returned list changes this category.
     */
    public List<ListBean> list;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One channel of the list: id is numeric text, url is the text of a JSON array of {key: playUrl}.
     */
    public static class ListBean {
        public String id;
        public int classifyId;
        public String dname;
        public String icon;
        public String order;
        /**
         * Stored as the raw JSON text. Whoever plays the channel must parse the array to reach the
         * play addresses.
         */
        public String url;
        public int isrev;

        public String getId() {
            return id;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getDname() {
            return dname;
        }

        public String getIcon() {
            return icon;
        }

        public String getOrder() {
            return order;
        }

        public String getUrl() {
            return url;
        }

        public int getIsrev() {
            return isrev;
        }
    }
}
