/*
 * Relays player requests and events for a video activity, and changes the activity's views for
 * three event codes. Requests reach the base listener only while PlayerUtils reports the activity
 * available, and events always reach it first. Code -104 can switch the video area between full
 * screen and a fixed inset box. It resizes the layout, swaps its background, switches the
 * key-event cover and the scroll view, and then brings key handling and the loading cover in line
 * with the new state. Code -111 stops the video view, and code -66001 records on the activity that
 * playback has started.
 */
package app.player;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.tordarel.utils.common.Debuger;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.player.utils.PlayerUtils;
import app.playerkit.assist.BaseEventListener;

public class PlayerEventListener extends BaseEventListener {

    /**
     * The activity whose views are read and changed through BaseVideoViewActivity's static
     * accessors. Every branch below goes through it.
     */
    private final BaseVideoViewActivity activity;

    public PlayerEventListener(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleRequest(BaseVideoView baseVideoView, Bundle bundle) {
        // While the activity is not available, requests are dropped rather than held back, so none
        // of them reach the base listener.
        if (PlayerUtils.isAvailable(activity)) {
            super.handleRequest(baseVideoView, bundle);
        }
    }

    @Override
    public void handleEvent(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
        // The base listener sees each event before the switch below acts on it, including codes
        // the switch ignores.
        super.handleEvent(baseVideoView, eventCode, bundle);
        switch (eventCode) {
            case -111:
                BaseVideoViewActivity.getVideoView(activity).stop();
                break;
            case -104:
                // Focus moves to the video view on every -104 event, whether or not the size is
                // switched below.
                BaseVideoViewActivity.getVideoView(activity).setFocusable(true);
                BaseVideoViewActivity.getVideoView(activity).requestFocus();
                // Only a null bundle switches the full-screen state. When a bundle is present,
                // only the focus change above and the loading-cover update at the end run.
                if (bundle == null) {
                    if (!BaseVideoViewActivity.isFullScreen(activity)) {
                        // The full-screen flag is set before the layout changes, so the
                        // isFullScreen reads at the end of this case already see the new state.
                        BaseVideoViewActivity.applyFullScreen(activity, true);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) BaseVideoViewActivity.getLayoutVideoView(activity).getLayoutParams();
                        int screenWidth = PlayerUtils.getScreenWidth(activity.getBaseContext());
                        layoutParams.width = screenWidth;
                        int screenHeight = PlayerUtils.getScreenHeight(activity.getBaseContext());
                        // The taller of the two measured heights is used. For example, a display
                        // height of 1080 against a screen height of 1016 gives 1080.
                        int displayHeight = PlayerUtils.getDisplayHeight(activity);
                        if (displayHeight > screenHeight) {
                            layoutParams.height = displayHeight;
                        } else {
                            layoutParams.height = screenHeight;
                        }
                        // All four margins are cleared, so the video fills the screen from its
                        // top-left corner.
                        layoutParams.leftMargin = 0;
                        layoutParams.bottomMargin = 0;
                        layoutParams.rightMargin = 0;
                        layoutParams.topMargin = 0;
                        BaseVideoViewActivity.getLayoutVideoView(activity).setLayoutParams(layoutParams);
                        BaseVideoViewActivity.getLayoutVideoView(activity).setBackground(activity.getResources().getDrawable(R.drawable.bg_player_normal));

                        Debuger.printfError("layoutVideoView", BaseVideoViewActivity.getVideoView(activity).getRender().getRenderView().getLayoutParams().width + "-----"
                                + BaseVideoViewActivity.getVideoView(activity).getRender().getRenderView().getLayoutParams().height);
                        BaseVideoViewActivity.getKeyEventCover(activity).enterFullScreen();
                        // Scrolling is turned off while in full screen and turned back on when
                        // full screen is left.
                        BaseVideoViewActivity.getNestedScrollView(activity).setScrollingEnabled(false);
                    } else {
                        BaseVideoViewActivity.applyFullScreen(activity, false);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) BaseVideoViewActivity.getLayoutVideoView(activity).getLayoutParams();
                        // The inset box is given in dp and converted to pixels by dip2px: 480 by
                        // 360, offset 58 from the left and 62 from the top. The right and bottom
                        // margins keep whatever values they already had.
                        layoutParams.width = PlayerUtils.dip2px(activity.getBaseContext(), 480);
                        layoutParams.height = PlayerUtils.dip2px(activity.getBaseContext(), 360);
                        layoutParams.leftMargin = PlayerUtils.dip2px(activity.getBaseContext(), 58);
                        layoutParams.topMargin = PlayerUtils.dip2px(activity.getBaseContext(), 62);
                        BaseVideoViewActivity.getLayoutVideoView(activity).setLayoutParams(layoutParams);
                        Debuger.printfError("layoutVideoView", BaseVideoViewActivity.getVideoView(activity).getRender().getRenderView().getLayoutParams().width + "-----"
                                + BaseVideoViewActivity.getVideoView(activity).getRender().getRenderView().getLayoutParams().height);
                        BaseVideoViewActivity.getLayoutVideoView(activity).setBackground(activity.getResources().getDrawable(R.drawable.player_bg_selected));
                        BaseVideoViewActivity.getKeyEventCover(activity).exitFullScreen();
                        BaseVideoViewActivity.getLayoutVideoView(activity).requestFocus();
                        BaseVideoViewActivity.getNestedScrollView(activity).setScrollingEnabled(true);
                        // When the episode list is showing, its highlight is reset to the data
                        // source's playing position, so it matches the episode now playing.
                        if(BaseVideoViewActivity.getLayoutSemuaEpisode(activity).getVisibility()==View.VISIBLE) {
                            BaseVideoViewActivity.getEpisodesListAdapter(activity).setSelectedTitle(BaseVideoViewActivity.getDataSource(activity).getPlayingPos());
                            BaseVideoViewActivity.getEpisodesListAdapter(activity).notifyDataSetChanged();
                        }
                    }
                    // Read after the switch above, so key events on the super container are
                    // enabled only in full screen.
                    BaseVideoViewActivity.getVideoView(activity).getSuperContainer().setKeyEventEnable(BaseVideoViewActivity.isFullScreen(activity));
                }
                // Runs for every -104 event, with or without a bundle, so the loading cover always
                // follows the current full-screen flag.
                BaseVideoViewActivity.getLoadingCover(activity).setFullScreenState(BaseVideoViewActivity.isFullScreen(activity));
                break;
            case -66001:
                BaseVideoViewActivity.setPlaybackStarted(activity, true);
                break;
        }
    }
}
