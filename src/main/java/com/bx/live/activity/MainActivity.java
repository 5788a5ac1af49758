/*
 * Plays one live channel full screen and puts a top menu over it, with a search panel and a
 * channel-list panel held as fragments. The scheme at the start of the channel's URL picks the
 * player. A "tvbus" URL goes to TVCore, whose replies come back as TVBusEvent on EventBus and end
 * in an http or hls URL for ExoPlayer. A "force" or "p2p" URL becomes a switch request to the
 * local ForceTV port, and an "http" URL goes straight to ExoPlayer. Touch, keys and fragment
 * callbacks all read and write shared state such as currentChannel, playUrl, currentPanel and
 * lastTouchTime, which the helper classes reach through the static accessors at the end. onCreate
 * must build the player before initViews, and must add menuListFragment before playCurrentChannel.
 */
package com.bx.live.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bx.live.model.ChannelBean;
import com.bx.live.model.EpgBean;
import com.bx.live.model.TVBusEvent;
import com.bx.live.service.TaskService;
import com.bx.live.widget.GGTextView;
import com.forcetech.android.ForceTV;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tvbus.engine.TVCore;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import app.util.AppPrefs;
import app.index.callback.AutoHideTask;
import app.index.callback.EmptyCallback;
import app.index.callback.HideBannerHandler;
import app.index.callback.HideLayoutTask;
import app.index.callback.MainClickListener;
import app.index.callback.MainHandler;
import app.index.callback.MainHandler2;
import app.index.callback.MainPlayerListener;
import app.index.callback.MainTextUpdater;
import app.index.callback.MainTimerTask;
import app.index.callback.PlayUrlCallback;
import app.channel.menu.MenuListFragment;
import app.channel.menu.SearchFragment;
import app.common.DensityUtils;
import app.common.DeviceUtils;
import app.common.PipSettings;
import app.common.ScreenUtils;
import app.common.SignUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the touch, gesture, focus and key listener for its own views and the callback
 * target of both menu fragments. Through CustomAdapt it also gives the screen-adaptation settings.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, View.OnFocusChangeListener, SearchFragment.SearchFragmentListener, MenuListFragment.MenuListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, CustomAdapt, View.OnKeyListener {
    public ImageView listIcon;
    public FrameLayout listLayout;
    public SearchFragment searchFragment;
    public MenuListFragment menuListFragment;
    public ImageView personIcon;
    public FrameLayout personLayout;
    public LinearLayout topLayout;
    public FragmentManager mFragmentManager;
    public GGTextView adMessageView;
    /**
     * Set to true by DPAD_UP and to false by DPAD_DOWN just before MSG_SWITCH_CHANNEL is posted,
     * so the handler reads the direction through isSwitchingUp.
     */
    public boolean switchingUp;
    /**
     * While true, up and down keys don't switch channels and DPAD_RIGHT goes straight to the
     * framework. restorePipState loads it from PipSettings.pipStatus.
     */
    public boolean pipActive;
    public AudioManager audioManager;
    /**
     * maxVolume is read once in initViews. currentVolume is read again from AudioManager on each
     * volume scroll step, so changes made outside the activity are picked up.
     */
    public int maxVolume, currentVolume;
    /**
     * -1 means the window brightness hasn't been read yet; see the brightness branch of onScroll.
     */
    public float originalBrightness = -1.0F;
    public TextView geture_tv_volume_percentage;
    public TextView geture_tv_bright_percentage;
    public ImageView gesture_iv_player_volume;
    public ImageView gesture_iv_player_bright;
    public RelativeLayout gesture_volume_layout;
    public RelativeLayout gesture_bright_layout;
    public final int STATE_IDLE = 1;
    public SimpleExoPlayer player;
    public MainPlayerListener playerListener;

    public SurfaceView surfaceView;
    public int screenWidth, screenHeight, displayWidth, displayHeight;
    /**
     * Index of the active top panel: 0 is search and 1 is the channel list. dispatchMenuSelect
     * also handles 2. It is static, so it starts at 0 and keeps its value across instances.
     */
    public static int currentPanel;
    public ArrayList<EpgBean> epgList = new ArrayList<>();
    public GestureDetector gestureDetector;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public ChannelBean currentChannel;
    /**
     * The URL that startPlayback hands to ExoPlayer. It is set from a channel's URL, from the
     * tvbus onPrepared reply, or from outside through setPlayUrl.
     */
    public String playUrl;
    public TVCore tvCore;
    /**
     * Time in milliseconds of the last user action. Many callbacks refresh it, hideTopMenu sets it
     * to 0, and getLastTouchTime exposes it to other classes.
     */
    public long lastTouchTime;
    public TextView bufferPromptView;
    public ImageView lockIcon;
    public final int SWITCH_DELAY_ID = 1021;
    /**
     * The what-code posted to mHandler 80 ms after an up or down key. Each press removes any
     * pending copy first, so a quick burst of presses ends in one switch.
     */
    public final int MSG_SWITCH_CHANNEL = 5;
    public final int MSG_SHOW_AD = 6;
    /**
     * The port is read when the activity object is built, so both loopback URLs use the
     * ForceTV.port value from that moment.
     */
    public final String serverUrl = "http://127.0.0.1:" + ForceTV.port + "/";
    public final String stopAllChannelsUrl = "http://127.0.0.1:" + ForceTV.port + "/api?func=stop_all_chan";

    /**
     * Once a force/p2p switch has been sent, playChannelIndex sends stop_all_chan before each
     * later switch.
     */
    public boolean streamStarted = false;

    public String statusText = "";

    public boolean firstScroll = true;

    /**
     * 0 means no drag mode, 2 means volume and 3 means brightness. The first scroll of a touch
     * picks it, and ACTION_UP in onTouch resets it.
     */
    public int gestureMode = 0;

    @Override
    public void onRequestClose() {
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void onFocusRequested(boolean requested) {
        // Only a true request moves focus to the search icon and marks it as selected; false does
        // nothing.
        if (requested) {
            personLayout.requestFocus();
            personLayout.setBackgroundResource(R.drawable.item_bg_sel_main);
            personIcon.setImageResource(R.drawable.person_nor);
        }
    }

    //--------播放数据流------//
    public final void sendSwitchChannel(String url) {
        // Set before the empty check, so even an empty URL makes later switches send stop_all_chan
        // first.
        this.streamStarted = true;

        if ((url == null) || (url.equals(""))) {

            return;
        }

        String[] iptvChannel = url.split("/");
        String id = "";
        String server = "";

        if (iptvChannel.length > 2) {
            id = iptvChannel[(iptvChannel.length - 1)];
            server = iptvChannel[(iptvChannel.length - 2)];
        }
        // Asks the local ForceTV service to switch channel. The userid field carries the MAC and a
        // signature of MAC plus device id. PlayUrlCallback receives the channel id.
        OkGo.get("http://127.0.0.1:" + ForceTV.port + "/cmd.xml?cmd=" + "switch_chan" + "&id=" + id + "&server=" + server + "&userid=" + "$user=$mac=" + AppConfig.Device.mac + "$key=" + SignUtils.sign(AppConfig.Device.mac + DeviceUtils.getDeviceId(this))).execute(new PlayUrlCallback(this, id));

    }

    /**
     * Returns false when resp isn't JSON, or when onPrepared lacks the key chosen by
     * streamProtocol; otherwise it returns true. onPrepared only stores playUrl. The other events
     * build a status string, which is shown only when one was built.
     */
    public final boolean parseCallbackInfo(String func, String resp) {
        AppConfig.log("parseCallbackInfo " + func + ">>" + resp);

        String data = null;
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(resp);
        } catch (JSONException ignored) {
        }

        if (jObject == null)
            return false;
        if (func.equals("onStart")) {
        }
        if (func.equals("onInited")) {
            int auth = jObject.optInt("auth");
            // The tvcore key defaults to 1, so a reply without it is reported as an init error;
            // only the value 0 counts as ready.
            int tvcore = jObject.optInt("tvcore", 1);
            if (tvcore == 0)
                data = "Ready to go!";
            else
                data = "Init error!";
        }
        if (func.equals("onPrepared")) {
            // streamProtocol 0 takes the "http" URL and any other value takes "hls". The caller
            // starts ExoPlayer only when this returns true.
            if (PipSettings.streamProtocol == 0) {
                if (jObject.optString("http", null) == null) {
                    return false;
                } else {
                    playUrl = jObject.optString("http", null);
                }
            } else {
                if (jObject.optString("hls", null) == null) {
                    return false;
                } else {
                    playUrl = jObject.optString("hls", null);
                }
            }

        }
        if (func.equals("onInfo")) {
            int download_rate = jObject.optInt("download_rate", 0);
            // Integer steps: 16000 becomes 128000, then 128, then 16. The net effect is a division
            // by 1000 rounded down at the /1000 step, so 1999 gives 15992, then 15, then 1. The
            // value is shown with a KB/s suffix.
            download_rate = download_rate * 8 / 1000 / 8;
            data = String.valueOf(download_rate);
        }
        if (func.equals("onStop")) {
            // errno defaults to 1. For -104 the engine is restarted with the current channel's
            // first URL, so currentChannel must be set and have at least one URL.
            int errcode = jObject.optInt("errno", 1);
            data = "" + errcode;
            if (errcode == -104) {
                System.out.println("Retry -- ");
                tvCore.start((currentChannel.getPlayUrls().get(0)).getPath());
                data = "-104";
            }
        }
        if (data != null)
            showDownloadRate(data);

        return true;
    }

    /**
     * Turns "-104" into "-104 Retry..." and any other value into value plus "KB/s", then lets
     * MainTextUpdater set the text on the UI thread. runOnUiThread runs it at once when already on
     * the main thread.
     */
    public final void showDownloadRate(final String speed) {
        String mRate = speed;
        if (speed.equals("-104")) {
            mRate = speed + " Retry...";
        } else {
            mRate = speed + "KB/s";
        }

        runOnUiThread(
                new MainTextUpdater(this, mRate));
    }

    /**
     * Binds the views, wires the listeners and attaches the surface to the player, so it must run
     * after the player is built and before any playback.
     */
    public final void initViews() {
        loadingLayout = findViewById(R.id.vod_load_anim);
        loadingImage = findViewById(R.id.mid_load_img);
        loadingImage.setImageResource(R.drawable.small_video_load_animation);
        // The cast needs the loading resource to be an AnimationDrawable, or a ClassCastException
        // stops onCreate.
        AnimationDrawable localAnimation = (AnimationDrawable) loadingImage.getDrawable();
        localAnimation.start();
        setLoadingVisible(true);
        bufferPromptView = findViewById(R.id.buffer_prompt);
        adMessageView = findViewById(R.id.tv_admsg);

        topLayout = findViewById(R.id.top_main_layout);
        personIcon = findViewById(R.id.img_top_persion);
        personLayout = findViewById(R.id.img_top_persion_lay);
        listIcon = findViewById(R.id.img_top_list);
        listLayout = findViewById(R.id.img_top_list_lay);
        personLayout.setOnFocusChangeListener(this);
        listLayout.setOnFocusChangeListener(this);
        //代码设置点击事件
        personLayout.setOnClickListener(topClickListener);
        personLayout.setOnKeyListener(this);
        listLayout.setOnClickListener(topClickListener);
        listLayout.setOnKeyListener(this);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.setOnTouchListener(this);

        // player must already exist; onCreate builds it before calling initViews.
        player.setVideoSurfaceView(surfaceView);

        gesture_volume_layout = findViewById(R.id.gesture_volume_layout);
        gesture_bright_layout = findViewById(R.id.gesture_bright_layout);
        geture_tv_volume_percentage = findViewById(R.id.geture_tv_volume_percentage);
        geture_tv_bright_percentage = findViewById(R.id.geture_tv_bright_percentage);
        gesture_iv_player_volume = findViewById(R.id.gesture_iv_player_volume);
        gesture_iv_player_bright = findViewById(R.id.gesture_iv_player_bright);
        gestureDetector = new GestureDetector(this, this);
        gestureDetector.setIsLongpressEnabled(true);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //获取系统最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前值
        // Restores the saved picture-in-picture flag, default false, from the same key that
        // saveStateAndExit writes.
        PipSettings.pipStatus = (Boolean) AppPrefs.get(this, "pip_statue", false);

        lockIcon = findViewById(R.id.view_lock);
        lockIcon.setOnClickListener(topClickListener);

        // 首次进入时显示操作提示，3秒后隐藏
        LinearLayout guestTipLayout = findViewById(R.id.guest_tip_layout);
        // The tip shows only while "live_first" is still true. The key is set to false right away,
        // so it appears once per install, and a posted task hides it after 3000 ms.
        if ((Boolean) AppPrefs.get(this, "live_first", true)) {
            guestTipLayout.setVisibility(View.VISIBLE);
            AppPrefs.put(this, "live_first", false);
            guestTipLayout.postDelayed(new HideLayoutTask(this, guestTipLayout), 3000);
        }

    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so this listener
     * already exists when initViews assigns it.
     */
    public View.OnClickListener topClickListener = new MainClickListener(this);

    public final void setPipActive(boolean active) {
        pipActive = active;
    }

    /**
     * Shows the loading view, makes sure the player and its listener exist, and then prepares and
     * plays playUrl from the start.
     */
    public final void startPlayback() {
        setLoadingVisible(true);
        initPlayer();

        // Build the media item.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(playUrl));
        // Set the media item to be played.
        player.setMediaItem(mediaItem);
        // Prepare the player.
        player.prepare();
        // Start the playback.
        player.play();
    }

    /**
     * Only stops the player, which can be prepared again; release happens only in onDestroy.
     */
    public final void stopPlayback() {
        if (null != player) {
            player.stop();
        }
    }

    /**
     * Each size pair is taken only when the helper returns an array; otherwise the old values
     * stay, 0 at first. screenWidth and screenHeight drive the gesture math in onScroll.
     */
    public final void readScreenMetrics() {
        Integer[] dims = ScreenUtils.getDisplaySize(this);
        if (dims != null) {
            displayWidth = dims[0];
        }
        if (dims != null) {
            displayHeight = dims[1];
        }

        Integer[] screenDims = ScreenUtils.getScreenSize(this);
        if (screenDims != null) {
            screenWidth = screenDims[0];
        }
        if (screenDims != null) {
            screenHeight = screenDims[1];
        }
    }

    /**
     * Closes the top menu and falls back to the list panel. lastTouchTime is set to 0, and the
     * list icon goes back to normal when another panel was active.
     */
    public final void hideTopMenu() {
        AppConfig.userActive = true;
        if (currentPanel != 1) {
            personIcon.setImageResource(R.drawable.person_nor);
            currentPanel = 1;
        }
        topLayout.setVisibility(View.INVISIBLE);
        lastTouchTime = 0;
    }


    /**
     * Can be called many times. It builds the player only when none exists and adds the listener
     * only the first time, so repeated startPlayback calls never stack listeners.
     */
    public final void initPlayer() {
        // Initialize the player.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
        }
        // The listener is added once, also when the player was built in onCreate.
        if (playerListener == null) {
            playerListener = new MainPlayerListener(this);
            player.addListener(playerListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible menu; only a second press, with the menu hidden, saves state
        // and finishes.
        if (topLayout.getVisibility() == View.VISIBLE) {
            hideTopMenu();
        } else {
            saveStateAndExit();
        }
    }

    public final void restorePipState() {
        hideTopMenu();
        // Hides the menu and turns PiP mode on or off to match the value kept in PipSettings.
        setPipActive(PipSettings.pipStatus);
    }


    public final void saveStateAndExit() {
        // In VIP mode, when the menu reports the last type, the PiP flag isn't saved; in every
        // other case it is saved before finish.
        if (AppConfig.vipMode && menuListFragment.isLastType()) {
            AppConfig.log("vip not save");
        } else {
            AppPrefs.put(this, "pip_statue", PipSettings.pipStatus);
        }
        finish();
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible)
            loadingLayout.setVisibility(View.VISIBLE);
        else
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tv);
        player = new SimpleExoPlayer.Builder(this).build();
        MyApplication.getInstance().registerActivity(this);
        EventBus.getDefault().register(this);
        tvCore = MyApplication.getInstance().getTvCore();
        mFragmentManager = getSupportFragmentManager();
        stopMusicService();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readScreenMetrics();
        registerReceiver();
        initViews();
        // menuListFragment must be set before playCurrentChannel, which calls selectChannel on
        // it.
        showMenuListFragment();
        startAutoHideTimer();
        playCurrentChannel();
        if (AppConfig.playerType == 1)
            AppConfig.log("当前播放器:medapPlay");
        else
            AppConfig.log("当前播放器:IJK");
        //启动后台任务
        startService(new Intent(this, TaskService.class));
    }

    /**
     * Listens for system-dialog-close broadcasts; onDestroy unregisters this receiver.
     */
    public final void registerReceiver() {

        // Home键监听
        homeKeyReceiver = new HomeKeyReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        public HomeKeyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A "homekey" reason kills the whole process instead of finishing the activity, so no
            // later lifecycle cleanup runs.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    /**
     * When true, a touch hides the top menu instead of opening it; it is read and set through the
     * static accessors.
     */
    public Boolean menuDisabled = false;

    public String TAG = "exo---";

    /**
     * Runs on the main thread. Only an onPrepared reply that parseCallbackInfo accepts restarts
     * ExoPlayer with the URL it stored. The other listed events only update the rate text, and
     * unknown event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TVBusEvent eventBean) {
        switch (eventBean.event) {
            case "onInited":
                boolean re = parseCallbackInfo(eventBean.event, eventBean.result);
                break;
            case "onPrepared":
                re = parseCallbackInfo(eventBean.event, eventBean.result);
                if (re) {
                    stopPlayback();
                    startPlayback();
                }
                break;
            case "onInfo":
                re = parseCallbackInfo(eventBean.event, eventBean.result);

                break;
            case "onStop":

                re = parseCallbackInfo(eventBean.event, eventBean.result);

                break;
            case "onStart":

                re = parseCallbackInfo(eventBean.event, eventBean.result);

                break;
            case "onQuit":

                re = parseCallbackInfo(eventBean.event, eventBean.result);

                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.img_top_list_lay) {
            if (hasFocus) {
                personIcon.setImageResource(R.drawable.person_nor);
                listIcon.setImageResource(R.drawable.main_nor);
                listLayout.setBackgroundResource(R.drawable.item_bg_sel_main);
            }
        } else if (id == R.id.img_top_persion_lay && hasFocus) {
            personIcon.setImageResource(R.drawable.person_nor);
            listIcon.setImageResource(R.drawable.main_nor);
        }
    }


    /**
     * Always builds and adds a new list fragment. After that, setCurrentPanel finds it non-null
     * and only shows or hides it. commitAllowingStateLoss lets the commit go through even after
     * state has been saved.
     */
    public final void showMenuListFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        menuListFragment = MenuListFragment.newInstance("", "");
        transaction.add(R.id.content_layout, menuListFragment);
        transaction.commitAllowingStateLoss();
    }

    public final Handler mHandler = new MainHandler(this);

    /**
     * Index 0 selects the search panel and creates its fragment on first use. Index 1 selects the
     * list panel, and state only decides whether its background is highlighted. Any other index
     * just hides both fragments.
     */
    public final void setCurrentPanel(int index, boolean state) {

        AppConfig.userActive = true;
        currentPanel = index;
        if (index == 0) {
            personIcon.setImageResource(R.drawable.person_nor);
            personLayout.setBackgroundResource(R.drawable.item_bg_sel_main);
            listLayout.setBackgroundResource(R.drawable.item_bg_nor);
            if (searchFragment != null)
                searchFragment.showFirstCategory();
        } else if (index == 1) {
            listIcon.setImageResource(R.drawable.main_nor);
            if (state) {
                listLayout.setBackgroundResource(R.drawable.item_bg_sel_main);
            }
            personLayout.setBackgroundResource(R.drawable.item_bg_nor);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragmentsExcept(transaction, index);
        if (index == 0) {
            if (searchFragment == null) {
                searchFragment = SearchFragment.newInstance("");
                transaction.add(R.id.content_layout, searchFragment);
            } else {
                transaction.show(searchFragment);
            }
        } else if (index == 1) {
            if (menuListFragment == null) {
                menuListFragment = MenuListFragment.newInstance("", "");
                transaction.add(R.id.content_layout, menuListFragment);
            } else {
                transaction.show(menuListFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides each fragment that exists and isn't the kept index; the caller must still commit the
     * transaction.
     */
    public final void hideFragmentsExcept(FragmentTransaction transaction, int exceptIndex) {
        if (searchFragment != null && exceptIndex != 0) {
            transaction.hide(searchFragment);
        }
        if (menuListFragment != null && exceptIndex != 1) {
            transaction.hide(menuListFragment);
        }

    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onCategoryChanged() {
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Starts the channel stored in MyApplication and does nothing when it is null. Unlike
     * playChannelIndex, it has no VIP password check, doesn't send stop_all_chan, always uses the
     * first URL, and sets playUrl before the scheme is checked.
     */
    public final void playCurrentChannel() {
        currentChannel = MyApplication.currentChannel;
        if (currentChannel == null)
            return;
        // The channel id is remembered only when the channel's type differs from
        // MyApplication.selectedIndex.
        if (currentChannel.getClassifyId() != MyApplication.selectedIndex)
            AppPrefs.put(this, "memory_channel", currentChannel.getChannelId());
        playUrl = currentChannel.getPlayUrls().get(0).getPath();
        rememberIndexes();
        AppConfig.log("--->>startplay=playertype=" + AppConfig.playerType + "-->" + MyApplication.lastEpgIndex + "|" + MyApplication.currentChannel.getChannelName() + "|" + MyApplication.lastTypeIndex + "|" + MyApplication.lastChannelIndex);

        menuListFragment.selectChannel(currentChannel);
        tvCore.stop();

        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // indexOf == 0 means the URL starts with that text, so "https" URLs also take the http
        // branch. A URL with none of these starts plays nothing and leaves the loading view as it
        // is.
        if (playUrl.indexOf("tvbus") == 0) {
            tvCore.start(playUrl);
        } else if (playUrl.indexOf("force") == 0 || playUrl.indexOf("p2p") == 0) {
            sendSwitchChannel(playUrl);
        } else if (playUrl.indexOf("http") == 0) {
            stopPlayback();
            startPlayback();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (this.hideLockIconTask != null) {
                this.hideLockIconTask.cancel();
            }
            if (lockIconTimer != null) {
                lockIconTimer.cancel();
            }
            if (mainTimer != null) {
                mainTimer.cancel();
            }
            this.stopService(new Intent(this, TaskService.class));
            EventBus.getDefault().unregister(this);
            stopPlayback();
            if (player != null) {
                player.release();
            }
            //取消Home键监听
            this.unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();


    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayback();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        startPlayback();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppConfig.log("ontouch=" + (event.getAction() == MotionEvent.ACTION_UP));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureMode = 0;
            gesture_volume_layout.setVisibility(View.GONE);
            gesture_bright_layout.setVisibility(View.GONE);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        firstScroll = true;
        restartMenuTimer(true);
        AppConfig.log("onDown,firstScroll=" + firstScroll);
        if (topLayout.getVisibility() != View.VISIBLE && !menuDisabled) {
            lastTouchTime = System.currentTimeMillis();
            currentPanel = 1;
            setCurrentPanel(1, false);
            listIcon.setImageResource(R.drawable.main_sel);
            menuListFragment.refreshSelection();
            topLayout.setVisibility(View.VISIBLE);

        } else {
            topLayout.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        AppConfig.log("onscroll,firstScroll=" + firstScroll);
        float mOldX = e1.getX(), mOldY = e1.getY();
        int eventY = (int) e2.getRawY();
        if (firstScroll) {// 如果每次触摸屏屏幕后第一次scroll是调节音量，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {////左右滑动

                gesture_volume_layout.setVisibility(View.GONE);
                gesture_bright_layout.setVisibility(View.GONE);
            } else {

                if (mOldX >= screenWidth * 2.5 / 5.0) {
                    gesture_volume_layout.setVisibility(View.VISIBLE);
                    gesture_bright_layout.setVisibility(View.GONE);
                    gestureMode = 2;
                } else if (mOldX < screenWidth * 2.5 / 5.0) {
                    gesture_bright_layout.setVisibility(View.VISIBLE);
                    gesture_volume_layout.setVisibility(View.GONE);
                    gestureMode = 3;
                }
            }
        } else {
            if (gestureMode == 2) {//音量
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前值
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // Scroll distance is the previous y minus the current y, so moving the finger
                    // up gives a positive value and raises the volume one step. A move smaller
                    // than 2 dp either way leaves the volume as it is, though it is written back.
                    if (distanceY >= DensityUtils.dip2px(this, 2)) {
                        if (currentVolume < maxVolume) {
                            currentVolume++;
                        }
                        gesture_iv_player_volume.setImageResource(R.drawable.souhu_player_volume);
                    } else if (distanceY <= -DensityUtils.dip2px(this, 2)) {
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                gesture_iv_player_volume.setImageResource(R.drawable.souhu_player_silence);
                            }
                        }
                    }
                    // Integer percent: volume 7 of max 15 gives 700 / 15 = 46%.
                    int percentage = (currentVolume * 100) / maxVolume;
                    geture_tv_volume_percentage.setText(percentage + "%");
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            } else if (gestureMode == 3) {//亮度

                gesture_iv_player_bright.setImageResource(R.drawable.souhu_player_bright);

                // The starting brightness is read only once, while originalBrightness is still -1.
                // Nothing resets it, so later drags start from that first value. A
                // window value of 0 or below (a negative value means the system default) is
                // replaced by 0.5.
                if (originalBrightness < 0) {
                    // A non-positive window value is replaced by 0.5, so the later 0.01 check
                    // can't change anything here.
                    originalBrightness = getWindow().getAttributes().screenBrightness;
                    if (originalBrightness <= 0.00f) {
                        originalBrightness = 0.50f;
                    }
                    if (originalBrightness < 0.01f) {
                        originalBrightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                // The offset is measured from the touch-down y, not per step: with screenHeight
                // 1080, moving the finger 180 px up adds 180 / 1080 × 3 = 0.5, so 0.5 becomes 1.0.
                // The result is kept within 0.01 to 1.0.
                lpa.screenBrightness = originalBrightness + (mOldY - eventY) / this.screenHeight * 3;
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(lpa);
                // The cast cuts off the decimals, so 0.019 shows as 1%.
                int percentage = (int) (lpa.screenBrightness * 100);
                geture_tv_bright_percentage.setText(percentage + "%");

            }
        }
        firstScroll = false;// 第一次scroll执行完成，修改标志

        // Returning false leaves the scroll event marked as not handled.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Only hides the loading view when a MediaPlayer reports it is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("---===media prepared");
        setLoadingVisible(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onChannelChosen(ChannelBean channelBean) {
        currentChannel = channelBean;
        playChannelIndex(false, 0);
        hideTopMenu();
    }

    @Override
    public void onChannelSelected(ChannelBean channelBean) {
        onChannelChosen(channelBean);
    }

    @Override
    public void onSettingRequested() {
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void onChannelSelected(ChannelBean channelBean, boolean lastChannel) {
        try {
            if (lastChannel) {
                Toast.makeText(this, "cl", Toast.LENGTH_LONG).show();
            } else {
                currentChannel = channelBean;
                playChannelIndex(false, 0);
                hideTopMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppConfig.log("onkeydown=" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            onCategoryChanged();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (topLayout.getVisibility() != View.VISIBLE) {
                        topLayout.setVisibility(View.VISIBLE);
                        lastTouchTime = System.currentTimeMillis();
                        currentPanel = 1;
                        setCurrentPanel(1, false);
                        listIcon.setImageResource(R.drawable.main_sel);
                        menuListFragment.refreshSelection();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (!pipActive) {
                        switchingUp = false;
                        mHandler.removeMessages(MSG_SWITCH_CHANNEL);
                        mHandler.sendEmptyMessageDelayed(MSG_SWITCH_CHANNEL, 80);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (!pipActive) {
                        switchingUp = true;
                        mHandler.removeMessages(MSG_SWITCH_CHANNEL);
                        mHandler.sendEmptyMessageDelayed(MSG_SWITCH_CHANNEL, 80);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (pipActive) {
                        return super.onKeyDown(keyCode, event);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    dispatchMenuSelect();
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (AppConfig.pipEnabled) {
                        restorePipState();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gets message 0 when LEFT leaves the list panel and message 1 when RIGHT leaves the search
     * panel, as sent by onKey.
     */
    public Handler focusHandler = new MainHandler2(this);

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (currentPanel == 1) {
                    listLayout.setSelected(false);
                    focusHandler.sendEmptyMessage(0);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (currentPanel == 0) {
                    focusHandler.sendEmptyMessage(1);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (currentPanel == 0) {//search
                    personIcon.setImageResource(R.drawable.person_sel);
                    personLayout.setBackgroundResource(R.drawable.item_bg_nor);
                    // Resets the search category, so searchFragment must already exist whenever
                    // currentPanel is 0.
                    searchFragment.resetCategory();
                } else if (currentPanel == 1) {//menu
                    listIcon.setImageResource(R.drawable.main_sel);
                    listLayout.setBackgroundResource(R.drawable.item_bg_nor);

                }

            }
        }
        return false;
    }

    /**
     * Does something only while the menu is visible: panel 0 restores the search selection, panel
     * 2 restores the list's type focus, and panel 1 does nothing.
     */
    public final void dispatchMenuSelect() {
        if (topLayout.getVisibility() == View.VISIBLE) {
            if (currentPanel == 0) {
                searchFragment.restoreSelection();
            } else if (currentPanel == 1) {
            } else if (currentPanel == 2) {
                menuListFragment.restoreTypeFocus();
            }
        }
    }


    public HomeKeyReceiver homeKeyReceiver = null;


    /**
     * Replaced by a new Timer on each restartMenuTimer call, since a cancelled Timer can't
     * schedule again.
     */
    public Timer lockIconTimer = new Timer();
    public TimerTask hideLockIconTask = null;
    public Handler lockIconHandler = new HideBannerHandler(this);


    public Timer mainTimer;

    /**
     * MainTimerTask runs first after 1 s and then every second, until onDestroy cancels mainTimer.
     */
    public final void startAutoHideTimer() {
        mainTimer = new Timer();
        mainTimer.schedule(new MainTimerTask(this), 1000, 1000);
    }

    /**
     * Asks the local ForceTV service to stop all channels; EmptyCallback handles the reply.
     */
    public final void stopAllChannels() {
        OkGo.get(stopAllChannelsUrl).execute(new EmptyCallback(this));
    }

    /**
     * Broadcasts a pause action with command "stop" so that media players listening for it stop
     * before live playback starts; failures are only printed.
     */
    public final void stopMusicService() {
        try {
            Intent i = new Intent();
            i.setAction("com.android.music.musicservicecommand.pause");
            i.putExtra("command", "stop");
            sendBroadcast(i);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Marks currentChannel as the playing one for the menu: its type row and its row in that type.
     */
    public final void rememberIndexes() {
        // All three are cleared first, so a type or channel not found stays at -1. lastEpgIndex
        // then takes the channel id, not a list position. Example: typeBeans ids [3, 7, 9] and
        // channel type 7 give lastTypeIndex 1.
        MyApplication.lastEpgIndex = MyApplication.lastTypeIndex = MyApplication.lastChannelIndex = -1;
        MyApplication.lastEpgIndex = currentChannel.getChannelId();
        for (int j = 0; j < MyApplication.getInstance().typeBeans.size(); j++) {
            if ((MyApplication.getInstance().typeBeans.get(j).getClassfyId() == currentChannel.getClassifyId())) {
                MyApplication.lastTypeIndex = j;
                break;
            }
        }
        List<ChannelBean> typeChannels = MyApplication.getInstance().channelsByType.get(currentChannel.getClassifyId());
        if (typeChannels != null && typeChannels.size() > 0) {
            for (int j = 0; j < typeChannels.size(); j++) {
                if (typeChannels.get(j).getChannelId() == currentChannel.getChannelId()) {
                    MyApplication.lastChannelIndex = j;
                    break;
                }
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    public final void playChannelIndex(boolean dial, int i) {
        // EPG lists are keyed by channel id and device key, for example id 12 gives "12_" plus
        // deviceKey. A missing entry becomes an empty list.
        String epgKey = currentChannel.getChannelId() + "_" + MyApplication.getInstance().deviceKey;
        this.epgList = MyApplication.getInstance().epgByChannel.get(epgKey);
        if (this.epgList == null) {
            this.epgList = new ArrayList<>();
        }
        if (AppConfig.vipMode && currentChannel.isCr() && !AppConfig.passwordEntered) {

            AppConfig.log("没有输入密码，不能切换到Cr");
            return;
        }
        if (currentChannel.getClassifyId() != MyApplication.selectedIndex) {
            AppPrefs.put(this, "memory_channel", currentChannel.getChannelId());
        }
        rememberIndexes();
        MyApplication.currentChannel = currentChannel;
        AppConfig.log("switchplay=playertype=" + AppConfig.playerType + "-->" + MyApplication.lastEpgIndex + "|" + MyApplication.currentChannel.getChannelName() + "|" + MyApplication.lastTypeIndex + "|" + MyApplication.lastChannelIndex);
        menuListFragment.selectChannel(currentChannel);
        tvCore.stop();
        if (streamStarted) {
            stopAllChannels();
        }
        setLoadingVisible(true);
        // i must be a valid index into the channel's URL list, or get throws.
        String url = currentChannel.getPlayUrls().get(i).getPath();

        AppConfig.log(currentChannel.getChannelName() + "," + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        tvCore.stop();
        if (url.indexOf("tvbus") == 0) {

            tvCore.start(url);
        } else if (url.indexOf("force") == 0 || url.indexOf("p2p") == 0) {
            sendSwitchChannel(url);
        } else if (url.indexOf("http") == 0) {
            this.playUrl = url;
            stopPlayback();
            startPlayback();
        }
    }

    /**
     * 重新开始菜单计时。
     */
    public final void restartMenuTimer(Boolean show) {
        if (show) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }
        try {
            if (hideLockIconTask != null) {
                hideLockIconTask.cancel();
                hideLockIconTask = null;
            }

            if (lockIconTimer != null) {
                lockIconTimer.cancel();
                lockIconTimer = null;
            }

            lockIconTimer = new Timer();
            hideLockIconTask = new AutoHideTask(this);
            lockIconTimer.schedule(hideLockIconTask, 1000, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // Accessors for the handlers, listeners and callbacks of app.index.callback.
    public static String getServerUrl(MainActivity a) {
        return a.serverUrl;
    }

    /**
     * Lets a callback store a new URL before calling startPlaybackOf, which plays whatever playUrl
     * then holds.
     */
    public static void setPlayUrl(MainActivity a, String url) {
        a.playUrl = url;
    }

    public static void stopPlaybackOf(MainActivity a) {
        a.stopPlayback();
    }

    public static void startPlaybackOf(MainActivity a) {
        a.startPlayback();
    }

    public static GGTextView getAdMessageView(MainActivity a) {
        return a.adMessageView;
    }

    public static TextView getBufferPrompt(MainActivity a) {
        return a.bufferPromptView;
    }

    public static MenuListFragment getMenuListFragment(MainActivity a) {
        return a.menuListFragment;
    }

    public static Handler getFocusHandler(MainActivity a) {
        return a.focusHandler;
    }

    public static Handler getLockIconHandler(MainActivity a) {
        return a.lockIconHandler;
    }

    public static long getLastTouchTime(MainActivity a) {
        return a.lastTouchTime;
    }

    public static FrameLayout getListLayout(MainActivity a) {
        return a.listLayout;
    }

    public static FrameLayout getPersonLayout(MainActivity a) {
        return a.personLayout;
    }

    public static ImageView getLockIcon(MainActivity a) {
        return a.lockIcon;
    }

    public static String getLogTag(MainActivity a) {
        return a.TAG;
    }

    public static Boolean getMenuDisabled(MainActivity a) {
        return a.menuDisabled;
    }

    public static void setMenuDisabled(MainActivity a, boolean disabled) {
        a.menuDisabled = disabled;
    }

    public static LinearLayout getTopLayout(MainActivity a) {
        return a.topLayout;
    }

    public static boolean isSwitchingUp(MainActivity a) {
        return a.switchingUp;
    }

    public static void setCurrentChannel(MainActivity a, ChannelBean channel) {
        a.currentChannel = channel;
    }

    /**
     * Passes straight to playChannelIndex, so the caller must set currentChannel first, for
     * example with setCurrentChannel.
     */
    public static void playChannelOf(MainActivity a, boolean dial, int index) {
        a.playChannelIndex(dial, index);
    }

    public static void setCurrentPanelOf(MainActivity a, int index, boolean state) {
        a.setCurrentPanel(index, state);
    }

    public static void showMenuTimerOf(MainActivity a, boolean show) {
        a.restartMenuTimer(show);
    }

    /** Playback has started: the loading animation goes. */
    public static void setLoadingVisibleOf(MainActivity a, boolean visible) {
        a.setLoadingVisible(visible);
    }
}
