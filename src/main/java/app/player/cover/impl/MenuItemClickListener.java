/*
 * Handles clicks in the player's sub-menu list and applies the chosen option to the
 * TvControllerCover. The clicked item is read from the sub-menu adapter, and a click on the entry
 * already marked selected does nothing. Episode, subtitle and line choices change the cover's
 * state directly, while audio track, zoom and speed are sent as request bundles through the cover.
 * Each handled case refreshes the adapter so the new mark is drawn. Episode and line changes
 * restart playback through the play callback with the updated data source.
 */
package app.player.cover.impl;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.calvemex.android.model.ItemDatas;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.playerkit.menu.AudioTrack;
import lib.player.core.ui.menu.ActionItem;
import app.util.StringUtils;

import java.io.Serializable;

public class MenuItemClickListener extends SimpleOnItemListener {

    private final TvControllerCover cover;

    public MenuItemClickListener(TvControllerCover cover) {
        this.cover = cover;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // The position indexes the sub-menu adapter, not the top menu. The item's action holds a
        // different type for each menu type, and each case below casts it accordingly.
        ActionItem menuItem = (ActionItem) TvControllerCover.getSubMenuAdapter(cover).getItem(position);
        final Pair<Integer, String> itemValue = new Pair<>(position, menuItem.getTitle());
        // The selection check uses the (position, title) pair, so clicking the entry that is
        // already selected has no effect.
        if (TvControllerCover.getSubMenuAdapter(cover).isSelected(itemValue)) {
            return;
        }
        switch (menuItem.getMenuType()) {
            case MenuType_Anthology: {
                // Without a play callback, an episode click changes nothing at all, not even the
                // selection.
                if (TvControllerCover.getPlayCallback(cover) != null) {
                    // Subtitle text is cleared and the subtitle path emptied before the new
                    // episode starts, so subtitles from the old episode do not carry over.
                    TvControllerCover.getSubtitleView(cover).clearTxt();
                    TvControllerCover.getSubMenuAdapter(cover).setSubtitleSelected(itemValue);
                    TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();

                    TvControllerCover.getSubtitleView(cover).setSubtitlePath("", false);
                    TvControllerCover.getDataSource(cover).setPlayingPos(menuItem.getTitle());
                    TvControllerCover.getSubMenuAdapter(cover).setAnthologySelected(new Pair<>(position, menuItem.getTitle()));
                    TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                    // onPlay receives the data source after its playing position has been set, so
                    // playback starts with the clicked episode.
                    TvControllerCover.getPlayCallback(cover).onPlay(TvControllerCover.getDataSource(cover));

                    // The top menu is rebuilt from the updated data source. The last flag is true
                    // when no menu option is set.
                    TvControllerCover.getMenuAdapter(cover).setDatas(ItemDatas.buildMenus(TvControllerCover.getMenuContext(cover), TvControllerCover.getDataSource(cover), TvControllerCover.getMenuOption(cover) == null));
                    TvControllerCover.getMenuAdapter(cover).notifyDataSetChanged();
                }
                break;
            }
            case MenuType_Subtitle: {
                // An empty action leaves the subtitle state and the selection as they were.
                if (StringUtils.isEmpty((String) menuItem.getAction())) {
                    break;
                }
                // The action "setting" opens the subtitle settings view and gives it focus, and
                // "off" clears the subtitles. Strings that reach the last branch are loaded as a
                // subtitle path.
                if ("setting".endsWith((String) menuItem.getAction())) {
                    TvControllerCover.getSubMenuAdapter(cover).setSubtitleSelected(itemValue);
                    TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                    TvControllerCover.getSubtitleSettingView(cover).setVisibility(View.VISIBLE);
                    TvControllerCover.getSubtitleSettingView(cover).requestFocus();
                } else if ("off".endsWith((String) menuItem.getAction())) {
                    //字幕：关
                    TvControllerCover.getSubtitleView(cover).clearTxt();
                    TvControllerCover.getSubMenuAdapter(cover).setSubtitleSelected(itemValue);
                    TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                    TvControllerCover.getSubtitleView(cover).setSubtitlePath("", false);
                } else {
                    //设置字幕
                    TvControllerCover.getSubtitleView(cover).clearTxt();
                    TvControllerCover.getSubMenuAdapter(cover).setSubtitleSelected(itemValue);
                    TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                    TvControllerCover.getSubtitleView(cover).setSubtitlePath((String) menuItem.getAction(), false);
                }


                break;
            }

            case MenuType_AudioTrack: {
                Bundle bundle = new Bundle();
                // Here the action must be an Integer. It is paired with the item title as an
                // AudioTrack for the cover's audio-track request.
                bundle.putSerializable("serializable_data", new AudioTrack(menuItem.getTitle(), (Integer) menuItem.getAction()));
                cover.requestAudioTrack(bundle);
                // The selection is marked right after the request is sent, without waiting for any
                // result.
                TvControllerCover.getSubMenuAdapter(cover).setAudioTrackSelected(new Pair<>(position, menuItem.getTitle()));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            }

            case MenuType_Zoom: {
                Bundle bundle = new Bundle();
                // For zoom, the action object itself is sent, so it must be Serializable or the
                // cast throws.
                bundle.putSerializable("serializable_data", (Serializable) menuItem.getAction());
                cover.requestZoom(bundle);
                TvControllerCover.getSubMenuAdapter(cover).setZoomSelected(new Pair<>(position, menuItem.getTitle()));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            }
            case MenuType_Speed: {
                Bundle bundle = new Bundle();
                // For speed, the action must be a Float, and it is unboxed into a plain float
                // extra.
                bundle.putFloat("float_data", (Float) menuItem.getAction());
                cover.requestSpeed(bundle);
                TvControllerCover.getSubMenuAdapter(cover).setSpeedSelected(new Pair<>(position, menuItem.getTitle()));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            }
            case MenuType_Line: {
                // The action is a Boolean flag. When it is false, clicking the line entry does
                // nothing.
                boolean isClick = (boolean) menuItem.getAction();
                if (isClick) {
                    // The position must index the line list. With three lines, position 2 passes
                    // the check and position 3 is ignored.
                    if (TvControllerCover.getLineList(cover) != null && !TvControllerCover.getLineList(cover).isEmpty() && TvControllerCover.getLineList(cover).size() - 1 >= position) {
                        TvControllerCover.getSubMenuAdapter(cover).setLineSelected(new Pair<>(position, menuItem.getTitle()));
                        TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                        TvControllerCover.getDataSource(cover).setPlayClarity(position);
                        // Playback restarts on the chosen line from the player's current position,
                        // so switching lines keeps the viewer's place.
                        TvControllerCover.getDataSource(cover).setStartPos(cover.player.getCurrentPosition());
                        TvControllerCover.getPlayCallback(cover).onPlay(TvControllerCover.getDataSource(cover));
                    }


                }
                break;
            }
            default:
                break;
        }
    }
}
