/*
 * Gives every player menu entry a default of no title, no action, no type, no icon and resource 0;
 * subclasses override only what their kind needs, and entries are Serializable.
 */
package lib.player.core.ui.menu;

import java.io.Serializable;

/**
 * An entry of the player's lists and menus (episode groups, episodes, menu rows, lines, speeds,
 * zooms, subtitles, audio tracks). Each kind answers with its own title, action and type.
 */
public class ActionItem implements Serializable {

    public String getTitle() {
        return null;
    }

    public Object getAction() {
        return null;
    }

    public PlayerTypes getMenuType() {
        return null;
    }

    public boolean isWithIcon() {
        return false;
    }

    public int getResId() {
        return 0;
    }
}
