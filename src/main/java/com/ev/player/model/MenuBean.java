/*
 * Fixed menu row built once from its constructor arguments. isWithIcon answers true for every row,
 * so the menu always draws resId next to the title, and menuType tells the menu which list to
 * open.
 */
package com.ev.player.model;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;

/**
 * A row of the player's main menu: its icon, its title and the kind of list it opens.
 */
public class MenuBean extends ActionItem {
    public int resId;
    public String title;
    public PlayerTypes menuType;

    public MenuBean(int resId, String title, PlayerTypes menuType) {
        this.resId = resId;
        this.title = title;
        this.menuType = menuType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public PlayerTypes getMenuType() {
        return menuType;
    }

    @Override
    public boolean isWithIcon() {
        return true;
    }

    @Override
    public int getResId() {
        return resId;
    }
}
