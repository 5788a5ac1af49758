/*
 * Player controller overlay cover built from bound views: top and bottom bars, time labels, seek
 * bars, subtitle views, two TV lists, skip buttons and a mask. ControllerCover_ViewBinding finds
 * each view by id, writes it into the matching public field and gives six of them click listeners,
 * all declared here to reach onViewClick. The cover also takes the playerbase timer update and
 * touch gesture listener roles.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.ev.player.view.SetUpSubTitleView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import app.core.cover.BaseCover;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {
    /**
     * ControllerCover_ViewBinding writes each field directly and sets it back to null in its
     * unbind, so none may be read before binding or after unbind.
     */
    @BindView(R.id.cover_player_controller_top_container)
    public View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    public View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    public ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    public TextView mTopTitle;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    public ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    public TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    public TextView mTotalTime;
    @BindView(R.id.cover_player_controller_seek_bar)
    public SeekBar mSeekBar;
    @BindView(R.id.cover_bottom_seek_bar)
    public SeekBar mBottomSeekBar;
    @BindView(R.id.subtitle_view)
    public SimpleSubtitleView subtitleView;
    @BindView(R.id.setUpSubTitle)
    public SetUpSubTitleView setUpSubTitle;
    @BindView(R.id.menuList)
    public TvRecyclerView menuList;
    @BindView(R.id.featuresList)
    public TvRecyclerView featuresList;
    /**
     * The binding refers to foward_next and foward_previous by these exact names, so renaming a
     * field means changing the binding too.
     */
    @BindView(R.id.foward_next)
    public ImageButton foward_next;
    @BindView(R.id.foward_previous)
    public ImageButton foward_previous;
    @BindView(R.id.pause_big)
    public ImageView pause_big;
    @BindView(R.id.cover_player_controller_menu_container)
    public View menuContainer;
    @BindView(R.id.layout_scale_tip)
    public View layout_scale_tip;
    @BindView(R.id.playerMenu)
    public ImageButton playerMenu;
    @BindView(R.id.mask)
    public View mask;

    /**
     * Six views share this handler and can be told apart only by view.getId(). The binding gives
     * each of these views its own listener object.
     */
    @OnClick({R.id.cover_player_controller_image_view_play_state, R.id.cover_player_controller_image_view_back_icon, R.id.foward_next, R.id.foward_previous, R.id.pause_big, R.id.playerMenu})
    public void onViewClick(View view) {
        throw null;
    }

    protected ControllerCover() {
        super(null);
    }
}
