/*
 * Runs a TV-style video detail and playback screen. onCreate inflates the layout, wires the player
 * covers and lists, reads the programme from the launching intent, shows its title and favourite
 * state, restores saved history into the DataSource and then requests the detail page over HTTP.
 * Key presses, clicks and lifecycle callbacks share the program, mDataSource, controller and
 * isFullScreen state. onPause and onResume use skipNextResume and the player state to choose
 * between pausing, stopping, resuming or restarting. The static accessors at the end expose those
 * fields to other code, and the helper objects are each built with a reference to this activity.
 */
package com.calvemex.android.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.Debuger;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.VodBean;
import com.kk.taurus.playerbase.widget.AspectFrameLayout;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.EpisodesBean;
import com.calvemex.android.model.OneKey;
import com.calvemex.android.player.view.LockableNestedScrollView;
import com.nornenix.activity.IntroDuctionActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.util.StringUtils;
import app.data.db.store.collection.CollectionStore;
import app.api.ApiConfig;
import app.config.AppConfig;
import app.task.core.executor.TaskRunner;
import app.episodes.adapters.EpisodeAdapter;
import app.episodes.adapters.MenuEpisodeAdapter;
import app.home.adapter.VodAdapter;
import app.player.DetailCallback;
import app.player.EpisodeItemListener;
import app.player.PlayerEventListener;
import app.player.PlayerHandler;
import app.player.PlayerKeyListener;
import app.player.ReleasePlayerTask;
import app.player.SourceItemListener;
import app.play.control.PlayController;
import app.player.cover.impl.CompleteCover;
import app.player.cover.impl.TvControllerCover;
import app.player.cover.impl.LoadingCover;
import app.player.cover.CoverFactory;
import app.playerkit.assist.BaseEventListener;
import app.vod.ui.player.util.DisplayUtils;
import app.dialog.WhatsAppDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Besides being the activity, it is the click listener for its own buttons, the listener for the
 * key-event cover, and the screen-size adapter that tells the auto-size library to scale this
 * screen.
 */
public class BaseVideoViewActivity extends AppCompatActivity implements View.OnClickListener, TvControllerCover.Listener, CustomAdapt {

    public BaseVideoView videoView;
    public TvControllerCover keyEventCover;
    public CompleteCover completeCover;
    public LoadingCover loadingCover;
    public TextView tvYearData, tvScore, videoType, videoActors, videoIntroduction, video_name;
    public LockableNestedScrollView nestedScrollView;
    public LinearLayout layoutSemuaEpisode, layoutRecommend, llFull, llFavorite, llServer;
    public AspectFrameLayout layoutVideoView;
    public TvRecyclerView episodesMenuList, episodesList, recommendList;
    public MenuEpisodeAdapter episodesMenuAdapter;
    public EpisodeAdapter episodesListAdapter;
    public VodAdapter recommendAdapter;
    public ImageView loadingAnim2, collect_ico;



    /**
     * Kept in step with the focusability of the full and favourite buttons by setFullScreen, and
     * read by dispatchKeyEvent to decide where the back key goes.
     */
    public boolean isFullScreen = false;
    /**
     * Both channels start at full volume and are applied to the player once, in findViews.
     */
    public float mVolumeLeft = 1.0f;
    public float mVolumeRight = 1.0f;







    /**
     * The same list instance is handed to the recommendation adapter in initAdapters, so filling
     * this list supplies the data that adapter shows.
     */
    public ArrayList<VodBean.DataBean> dataBeans = new ArrayList<>();

    public ReceiverGroup mReceiverGroup;
    public BaseEventListener eventHandler;
    public DataSource mDataSource;
    public String logo;
    public VodProgram program;
    public List<EpisodesBean> episodes;
    /**
     * playbackStarted is written only through setPlaybackStarted and read in onResume.
     * skipNextResume makes one pause/resume pair leave the player alone.
     */
    public boolean playbackStarted, skipNextResume;

    public ContentInfo contentInfo;
    public PlayController controller;
    /**
     * Set by both onStop and onDestroy and never cleared here, so once the screen has stopped,
     * isStopped reports true even after it comes back.
     */
    public boolean stopped = false;



    public BaseVideoViewActivity() {
        skipNextResume = false;
        // Created in the constructor because findViews hands it to the video view before any other
        // setup runs.
        eventHandler = new PlayerEventListener(this);
    }

    /**
     * The handler holds this activity, so messages still queued after onDestroy still reach it.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new PlayerHandler(this);



    public final void loadDetail(String sid) {
        // The sid is appended as-is to the configured detail prefix. If the result is not an
        // http(s) URL the method returns quietly, contentInfo stays null, and tapping the
        // introduction does nothing.
        String url = AppConfig.detail + sid;
        AppConfig.log("step:detail url "+url);
        if (!AppConfig.isHttpUrl(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The Host header is copied from the parsed URL, and the other headers make the request
        // look like it comes from a desktop browser.
        String host = uri.getHost();
        GetRequest builder = OkGo.get(url)
                .headers("host", host)
                .headers("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                .headers("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36")
                .headers("Content-Type", "application/json;charset=UTF-8");
        // OkGo runs the request off the main thread. DetailCallback gets both the activity and the
        // sid, so it can tie the response to this programme.
        builder.execute(new DetailCallback(this, sid));
    }

    public final void loadProgramFromIntent() {
        // Requires the launching intent to carry extras with a serialized VodProgram under this
        // key. Without extras getExtras() returns null and onCreate fails here. Every later step
        // in onCreate reads program.
        program = (VodProgram) getIntent().getExtras().getSerializable("intent_param1");
    }

    public final void initAdapters() {
        this.episodesMenuList.setSpacingWithMargins(8, 8);
        this.episodesList.setSpacingWithMargins(8, 8);
        this.recommendList.setSpacingWithMargins(26, 26);
        // Each row width is the screen width, less a 105dp side margin, less a fixed pixel amount
        // for the spacing, split into equal columns. For example, on a 1920px screen where dip2px
        // gives 158: episodes (1920-158-72)/10 = 169, menu (1920-158-50)/6 = 293, recommendations
        // (1920-158-130)/6 = 272. Integer division drops the remainder.
        int screenWidth = DisplayUtils.getScreenWidth(getBaseContext());
        int episodeItemWidth = (screenWidth
                - DisplayUtils.dip2px(getBaseContext(), 105f)
                - 72) / 10;
        int menuItemWidth = (screenWidth
                - DisplayUtils.dip2px(getBaseContext(), 105f)
                - 50) / 6;
        int recommendItemWidth = (screenWidth
                - DisplayUtils.dip2px(getBaseContext(), 105f)
                - 130) / 6;
        this.episodesMenuAdapter = new MenuEpisodeAdapter(this, menuItemWidth);
        // The selection callback passed here does nothing; episode clicks arrive through the
        // EpisodeItemListener set in setListener.
        this.episodesListAdapter = new EpisodeAdapter(this, episodeItemWidth, selected -> {

        });
        this.episodesMenuList.setAdapter(this.episodesMenuAdapter);
        this.episodesList.setAdapter(this.episodesListAdapter);
        this.recommendAdapter = new VodAdapter(this, this.dataBeans, null, recommendItemWidth);
        this.recommendList.setAdapter(this.recommendAdapter);
    }

    public final void bindProgramInfo() {
        // A name such as "Title&Sub" becomes "Title(Sub)". Only the first two parts are kept, so
        // "A&B&C" gives "A(B)". A name ending in "&", such as "A&", splits into a single part, so
        // neither the name nor the title view changes.
        if (program.getName().contains("&")) {
            String[] split = program.getName().split("&");
            if (split != null && split.length >= 2) {
                program.setName(split[0] + "(" + split[1] + ")");
                video_name.setText(program.getName());
            }
        } else {
            video_name.setText(program.getName());
        }

        // A fresh DataSource is built on every call. restorePlayHistory and the click and key
        // handlers depend on it, so this must run before them.
        mDataSource = new DataSource();
        mDataSource.setTitle(program.getName());
        mDataSource.setSid(program.getSid());

        //收藏状态
        if (CollectionStore.getInstance(getBaseContext()).findBySid(program.getSid()) == null) {
            collect_ico.setImageResource(R.drawable.action_favorites);
        } else {
            collect_ico.setImageResource(R.drawable.inner_collect_sel);
        }
    }

    public final void restorePlayHistory() {
        // Only runs after bindProgramInfo has created mDataSource. With no saved history the
        // DataSource keeps its default playing index and start position.
        Model_history loadHistory = CollectionStore.getHistoryStore(getBaseContext()).findHistory(program.getSid());
        if (null != loadHistory) {
            String playName = loadHistory.getPlayIndex();
            int currentPosition = loadHistory.getPlayPos();
            mDataSource.setPlayingPos(playName);
            mDataSource.setStartPos(currentPosition);
        }

    }

    /** Keeps where the programme was left, for restorePlayHistory and the history screen. */
    public final void savePlayHistory() {
        // onPause calls this every time, including when creation stopped before these fields were
        // set, so it skips saving rather than failing.
        if (program == null || mDataSource == null) {
            return;
        }
        Model_history history = new Model_history();
        history.setSid(program.getSid());
        history.setName(program.getName());
        history.setLogo(program.getLogo());
        history.setPlayIndex(mDataSource.getPlayingPos());
        // The position is read from the player when the screen pauses and saved with the episode
        // index, the pair that restorePlayHistory later puts back into the DataSource.
        history.setPlayPos(videoView.getCurrentPosition());
        CollectionStore.getHistoryStore(getBaseContext()).saveHistory(history);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In fullscreen the back key goes only to the key-event cover and super is not called, so
        // the activity's default back handling never runs there. If the cover returns -100, focus
        // returns to the video view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //如果是全屏状态
            if (isFullScreen) {
                int action = keyEventCover.handleKeyEvent(event);
                if (action == -100) {//如果事件在播放器中都没处理
                    videoView.requestFocus();
                }
                return false;
            }
            // Outside fullscreen, back on key-down pauses the controller (if one exists) and then
            // falls through to super, which does the normal back handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (controller != null) {
                    controller.setPaused(true);
                }
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_6 && event.getAction() == KeyEvent.ACTION_UP) {
            // Key 6 on release opens the cruise screen for the current stream on the configured
            // server port. With no stream id the key is handled as usual.
            String sid = mDataSource.getStreamId();
            if (StringUtils.isEmpty(sid)) {
                return super.dispatchKeyEvent(event);
            }
            Intent intent = new Intent(getBaseContext(), OneKeyCruiseActivity.class);
            OneKey oneKey = new OneKey();
            oneKey.setPort(DLString.serverPort);
            oneKey.setCurrentStreamId(sid);
            intent.putExtra("OneKey", oneKey);
            startActivity(intent);

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_7 && event.getAction() == KeyEvent.ACTION_UP) {

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_7 && event.getAction() == KeyEvent.ACTION_UP) {
            // Logs the view that currently has focus, to help trace D-pad navigation.
            Debuger.printfFocus(this);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_UP) {

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_UP) {

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_UP) {

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_4 && event.getAction() == KeyEvent.ACTION_UP) {

        }


        // Every key not returned early above, including the handled 6 and 7 presses, also passes
        // to the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    public final void findViews() {
        this.videoView = findViewById(R.id.baseVideoView);
        // The default covers come first. The three named covers are then added under fixed keys,
        // and other code can look them up by those keys.
        mReceiverGroup = CoverFactory.get().createDefaultCovers(this);
        /*******************************接管KEYEVENT*******************************/
        keyEventCover = new TvControllerCover(this, this);
        completeCover = new CompleteCover(this);
        loadingCover = new LoadingCover(this);
        mReceiverGroup.addReceiver("loading_cover", loadingCover);
        mReceiverGroup.addReceiver("key_event_cover", keyEventCover);
        mReceiverGroup.addReceiver("complete_cover", completeCover);
        mReceiverGroup.getStateBundle().putBoolean("controller_top_enable", true);
        // The receiver group and event handler must be attached before playback starts, so that
        // the covers and listener see the player's events.
        videoView.setReceiverGroup(mReceiverGroup);
        videoView.setEventHandler(eventHandler);
        videoView.setRenderType(1);
        videoView.setVolume(mVolumeLeft, mVolumeRight);

        tvYearData = findViewById(R.id.tv_year_data);
        video_name = findViewById(R.id.video_name);
        tvScore = findViewById(R.id.tv_score);
        videoType = findViewById(R.id.video_type);
        videoActors = findViewById(R.id.video_actors);
        videoIntroduction = findViewById(R.id.video_introduction);
        videoIntroduction.setOnClickListener(this);

        layoutVideoView = findViewById(R.id.layoutVideoView);
        // Key presses on the player frame go to PlayerKeyListener rather than the activity's click
        // handling.
        layoutVideoView.setOnKeyListener(new PlayerKeyListener(this));
        layoutVideoView.setAspectRatio(0);

        // Focus is requested 200ms later, after layout, so the player frame has initial focus. The
        // Handler binds to the main looper because onCreate runs on the main thread.
        new Handler().postDelayed(() -> layoutVideoView.requestFocus(), 200);

        llFull = findViewById(R.id.ll_full);
        llFavorite = findViewById(R.id.ll_favorite);
        collect_ico = findViewById(R.id.action_favorites);
        llServer = findViewById(R.id.ll_server);

        loadingAnim2 = findViewById(R.id.loading_anim2);
        // The layout must give this view an AnimationDrawable background, or the cast fails. The
        // animation starts at once and keeps running until other code hides or stops it.
        AnimationDrawable drawable = (AnimationDrawable) loadingAnim2.getBackground();
        drawable.start();

        layoutSemuaEpisode = findViewById(R.id.layoutSemuaEpisode);

        episodesMenuList = findViewById(R.id.episodesMenuList);
        episodesList = findViewById(R.id.episodesList);
        recommendList = findViewById(R.id.recommendList);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        layoutRecommend = findViewById(R.id.layoutRecommend);


        // Initialise adapters
        initAdapters();

    }

    @Override
    public void onFavoriteRequested() {
        // Clicking the real button runs the same favourite toggle as a tap, so the icon and toast
        // stay consistent.
        findViewById(R.id.ll_favorite).performClick();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.layoutVideoView:
            case R.id.ll_full: {
                // A click on the frame or the full button is sent to the cover as a synthetic
                // key-0 release, so it runs the same path as that key on a remote.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_0);
                keyEventCover.handleKeyEvent(keyEvent);
            }
            break;
            case R.id.ll_favorite: {
                if (this.program == null) {
                    break;
                }
                String sid = this.program.getSid();
                // A logo set since loading replaces the programme's own logo before the programme
                // is stored as a favourite.
                if (!TextUtils.isEmpty(logo)) {
                    this.program.setLogo(logo);
                }
                // Acts as a toggle: if nothing is stored under this sid the programme is added,
                // otherwise the stored entry is removed by its own id, and the icon and toast
                // follow each case.
                VodProgram foundByWatchFavoriteId = CollectionStore.getInstance(getBaseContext()).findBySid(sid);
                if (foundByWatchFavoriteId == null) {
                    CollectionStore.getInstance(getBaseContext())
                            .addFavorite(this.program);
                    collect_ico.setImageResource(R.drawable.inner_collect_sel);
                    Toast.makeText(this, getResources()
                            .getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                } else {
                    CollectionStore.getInstance(getBaseContext())
                            .removeFavorite(foundByWatchFavoriteId.getId());
                    collect_ico.setImageResource(R.drawable.action_favorites);
                    Toast.makeText(this, getResources()
                            .getString(R.string.successfully_unfavored), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.ll_server: {
                // Opens the server dialog; no other state on this screen changes.
                new WhatsAppDialog.WhatsAppBuilder(this).create().show();
            }
            break;
            case R.id.video_introduction: {
                // The introduction screen shows the loaded detail; before it arrives there is none.
                if (this.contentInfo == null) {
                    break;
                }
                // The four extras are copied from the loaded detail, so the introduction screen
                // shows what the detail request returned.
                ContentInfo.Data data = this.contentInfo.getData();
                startActivity(new Intent(this, IntroDuctionActivity.class)
                        .putExtra("name", data.getShowname())
                        .putExtra("autor", data.getRegisseur())
                        .putExtra("actors", data.getProtagonist())
                        .putExtra("detail", data.getDrama()));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_details_layout);
        // Registers this screen with the application object, which is given each screen to keep
        // track of.
        MyApplication.getInstance().registerActivity(this);

        if (MyApplication.isFirstLaunch) {
            PlayerConfig.setDefaultPlanId(0);
        } else {
            PlayerConfig.setDefaultPlanId(1);
        }
        PlayerConfig.setDefaultPlanId(1);
        // Keeps the screen on during playback and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The order matters: views must exist before listeners are set, program must be read
        // before bindProgramInfo, and bindProgramInfo creates the DataSource that
        // restorePlayHistory fills.
        findViews();
        setListener();

        loadProgramFromIntent();
        bindProgramInfo();
        restorePlayHistory();

        // Starts in the non-fullscreen layout, so the full and favourite buttons can take focus.
        setFullScreen(false);
        loadDetail(program.getSid());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Debuger.printfError("BaseVideoViewActivity", "BaseVideoViewActivity  onDestroy");
        stopped = true;
        // Releasing the player is handed to TaskRunner with this activity rather than done inline.
        // stopped is set first so other code can tell the screen has gone.
        TaskRunner.execute(new ReleasePlayerTask(this, null));
    }

    @Override
    public void onPause() {
        super.onPause();
        // History is saved before any early return, so even a skipped or completed pause records
        // the position.
        savePlayHistory();
        if (skipNextResume) {
            return;
        }
        // 6: playback complete
        if (videoView.getState() == 6) {
            return;
        }
        // A player in a playback state is only paused and can resume. Any other state is stopped.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int playerState = videoView.getState();

        // Consumes the one-time skip flag set elsewhere, so the next ordinary resume is handled
        // normally.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        // 6: playback complete
        if (playerState == 6) {
            return;
        }

        if (videoView.isInPlaybackState()) {
            // If the player is in a playback state but playback has not started, the stored
            // DataSource is played through the controller. This needs controller to have been set
            // by then through setControllerOf.
            if (!playbackStarted) {
                controller.playDataSource(mDataSource);
            }
        } else {
            // Any other non-completed state restarts the player from position 0.
            videoView.rePlay(0);
        }
    }

    @Override
    public void onStop() {
        // Set before super.onStop, so anything that runs during the platform's stop handling
        // already sees the flag.
        stopped = true;
        super.onStop();
    }

    ///////////////////////////////////////////////////
    /// Player Settings
    ///////////////////////////////////////////////////
    public final void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        if (isFullScreen) {
            ApiConfig.log(">>-->>it's fullscreen");
            // In fullscreen the buttons under the player cannot take focus, so the D-pad cannot
            // move onto controls that are hidden behind it.
            llFull.setFocusable(false);
            llFavorite.setFocusable(false);
        } else {
            ApiConfig.log(">>-->>not fullscreen");
            llFull.setFocusable(true);
            llFavorite.setFocusable(true);
        }
    }

    public final void setListener() {
        layoutVideoView.setOnClickListener(this);
        llFull.setOnClickListener(this);
        llFavorite.setOnClickListener(this);
        llServer.setOnClickListener(this);
        episodesMenuList.setOnItemListener(new SourceItemListener(this));
        episodesList.setOnItemListener(new EpisodeItemListener(this));
        // When the player frame gains focus the scroll view goes back to the top, so the player is
        // fully visible after navigating up from the lists.
        layoutVideoView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                nestedScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false tells the auto-size library to scale this screen by its height rather
        // than its width.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // The design height, in dp, that the screen's layouts are scaled against.
        return 667;
    }

    // Accessors for the handler, listeners and tasks of the player screen.
    public static BaseVideoView getVideoView(BaseVideoViewActivity a) { return a.videoView; }
    public static PlayController getController(BaseVideoViewActivity a) { return a.controller; }
    public static void setControllerOf(BaseVideoViewActivity a, PlayController controller) { a.controller = controller; }
    public static DataSource getDataSource(BaseVideoViewActivity a) { return a.mDataSource; }
    public static ContentInfo getContentInfo(BaseVideoViewActivity a) { return a.contentInfo; }
    public static void setContentInfoOf(BaseVideoViewActivity a, ContentInfo contentInfo) { a.contentInfo = contentInfo; }
    public static Handler getHandler(BaseVideoViewActivity a) { return a.handler; }
    public static TvControllerCover getKeyEventCover(BaseVideoViewActivity a) { return a.keyEventCover; }
    public static LoadingCover getLoadingCover(BaseVideoViewActivity a) { return a.loadingCover; }
    public static CompleteCover getCompleteCover(BaseVideoViewActivity a) { return a.completeCover; }
    public static EpisodeAdapter getEpisodesListAdapter(BaseVideoViewActivity a) { return a.episodesListAdapter; }
    public static MenuEpisodeAdapter getEpisodesMenuAdapter(BaseVideoViewActivity a) { return a.episodesMenuAdapter; }
    public static TvRecyclerView getEpisodesMenuList(BaseVideoViewActivity a) { return a.episodesMenuList; }
    public static List<EpisodesBean> getEpisodes(BaseVideoViewActivity a) { return a.episodes; }
    public static void setEpisodesOf(BaseVideoViewActivity a, List<EpisodesBean> episodes) { a.episodes = episodes; }
    public static ArrayList<VodBean.DataBean> getDataBeans(BaseVideoViewActivity a) { return a.dataBeans; }
    public static VodAdapter getRecommendAdapter(BaseVideoViewActivity a) { return a.recommendAdapter; }
    public static AspectFrameLayout getLayoutVideoView(BaseVideoViewActivity a) { return a.layoutVideoView; }
    public static LinearLayout getLayoutSemuaEpisode(BaseVideoViewActivity a) { return a.layoutSemuaEpisode; }
    public static LinearLayout getLayoutRecommend(BaseVideoViewActivity a) { return a.layoutRecommend; }
    public static LinearLayout getLlFull(BaseVideoViewActivity a) { return a.llFull; }
    public static LockableNestedScrollView getNestedScrollView(BaseVideoViewActivity a) { return a.nestedScrollView; }
    public static ImageView getLoadingAnim2(BaseVideoViewActivity a) { return a.loadingAnim2; }
    public static TextView getTvYearData(BaseVideoViewActivity a) { return a.tvYearData; }
    public static TextView getVideoName(BaseVideoViewActivity a) { return a.video_name; }
    public static TextView getVideoType(BaseVideoViewActivity a) { return a.videoType; }
    public static TextView getVideoActors(BaseVideoViewActivity a) { return a.videoActors; }
    public static TextView getVideoIntroduction(BaseVideoViewActivity a) { return a.videoIntroduction; }
    public static String getLogo(BaseVideoViewActivity a) { return a.logo; }
    public static void setLogoOf(BaseVideoViewActivity a, String logo) { a.logo = logo; }
    public static VodProgram getProgram(BaseVideoViewActivity a) { return a.program; }
    public static ReceiverGroup getReceiverGroup(BaseVideoViewActivity a) { return a.mReceiverGroup; }
    public static void setReceiverGroupOf(BaseVideoViewActivity a, ReceiverGroup group) { a.mReceiverGroup = group; }
    /**
     * The value set here is what onResume reads to decide whether to play the DataSource through
     * the controller.
     */
    public static void setPlaybackStarted(BaseVideoViewActivity a, boolean started) { a.playbackStarted = started; }
    public static boolean isFullScreen(BaseVideoViewActivity a) { return a.isFullScreen; }
    /**
     * Goes through setFullScreen rather than writing the flag directly, so the button focusability
     * changes along with it.
     */
    public static void applyFullScreen(BaseVideoViewActivity a, boolean fullScreen) { a.setFullScreen(fullScreen); }
    /**
     * Lets callers, such as the release task, check whether the screen has been stopped or
     * destroyed before touching its views.
     */
    public static boolean isStopped(BaseVideoViewActivity a) { return a.stopped; }
}
