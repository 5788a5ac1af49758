/*
 * Wraps one titled range of episodes as a menu action item; getAction hands back the episode list
 * itself, so the menu caller receives the range directly.
 */
package com.calvemex.android.model;

import com.kk.taurus.playerbase.entity.ContentInfo;

import lib.player.core.ui.menu.ActionItem;

import java.util.List;

public class EpisodesBean extends ActionItem {
    public String title;
    public List<ContentInfo.CliList> list;

    public EpisodesBean(String title, List<ContentInfo.CliList> list){
        this.title = title;
        this.list = list;
    }

    @Override
    public Object getAction() {
        return list;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
