package com.bx.live.model;

import com.yc.netlib.model.EncryptUrlModel;

import java.util.List;

/**
 * One live channel as the channel menus show it, built by ChannelListLoader from the live list.
 */
public class ChannelBean {

    public int channelId;
    public int classifyId;
    public String channelName;
    public String channelIcon;
    public String order;
    public List<EncryptUrlModel> playUrls;
    public int isrev;
    public boolean cr;
    public boolean favorite;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public List<EncryptUrlModel> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<EncryptUrlModel> playUrls) {
        this.playUrls = playUrls;
    }

    public void setIsrev(int isrev) {
        this.isrev = isrev;
    }

    public boolean isCr() {
        return cr;
    }

    public void setCr(boolean cr) {
        this.cr = cr;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
