/*
 * A menu entry for one audio track: the menu shows its title, and choosing it yields the track id
 * as the action, under the audio-track menu type.
 */
package app.playerkit.menu;

import lib.player.core.ui.menu.ActionItem;
import lib.player.core.ui.menu.PlayerTypes;

/** An audio track of the playing media: its title and the player's track id. */
public class AudioTrack extends ActionItem {
    public final String title;
    public final Integer id;

    public AudioTrack(String title, Integer id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Object getAction() {
        return id;
    }

    @Override
    public PlayerTypes getMenuType() {
        return PlayerTypes.MenuType_AudioTrack;
    }
}
