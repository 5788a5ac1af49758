/*
 * Wraps a screen ratio as a zoom-menu entry: the title and ratio given to the constructor come
 * back unchanged as the entry's title and action, and the menu type is always MenuType_Zoom.
 */
package com.ev.player.model;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;
import lib.player.core.ui.render.ScreenRatio;

/**
 * A picture shape of the zoom menu: its label and the ratio (the action).
 */
public class ZoomBean extends ActionItem {
    public String title;
    public ScreenRatio ratio;

    public ZoomBean(String title, ScreenRatio ratio) {
        this.title = title;
        this.ratio = ratio;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Object getAction() {
        return ratio;
    }

    @Override
    public PlayerTypes getMenuType() {
        return PlayerTypes.MenuType_Zoom;
    }
}
