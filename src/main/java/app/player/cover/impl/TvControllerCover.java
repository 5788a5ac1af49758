/*
 * Player cover for TV remotes that turns key events into player requests, seek bar updates and
 * menu navigation. Keys are handled in layers: KEYCODE_0 always; BACK, MENU and BOOKMARK only in
 * full screen; the arrows, OK and channel keys only in full screen while neither the menu nor the
 * subtitle panel is shown. Player events refresh the title, seek bar and pause view and feed
 * PlaybackCallback. A HiddenDelayHandler on the main looper carries both the delayed hide and the
 * delayed SeekRunnable, and seekProgress holds a pending seek target, so repeated arrow presses
 * build on one another.
 */
package app.player.cover.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.calvemex.android.model.ItemDatas;
import com.ev.player.view.SetUpSubTitleView;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.episodes.adapters.MenuAdapter;
import app.play.control.PlayController;
import app.playback.PlaybackCallback;
import app.playerkit.menu.AudioTrack;
import app.task.core.executor.TaskRunner;
import lib.subtitle.setup.callback.SubTitleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV controller over the player (added as "key_event_cover"). KEYCODE_0 toggles full screen.
 * In full screen: OK pauses or resumes, left/right seek by 10 s, MENU or down opens the menu
 * (episodes, subtitles, speed, zoom), channel up/down play the previous/next episode, BOOKMARK
 * asks for the favourite, BACK closes the subtitle panel, the menu, the controller, then full
 * screen. The controller bar hides 5 s after the last key.
 */
public class TvControllerCover extends BaseCover implements SubTitleCallBack {

    /** The screen's side of the cover. */
    public interface Listener {
        /**
         * Called when BOOKMARK is released in full screen; with a null listener the key is still
         * consumed but does nothing.
         */
        void onFavoriteRequested();
    }

    /** Plays a data source picked from the menu. */
    public interface PlayCallback {
        /**
         * getPlayCallback builds one that forwards the picked source to the bound PlayController.
         */
        void onPlay(DataSource dataSource);
    }

    /**
     * Sentinel result of handleKeyEvent; every other result, 0 in this class, means the key was
     * consumed.
     */
    public static final int NOT_HANDLED = -100;
    /**
     * Seek step in ms for each left or right press.
     */
    public static final int SEEK_STEP = 10000;

    public final Listener listener;
    /**
     * Set in onAttached; the key and menu paths check it for null before use.
     */
    public PlayerStateGetter player;
    public PlayController controller;
    public View topContainer, bottomContainer, menuContainer, subMenuContainer, pauseBig;
    public TextView titleText, currTimeText, totalTimeText, speedText;
    public ImageView stateIcon;
    public SeekBar seekBar;
    public SimpleSubtitleView subtitleView;
    public SetUpSubTitleView subtitleSettingView;
    public TvRecyclerView menuList, featuresList;
    public MenuAdapter menuAdapter, subMenuAdapter;
    /**
     * Created in onViewCreated on the main looper; it carries message 101, the 5 s delayed request
     * scheduled by setControllerShown, and the delayed seekRunnable.
     */
    public HiddenDelayHandler hiddenHandler;
    public SeekRunnable seekRunnable;
    public PlaybackCallback playbackCallback;
    /**
     * fullScreen gates every key except KEYCODE_0; controllerShown mirrors the bars' visibility;
     * complete is cleared when a new source is set.
     */
    public boolean fullScreen, controllerShown, complete;
    /**
     * Target of a pending seek in ms, or -1 for none; it is reset on a new data source and can be
     * set through setSeekProgress.
     */
    public int seekProgress = -1;
    /**
     * Subtitle time shift in ms from the subtitle panel, added to every position reported to
     * playbackCallback.
     */
    public long subtitleOffset;
    /**
     * buildMenus is told whether this is still null.
     */
    public Object menuOption;
    /**
     * The cover does not fill these lists itself; other code reaches them through getLineList and
     * getAudioTracks.
     */
    public final List<ContentInfo.OtherUrl> lineList = new ArrayList<>();
    public final List<AudioTrack> audioTracks = new ArrayList<>();

    public TvControllerCover(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent; onViewCreated looks up its ids.
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The handler is bound to the main looper, so hides and seeks posted from any thread run
        // on the UI thread.
        hiddenHandler = new HiddenDelayHandler(this, Looper.getMainLooper());
        seekRunnable = new SeekRunnable(this);
        playbackCallback = new TvPlaybackListener(this);
        topContainer = findViewById(R.id.cover_player_controller_top_container);
        bottomContainer = findViewById(R.id.cover_player_controller_bottom_container);
        menuContainer = findViewById(R.id.cover_player_controller_menu_container);
        // subMenuContainer and featuresList are looked up from the same id, so both refer to one
        // view.
        subMenuContainer = findViewById(R.id.featuresList);
        pauseBig = findViewById(R.id.pause_big);
        titleText = (TextView) findViewById(R.id.cover_player_controller_text_view_video_title);
        currTimeText = (TextView) findViewById(R.id.cover_player_controller_text_view_curr_time);
        totalTimeText = (TextView) findViewById(R.id.cover_player_controller_text_view_total_time);
        speedText = (TextView) findViewById(R.id.cover_player_controller_net_speed);
        stateIcon = (ImageView) findViewById(R.id.cover_player_controller_image_view_play_state);
        seekBar = (SeekBar) findViewById(R.id.cover_player_controller_seek_bar);
        // Touch and drag on the bar go to ProgressSeekListener; the arrow keys use seekTo instead.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        subtitleView = (SimpleSubtitleView) findViewById(R.id.subtitle_view);
        subtitleSettingView = (SetUpSubTitleView) findViewById(R.id.setUpSubTitle);
        // The panel's time offset and shift callbacks arrive in onTimeOffset and onSubtitleShift
        // below.
        subtitleSettingView.setCallBack(this);
        menuList = (TvRecyclerView) findViewById(R.id.menuList);
        featuresList = (TvRecyclerView) findViewById(R.id.featuresList);
        // Both adapters get a sixth of the screen width in px, for example 320 on a 1920 px wide
        // display.
        menuAdapter = new MenuAdapter(getContext(), getContext().getResources().getDisplayMetrics().widthPixels / 6);
        subMenuAdapter = new MenuAdapter(getContext(), getContext().getResources().getDisplayMetrics().widthPixels / 6);
        menuList.setAdapter(menuAdapter);
        featuresList.setAdapter(subMenuAdapter);
        // Focusing an entry in the top row and clicking an entry in the sub row go to separate
        // listeners.
        menuList.setOnItemListener(new MenuItemSelectListener(this));
        featuresList.setOnItemListener(new MenuItemClickListener(this));
        // The menu and its sub menu are rows of entries.
        menuList.setLayoutManager(new LinearLayoutManager(menuList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        featuresList.setLayoutManager(new LinearLayoutManager(featuresList.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Until the cover is attached, player is null, and the key paths that need it do nothing.
        player = fetchPlayerState();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Dropping every pending message and callback on release stops a later hide or seek from
        // touching a released cover.
        hiddenHandler.removeCallbacksAndMessages(null);
        hiddenHandler.removeCallbacks(seekRunnable);
    }

    @Override
    public int getLevel() {
        return levelOf(10);
    }

    /**
     * Channel up/down and the menu's play callback need this; until it is bound they do nothing.
     */
    public void bindController(PlayController controller) {
        this.controller = controller;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    /**
     * Leaving full screen closes the menu and the bars, so none of them stays visible in the small
     * view.
     */
    public void exitFullScreen() {
        fullScreen = false;
        hideMenu();
        setControllerShown(false);
    }

    // ---- keys ----
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event counts as consumed for any result other than NOT_HANDLED, on both down and up.
        return handleKeyEvent(event) != NOT_HANDLED;
    }

    /** Returns NOT_HANDLED (-100) for a key the cover leaves alone. */
    public int handleKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        boolean up = event.getAction() == KeyEvent.ACTION_UP;
        // KEYCODE_0 works in any mode; its down event is consumed too, so event -104 fires once,
        // on release.
        if (code == KeyEvent.KEYCODE_0) {
            if (up) notifyReceiverEvent(-104, null);
            return 0;
        }
        // Outside full screen, every other key is left to the rest of the screen.
        if (!fullScreen) return NOT_HANDLED;
        // Read once, before any branch changes it, so one BACK press closes only one layer.
        boolean menuShown = menuContainer.getVisibility() == View.VISIBLE;
        switch (code) {
            case KeyEvent.KEYCODE_BACK:
                if (up) {
                    // Layers close innermost first: subtitle panel, menu, bars, and finally event
                    // -104 leaves full screen.
                    if (subtitleSettingView.getVisibility() == View.VISIBLE) {
                        subtitleSettingView.setVisibility(View.GONE);
                    } else if (menuShown) {
                        hideMenu();
                    } else if (controllerShown) {
                        setControllerShown(false);
                    } else {
                        notifyReceiverEvent(-104, null);
                    }
                }
                return 0;
            case KeyEvent.KEYCODE_MENU:
                // Acting only on release while still consuming the down event keeps one press from
                // toggling twice.
                if (up) {
                    if (menuShown) hideMenu();
                    else showMenu();
                }
                return 0;
            case KeyEvent.KEYCODE_BOOKMARK:
                if (up && listener != null) listener.onFavoriteRequested();
                return 0;
            default:
                break;
        }
        // While the menu is open its lists take the arrows and OK.
        if (menuShown || subtitleSettingView.getVisibility() == View.VISIBLE) return NOT_HANDLED;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (up && player != null) {
                    // In state 4 a resume is requested and in state 3 a pause; in any other state
                    // OK only shows the bars.
                    if (player.getState() == 4) requestResume(null);
                    else if (player.getState() == 3) requestPause(null);
                    setControllerShown(true);
                }
                return 0;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Seeking acts on the down event, so a held key repeats it; with an unknown or
                // zero duration the keys are consumed without seeking.
                if (!up && player != null && player.getDuration() > 0) {
                    // Steps build on a pending target: from 60000 ms, two quick right presses give
                    // 70000 then 80000, not 70000 twice.
                    int from = seekProgress < 0 ? player.getCurrentPosition() : seekProgress;
                    // The target is clamped to 0..duration, so at 5000 ms a left press gives 0,
                    // not -5000.
                    int to = Math.max(0, Math.min(player.getDuration(), from + (code == KeyEvent.KEYCODE_DPAD_LEFT ? -SEEK_STEP : SEEK_STEP)));
                    setControllerShown(true);
                    updateSeekProgress(this, to, player.getDuration());
                    // seekTo only schedules the seek, so a burst of presses ends in one player
                    // seek, 500 ms after the last press.
                    seekTo(this, to);
                }
                return 0;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The menu opens on release, and opening it hides the bars.
                if (up) showMenu();
                return 0;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (up) setControllerShown(true);
                return 0;
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_PAGE_UP:
                // Without a bound controller the channel keys are consumed but do nothing.
                if (up && controller != null) controller.playPrevious();
                return 0;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_PAGE_DOWN:
                if (up && controller != null) controller.playNext();
                return 0;
            default:
                return NOT_HANDLED;
        }
    }

    /**
     * Rebuilds the top row for the current source each time it opens and empties the sub row, so
     * no earlier sub list is shown.
     */
    public void showMenu() {
        DataSource ds = getDataSource(this);
        // With no data source playing, the menu stays closed.
        if (ds == null) return;
        // The last argument is true while no menu option has been chosen.
        menuAdapter.setDatas(ItemDatas.buildMenus(getContext(), ds, menuOption == null));
        menuAdapter.notifyDataSetChanged();
        subMenuAdapter.setDatas(new ArrayList<>());
        // Marks the pair (0, the source's playing position) as selected in the sub row before any
        // sub list is loaded.
        subMenuAdapter.setAnthologySelected(new Pair<>(0, ds.getPlayingPos()));
        subMenuAdapter.notifyDataSetChanged();
        menuContainer.setVisibility(View.VISIBLE);
        // Focus moves into the menu row; from then on handleKeyEvent returns NOT_HANDLED for
        // arrows and OK, so they reach the lists.
        menuList.requestFocus();
        // The bars stay hidden while the menu is open.
        setControllerShown(false);
    }

    public void hideMenu() {
        menuContainer.setVisibility(View.GONE);
        subtitleSettingView.setVisibility(View.GONE);
        // Focus goes back to the cover's own view, away from the hidden lists.
        if (getView() != null) getView().requestFocus();
    }

    /** Shows the bars, and hides them again 5 s later. */
    public void setControllerShown(boolean shown) {
        controllerShown = shown;
        topContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        bottomContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Any earlier hide is cancelled, so each call restarts the 5 s: showing at 0 s and again
        // at 3 s hides at 8 s.
        hiddenHandler.removeMessages(101);
        if (shown) {
            hiddenHandler.sendEmptyMessageDelayed(101, 5000);
            // Each show also starts a NetSpeedTask on TaskRunner for the speed text.
            TaskRunner.execute(new NetSpeedTask(this, getContext()));
        }
    }

    public static void applyVisibility(TvControllerCover cover, boolean visible) {
        cover.setControllerShown(visible);
    }

    // ---- player events ----
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // -99001 carries the DataSource under serializable_data; it clears completion, any
            // pending seek and the old subtitle text.
            case -99001:
                complete = false;
                seekProgress = -1;
                DataSource ds = bundle == null ? null : (DataSource) bundle.getSerializable("serializable_data");
                // The title is the source title, a space and the playing position, e.g. Title 3;
                // with a null position the title ends in a space.
                if (ds != null) titleText.setText(ds.getTitle() + " " + (ds.getPlayingPos() == null ? "" : ds.getPlayingPos()));
                subtitleView.clearTxt();
                break;
            case -99019:
                // Position and duration arrive in ms as int_arg1 and int_arg2.
                int position = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                // While a seek is pending, the bar keeps showing its target instead of jumping
                // back to the old position.
                if (seekProgress < 0) updateSeekProgress(this, position, duration);
                // The offset shifts the reported time: at 30000 ms with an offset of 500, the
                // callback gets 30500.
                playbackCallback.onPositionChanged(position + subtitleOffset);
                // While the bars are visible, every progress event refreshes the speed text again.
                if (controllerShown) TaskRunner.execute(new NetSpeedTask(this, getContext()));
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                // int_data is the new state; state 4 shows the big pause view and selects the
                // state icon, and any other state clears both.
                pauseBig.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
                stateIcon.setSelected(state == 4);
                break;
            case -99016:
                // -99016 reports completion to the playback callback.
                playbackCallback.onComplete(true);
                break;
            default:
                break;
        }
    }

    // ---- subtitle panel ----
    @Override
    public void onTimeOffset(long offsetMs) {
        // Kept and added to every later position reported to PlaybackCallback.
        subtitleOffset = offsetMs;
    }

    @Override
    public void onSubtitleShift(boolean up) {
        // Each call moves the subtitles 10 px, upward for true; calls add up, so three upward
        // calls give -30.
        subtitleView.setTranslationY(subtitleView.getTranslationY() + (up ? -10 : 10));
    }

    // ---- accessors for the listeners and tasks of this package ----
    public static MenuAdapter getSubMenuAdapter(TvControllerCover c) { return c.subMenuAdapter; }
    public static MenuAdapter getMenuAdapter(TvControllerCover c) { return c.menuAdapter; }
    public static TvRecyclerView getMenuRecyclerView(TvControllerCover c) { return c.menuList; }
    public static View getSubMenuContainer(TvControllerCover c) { return c.subMenuContainer; }
    /** The data source that is playing. */
    public static DataSource getDataSource(TvControllerCover c) { return c.player == null ? null : c.player.getDataSource(); }
    public static List<ContentInfo.OtherUrl> getLineList(TvControllerCover c) { return c.lineList; }
    public static List<AudioTrack> getAudioTracks(TvControllerCover c) { return c.audioTracks; }
    /**
     * Returns null when no controller is bound; otherwise a callback that plays the picked source
     * through the controller.
     */
    public static PlayCallback getPlayCallback(TvControllerCover c) {
        return c.controller == null ? null : ds -> c.controller.playDataSource(ds);
    }
    public static Object getMenuOption(TvControllerCover c) { return c.menuOption; }
    public static SimpleSubtitleView getSubtitleView(TvControllerCover c) { return c.subtitleView; }
    public static SetUpSubTitleView getSubtitleSettingView(TvControllerCover c) { return c.subtitleSettingView; }
    public static TextView getSpeedTextView(TvControllerCover c) { return c.speedText; }
    public static int getSeekProgress(TvControllerCover c) { return c.seekProgress; }
    /**
     * Setting -1 clears the pending seek, so progress events move the bar again.
     */
    public static void setSeekProgress(TvControllerCover c, int progress) { c.seekProgress = progress; }
    public static void setComplete(TvControllerCover c, boolean complete) { c.complete = complete; }
    public static Context getSelectedSubtitle(TvControllerCover c) { return c.getContext(); }
    public static Context getCurrentSubtitle(TvControllerCover c) { return c.getContext(); }
    public static Context getSelectedZoom(TvControllerCover c) { return c.getContext(); }
    public static Context getCurrentZoom(TvControllerCover c) { return c.getContext(); }
    public static Context getSelectedSpeed(TvControllerCover c) { return c.getContext(); }
    public static Context getCurrentSpeed(TvControllerCover c) { return c.getContext(); }
    public static Context getMenuContext(TvControllerCover c) { return c.getContext(); }
    public static Context getSpeedSource(TvControllerCover c) { return c.getContext(); }

    /** Shows a position on the seek bar and the time texts. */
    public static void updateSeekProgress(TvControllerCover c, int progress, int duration) {
        // Max is set before progress because SeekBar clamps progress to the current max; a
        // position beyond the old max would otherwise be cut short.
        c.seekBar.setMax(duration);
        c.seekBar.setProgress(progress);
        c.currTimeText.setText(time(progress));
        c.totalTimeText.setText(time(duration));
    }

    /** Seeks there 500 ms after the last change. */
    public static void seekTo(TvControllerCover c, int progress) {
        // The target is stored at once, so further arrow presses and progress events see it.
        c.seekProgress = progress;
        // Removing the earlier runnable debounces the seek: presses 200 ms apart keep pushing it
        // back, and only the last target is sought.
        c.hiddenHandler.removeCallbacks(c.seekRunnable);
        c.hiddenHandler.postDelayed(c.seekRunnable, 500);
    }

    private static String time(int ms) {
        // Formats ms as HH:MM:SS, e.g. 3723000 gives 01:02:03; Locale.US keeps the digits ASCII,
        // and 100 hours or more widens the hour field.
        int s = ms / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
