/*
 * Display model built by HistoryActivity.toEntry from either a history row or a favourite. History
 * entries leave language and isdspwd null. sid is 0 when the source had none. audio has no setter
 * here and stays false unless the field is written directly.
 */
package com.calvemex.android.newhome.model;

/**
 * One tile of the history / favourites grid: the programme to play and how it shows.
 */
public class ItemEntryBean {
    public String name;
    public String logo;
    public int sid;
    public String language;
    public String isdspwd;
    public boolean audio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIsdspwd() {
        return isdspwd;
    }

    public void setIsdspwd(String isdspwd) {
        this.isdspwd = isdspwd;
    }

    public boolean isAudio() {
        return audio;
    }
}
