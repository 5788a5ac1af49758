/*
 * Speed menu row. getAction returns the Float rate as an Object, so readers must cast it back.
 * getMenuType is fixed, so every SpeedBean lands in the speed menu.
 */
package com.ev.player.model;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;

/**
 * A play speed of the speed menu: its label and the rate (the action, a Float).
 */
public class SpeedBean extends ActionItem {
    public String title;
    public Float speed;

    public SpeedBean(String title, Float speed) {
        this.title = title;
        this.speed = speed;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Object getAction() {
        return speed;
    }

    @Override
    public PlayerTypes getMenuType() {
        return PlayerTypes.MenuType_Speed;
    }
}
