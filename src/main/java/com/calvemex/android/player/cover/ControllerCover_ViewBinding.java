/*
 * Connects a ControllerCover to its inflated layout. The constructor looks up all twenty views by
 * id, casting those that need a narrower type. For the six clickable ones, it also keeps the raw
 * view in a field and attaches a separate listener built from this binding and the cover. unbind
 * later clears every cover field, detaches those six listeners and drops the target, so it can run
 * only once.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.ev.player.view.SetUpSubTitleView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.player.cover.impl.ControllerCoverClickListener;
import app.player.cover.impl.ControllerCoverClickListener2;
import app.player.cover.impl.ControllerCoverClickListener3;
import app.player.cover.impl.ControllerCoverClickListener4;
import app.player.cover.impl.ControllerCoverClickListener5;
import app.player.cover.impl.ControllerCoverClickListener6;

public class ControllerCover_ViewBinding implements Unbinder {
  public ControllerCover target;

  /**
   * These six fields hold the clickable views as plain View references, so unbind can remove their
   * listeners after the typed cover fields are nulled.
   */
  public View backIconView;

  public View stateIconView;

  public View nextView;

  public View previousView;

  public View pauseBigView;

  public View playerMenuView;

  /**
   * Lookups run in order, and a missing id or wrong type makes Butter Knife throw, leaving the
   * fields and listeners set before that point in place.
   */
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    // Container views are stored as plain View, so no cast check runs for them.
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    // Clickable views take three steps: find the view, cast it for the cover field, then keep the
    // uncast view for unbind. For the back icon, the ImageView goes to mBackIcon and the same
    // object goes to backIconView.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // Each clickable view gets its own listener class, from ControllerCoverClickListener through
    // ControllerCoverClickListener6 in binding order, and each is given this binding and the
    // cover.
    view.setOnClickListener(new ControllerCoverClickListener(this, target));
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new ControllerCoverClickListener2(this, target));
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", SimpleSubtitleView.class);
    target.setUpSubTitle = Utils.findRequiredViewAsType(source, R.id.setUpSubTitle, "field 'setUpSubTitle'", SetUpSubTitleView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", TvRecyclerView.class);
    target.featuresList = Utils.findRequiredViewAsType(source, R.id.featuresList, "field 'featuresList'", TvRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.foward_next, "field 'foward_next' and method 'onViewClick'");
    target.foward_next = Utils.castView(view, R.id.foward_next, "field 'foward_next'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new ControllerCoverClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.foward_previous, "field 'foward_previous' and method 'onViewClick'");
    target.foward_previous = Utils.castView(view, R.id.foward_previous, "field 'foward_previous'", ImageButton.class);
    previousView = view;
    view.setOnClickListener(new ControllerCoverClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.pause_big, "field 'pause_big' and method 'onViewClick'");
    target.pause_big = Utils.castView(view, R.id.pause_big, "field 'pause_big'", ImageView.class);
    pauseBigView = view;
    view.setOnClickListener(new ControllerCoverClickListener5(this, target));
    target.menuContainer = Utils.findRequiredView(source, R.id.cover_player_controller_menu_container, "field 'menuContainer'");
    target.layout_scale_tip = Utils.findRequiredView(source, R.id.layout_scale_tip, "field 'layout_scale_tip'");
    view = Utils.findRequiredView(source, R.id.playerMenu, "field 'playerMenu' and method 'onViewClick'");
    target.playerMenu = Utils.castView(view, R.id.playerMenu, "field 'playerMenu'", ImageButton.class);
    playerMenuView = view;
    view.setOnClickListener(new ControllerCoverClickListener6(this, target));
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  public void unbind() {
    ControllerCover target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty cover fields are nulled, matching the twenty assigned in the constructor.
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.mBottomSeekBar = null;
    target.subtitleView = null;
    target.setUpSubTitle = null;
    target.menuList = null;
    target.featuresList = null;
    target.foward_next = null;
    target.foward_previous = null;
    target.pause_big = null;
    target.menuContainer = null;
    target.layout_scale_tip = null;
    target.playerMenu = null;
    target.mask = null;

    // Listeners are removed through the saved views because the matching cover fields are already
    // null.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    pauseBigView.setOnClickListener(null);
    pauseBigView = null;
    playerMenuView.setOnClickListener(null);
    playerMenuView = null;
  }
}
