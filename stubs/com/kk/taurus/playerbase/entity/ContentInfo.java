/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase): the Gson model of the VOD detail
 * answer ({"code":0,"data":{...,"list":[...],"recommend":[...],"subtitle":[...]}}). Written from
 * its callers. An episode (CliList) and a line (OtherUrl) are also menu items.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;

public class ContentInfo implements Serializable {

    private int code;
    private Data data;

    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data implements Serializable {
        private int videoid;
        private int ishttp;
        private String showname;
        private String year;
        private String regisseur;
        private String protagonist;
        private String drama;
        private String logo;
        private List<CliList> list;
        private List<VodBean.DataBean> recommend;
        private List<SubTitle> subtitle;

        public int getVideoid() { return videoid; }
        public void setVideoid(int videoid) { this.videoid = videoid; }
        public int getIshttp() { return ishttp; }
        public String getShowname() { return showname; }
        public String getYear() { return year; }
        public String getRegisseur() { return regisseur; }
        public String getProtagonist() { return protagonist; }
        public String getDrama() { return drama; }
        public String getLogo() { return logo; }
        public List<CliList> getList() { return list; }
        public List<VodBean.DataBean> getRecommend() { return recommend; }
        public List<SubTitle> getSubtitle() { return subtitle; }
    }

    /** One episode: its title, play URLs, web seed, trackers and subtitle info. */
    public static class CliList extends ActionItem {
        private String title;
        private String name;
        private String url;
        private String dlurl;
        private String httpsource;
        private String tracker;
        private String publishid;
        private String otherurl;

        @Override
        public String getTitle() { return title; }
        @Override
        public Object getAction() { return url; }
        @Override
        public PlayerTypes getMenuType() { return PlayerTypes.MenuType_Anthology; }
        public String getName() { return name; }
        public String getUrl() { return url; }
        public String getDlurl() { return dlurl; }
        public String getHttpsource() { return httpsource; }
        public void setHttpsource(String httpsource) { this.httpsource = httpsource; }
        public String getTracker() { return tracker; }
        public String getPublishid() { return publishid; }
        public String getOtherurl() { return otherurl; }
    }

    /** An alternative line; its action tells whether it can be chosen. */
    public static class OtherUrl extends ActionItem {
        private String title;
        private boolean enable = true;

        @Override
        public String getTitle() { return title; }
        @Override
        public Object getAction() { return enable; }
        @Override
        public PlayerTypes getMenuType() { return PlayerTypes.MenuType_Line; }
    }

    public static class SubTitle implements Serializable {
        private String name;
        private String url;

        public String getName() { return name; }
        public String getUrl() { return url; }
    }
}
