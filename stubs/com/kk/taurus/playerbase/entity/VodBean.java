/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase): the Gson model of a VOD list answer
 * ({"code":0,"data":[...]}) and of the recommendations in a detail. Written from its callers.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

public class VodBean implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String iconUrl;
        private int quality;
        private String grade;
        private String ismultitrack;
        private String subtitleids;
        private String updatestatus;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getIconUrl() { return iconUrl; }
        public int getQuality() { return quality; }
        public String getGrade() { return grade; }
        public String getIsmultitrack() { return ismultitrack; }
        public String getSubtitleids() { return subtitleids; }
        public String getUpdatestatus() { return updatestatus; }
    }
}
