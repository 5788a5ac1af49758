/*
 * Mutable history row. sid is text that HistoryActivity parses to an int for the tile and also
 * uses as the key to remove the row. playIndex is the episode title as text, and playPos the
 * position in ms where playback stopped.
 */
package com.ev.player.model;

/**
 * One watch-history entry: the programme (sid, name, logo) and where it was left (episode title and
 * position in ms).
 */
public class Model_history {
    public String sid;
    public String name;
    public String logo;
    public String playIndex;
    public int playPos;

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

    public String getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(String playIndex) {
        this.playIndex = playIndex;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }
}
