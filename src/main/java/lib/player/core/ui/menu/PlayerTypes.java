/*
 * Returned by ActionItem.getMenuType to tell which menu an entry belongs to.
 */
package lib.player.core.ui.menu;

/** The kinds of entries in the player's menu. */
public enum PlayerTypes {
    MenuType_Anthology, MenuType_Subtitle, MenuType_AudioTrack, MenuType_Zoom, MenuType_Speed, MenuType_Line
}
