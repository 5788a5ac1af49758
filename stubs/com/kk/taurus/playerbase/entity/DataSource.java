/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves: the
 * data source handed from the screen through the data provider to the player and the covers.
 * Written from its callers; Serializable because it travels in a Bundle.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DataSource implements Serializable {

    private String title;
    private String sid;
    private String data;
    private int startPos;
    private HashMap<String, String> extra;
    private String playingPos;
    private String streamId;
    private String json;
    private List<ContentInfo.CliList> cliListList;
    private long hDownloader;
    private String playType;
    private String publishid;
    private String otherUrl;
    private int playClarity;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    /** The URL the player opens. */
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getStartPos() { return startPos; }
    public void setStartPos(int startPos) { this.startPos = startPos; }
    /** Sent by the player as HTTP headers of the media request. */
    public HashMap<String, String> getExtra() { return extra; }
    public void setExtra(HashMap<String, String> extra) { this.extra = extra; }
    public String getPlayingPos() { return playingPos; }
    public void setPlayingPos(String playingPos) { this.playingPos = playingPos; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public void setJson(String json) { this.json = json; }
    public List<ContentInfo.CliList> getCliListList() { return cliListList; }
    public void setCliListList(List<ContentInfo.CliList> cliListList) { this.cliListList = cliListList; }
    public void sethDownloader(long hDownloader) { this.hDownloader = hDownloader; }
    public String getPlayType() { return playType; }
    public void setPlayType(String playType) { this.playType = playType; }
    public String getPublishid() { return publishid; }
    public void setPublishid(String publishid) { this.publishid = publishid; }
    public String getOtherUrl() { return otherUrl; }
    public void setOtherUrl(String otherUrl) { this.otherUrl = otherUrl; }
    public int getPlayClarity() { return playClarity; }
    public void setPlayClarity(int playClarity) { this.playClarity = playClarity; }
}
