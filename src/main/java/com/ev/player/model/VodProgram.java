/*
 * Serializable so it can travel as an Intent extra to the player. id has a getter but no setter,
 * so only code writing the public field, such as the store, sets it; otherwise it stays 0. The
 * four-argument constructor leaves language and isdspwd null. programId has no accessor and is
 * read through the public field.
 */
package com.ev.player.model;

import java.io.Serializable;

/**
 * A programme to play (the player's "intent_param1"), also the favourites entry of CollectionStore,
 * which sets id to the entry's row id.
 */
public class VodProgram implements Serializable {
    /**
     * Row id in the favourites store, used by HistoryActivity to remove the entry. It is 0 for a
     * programme that was never stored.
     */
    public int id;
    public String sid;
    public String name;
    public String logo;
    public String programId;
    public String language;
    public String isdspwd;

    public VodProgram() {
    }

    public VodProgram(String sid, String name, String logo, String programId) {
        this.sid = sid;
        this.name = name;
        this.logo = logo;
        this.programId = programId;
    }

    public int getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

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
}
