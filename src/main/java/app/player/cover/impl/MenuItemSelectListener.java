/*
 * Fills the player's sub-menu when an entry in the top menu gains focus or is clicked, picking the
 * list from that entry's menu type. Both callbacks first show the sub-menu container. They then
 * load episodes, subtitles, audio tracks, zoom or speed options, or playback lines into the
 * sub-menu adapter. For lines, the list is loaded only when the playing episode is found among the
 * data source's episodes. The click path also activates the top-menu item.
 */
package app.player.cover.impl;

import android.util.Pair;
import android.view.View;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.calvemex.android.model.ItemDatas;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import lib.player.core.ui.menu.ActionItem;
import app.util.StringUtils;

import java.util.List;

public class MenuItemSelectListener extends SimpleOnItemListener {

    private final TvControllerCover cover;

    public MenuItemSelectListener(TvControllerCover cover) {
        this.cover = cover;
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // The container is made visible before the switch, so it also shows for a menu type that
        // no case handles, holding whatever the adapter had before.
        TvControllerCover.getSubMenuContainer(cover).setVisibility(View.VISIBLE);
        // The position indexes the top-menu adapter. The sub-menu adapter is the one refilled
        // below.
        ActionItem menuItem = (ActionItem) TvControllerCover.getMenuAdapter(cover).getItem(position);
        switch (menuItem.getMenuType()) {
            case MenuType_Anthology:
                // The episode list comes straight from the data source, and the highlight pairs
                // the top-menu position with the playing title.
                TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getDataSource(cover).getCliListList());
                TvControllerCover.getSubMenuAdapter(cover).setAnthologySelected(new Pair<>(position, TvControllerCover.getDataSource(cover).getPlayingPos()));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Subtitle:
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.loadSubtitles(TvControllerCover.getSelectedSubtitle(cover), TvControllerCover.getDataSource(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_AudioTrack:
                // The tracks replace the data, so an empty list shows no entries. The notify still
                // runs, so a null list redraws whatever was shown before.
                if (TvControllerCover.getAudioTracks(cover) != null) {
                    TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getAudioTracks(cover));
                }
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Zoom:
                // Zoom and speed lists are rebuilt on every focus change from the cover's selected
                // value, not kept between uses.
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.createZoomList(TvControllerCover.getSelectedZoom(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Speed:
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.createSpeedList(TvControllerCover.getSelectedSpeed(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Line:
                String playingPos = TvControllerCover.getDataSource(cover).getPlayingPos();
                List<ContentInfo.CliList> cliList = TvControllerCover.getDataSource(cover).getCliListList();
                // Without a playing title or any episodes, the line case changes nothing, and the
                // sub-menu keeps the list it had before.
                if (!StringUtils.isEmpty(playingPos) && cliList != null && !cliList.isEmpty()) {
                    ContentInfo.CliList currentCliList = null;
                    // The first episode whose title equals the playing title is taken. It is used
                    // only to confirm that the playing episode exists.
                    for (ContentInfo.CliList cliList1 : cliList) {
                        if (cliList1.getTitle().equals(playingPos)) {
                            currentCliList = cliList1;
                            break;
                        }
                    }
                    if (currentCliList != null) {
                        int playClarity = TvControllerCover.getDataSource(cover).getPlayClarity();
                        ContentInfo.OtherUrl otherUrl = null;
                        // playClarity indexes the line list and is used only when it is in range.
                        // With two lines, a clarity of 2 leaves otherUrl null, and no line is
                        // marked.
                        if (TvControllerCover.getLineList(cover) != null && !TvControllerCover.getLineList(cover).isEmpty() && TvControllerCover.getLineList(cover).size() - 1 >= playClarity) {
                            otherUrl = TvControllerCover.getLineList(cover).get(playClarity);
                        }
                        if (otherUrl != null) {
                            int len = TvControllerCover.getLineList(cover).size();
                            // The mark goes to the first line whose title matches, which can
                            // differ from playClarity. With titles A, B, A and a clarity of 2, the
                            // pair (0, A) is set.
                            for (int i = 0; i < len; i++) {
                                String title = TvControllerCover.getLineList(cover).get(i).getTitle();
                                if (!StringUtils.isEmpty(title) && title.equals(otherUrl.getTitle())) {
                                    final Pair<Integer, String> pair = new Pair<>(i, title);
                                    TvControllerCover.getSubMenuAdapter(cover).setLineSelected(pair);
                                    break;
                                }
                            }
                        }

                        // The line list replaces the sub-menu data only when it has entries, so an
                        // empty list leaves the earlier entries showing. The mark set above is
                        // drawn by this same notify.
                        if (TvControllerCover.getLineList(cover) != null && !TvControllerCover.getLineList(cover).isEmpty()) {
                            TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getLineList(cover));
                            TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        TvControllerCover.getSubMenuContainer(cover).setVisibility(View.VISIBLE);
        TvControllerCover.getMenuRecyclerView(cover).setItemActivated(position);
        ActionItem menuItem = (ActionItem) TvControllerCover.getMenuAdapter(cover).getItem(position);
        switch (menuItem.getMenuType()) {
            case MenuType_Anthology:
                TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getDataSource(cover).getCliListList());
                TvControllerCover.getSubMenuAdapter(cover).setAnthologySelected(new Pair<>(position, TvControllerCover.getDataSource(cover).getPlayingPos()));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Subtitle:
                // Unlike the focus path, a click passes the cover's current subtitle, and the zoom
                // and speed cases below pass the current values too, so the list is marked with
                // what is in effect now.
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.loadSubtitles(TvControllerCover.getCurrentSubtitle(cover), TvControllerCover.getDataSource(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_AudioTrack:
                if (TvControllerCover.getAudioTracks(cover) != null) {
                    TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getAudioTracks(cover));
                }
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Zoom:
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.createZoomList(TvControllerCover.getCurrentZoom(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Speed:
                TvControllerCover.getSubMenuAdapter(cover).setDatas(ItemDatas.createSpeedList(TvControllerCover.getCurrentSpeed(cover)));
                TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                break;
            case MenuType_Line:
                String playingPos = TvControllerCover.getDataSource(cover).getPlayingPos();
                List<ContentInfo.CliList> cliList = TvControllerCover.getDataSource(cover).getCliListList();
                // The line case follows the focus path's logic step by step, so a change to one
                // should be made in both.
                if (!StringUtils.isEmpty(playingPos) && cliList != null && !cliList.isEmpty()) {
                    ContentInfo.CliList currentCliList = null;
                    for (ContentInfo.CliList cliList1 : cliList) {
                        if (cliList1.getTitle().equals(playingPos)) {
                            currentCliList = cliList1;
                            break;
                        }
                    }
                    if (currentCliList != null) {
                        int playClarity = TvControllerCover.getDataSource(cover).getPlayClarity();
                        ContentInfo.OtherUrl otherUrl = null;
                        if (TvControllerCover.getLineList(cover) != null && !TvControllerCover.getLineList(cover).isEmpty() && TvControllerCover.getLineList(cover).size() - 1 >= playClarity) {
                            otherUrl = TvControllerCover.getLineList(cover).get(playClarity);
                        }
                        if (otherUrl != null) {
                            int len = TvControllerCover.getLineList(cover).size();
                            for (int i = 0; i < len; i++) {
                                String title = TvControllerCover.getLineList(cover).get(i).getTitle();
                                // Empty titles never match, so a line with an empty title is not
                                // marked, even when it sits at playClarity.
                                if (!StringUtils.isEmpty(title) && title.equals(otherUrl.getTitle())) {
                                    final Pair<Integer, String> pair = new Pair<>(i, title);
                                    TvControllerCover.getSubMenuAdapter(cover).setLineSelected(pair);
                                    break;
                                }
                            }
                        }

                        if (TvControllerCover.getLineList(cover) != null && !TvControllerCover.getLineList(cover).isEmpty()) {
                            TvControllerCover.getSubMenuAdapter(cover).setDatas(TvControllerCover.getLineList(cover));
                            TvControllerCover.getSubMenuAdapter(cover).notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
}
