/*
 * Subtitle menu row. getAction returns the url String as an Object, and getMenuType is fixed, so
 * every SubtitleBean lands in the subtitle menu whatever its url.
 */
package com.ev.player.model;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;

/**
 * A subtitle of the subtitle menu: its name and its address (the action; "off" turns subtitles off).
 */
public class SubtitleBean extends ActionItem {
    public String name;
    public String url;

    public SubtitleBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public Object getAction() {
        return url;
    }

    @Override
    public PlayerTypes getMenuType() {
        return PlayerTypes.MenuType_Subtitle;
    }
}
