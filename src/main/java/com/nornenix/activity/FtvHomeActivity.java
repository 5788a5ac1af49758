/*
 * Runs a TV-style home screen: it reads a title list and an id-to-content map from the launching
 * intent, shows each title as a tab in a horizontal Leanback grid and as a matching fragment page
 * in a ViewPager, and keeps the two aligned through currentIndex. Helper classes for scrolling,
 * page changes, title focus, messages, broadcasts and second-level loading receive this activity
 * and read or change its state through the static accessors. onCreate must run loadGuideData,
 * initViews and bindTitleViews in that order, because each step uses what the step before built.
 * Clicking a title opens a second-level screen, and first fetches that screen's data over HTTP
 * when Main_model.Second_Info has nothing for the title's id.
 */
package com.nornenix.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.viewpager.widget.ViewPager;

import app.util.DisplayUtil;

import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.calvemex.android.activity.HistoryActivity;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.calvemex.android.newhome.model.GridTypeBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.widget.TabHorizontalGridView;
import com.widget.TitlePresenter;
import com.yby.v12.venus.mobile.R;

import app.ftv.FirstTitleTypeToken;
import app.ftv.HomeHandler;
import app.ftv.HomePageChangeListener;
import app.ftv.HomeScrollListener;
import app.ftv.HomeTitleFocusListener;
import app.ftv.InstallReceiver;
import app.ftv.SecondLevelCallback;
import app.home.frame.KidsFragment;
import app.home.frame.OtherFragment;
import app.home.frame.RecommendFragment;
import app.home.adapter.TabPagerAdapter;
import app.config.AppConfig;
import app.listener.CompletionListener;
import app.listener.VisibilityListener;
import app.net.HttpConfig;
import app.util.StringUtils;
import app.api.ApiConfig;
import app.util.RegionUtils;
import app.common.ApkInstaller;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public  class FtvHomeActivity extends FragmentActivity implements View.OnClickListener,
        View.OnFocusChangeListener,
        CompletionListener,
        VisibilityListener,
        CustomAdapt {


    public final int keyCodeFirst = 8;
    public final int keyCodeSecond = 11;
    public final int keyCodeThird = 12;
    public final int keyCodeFourth = 13;
    public final int keyCodeFifth = 15;
    public final int keyCodeSixth = 16;
    public final int keyCodeSeventh = 17;
    public final int keyCodeEighth = 18;


    /**
     * Position of the selected title and page; both grid and pager use the same index into
     * gridTypes.
     */
    public int currentIndex = 0;

    /**
     * Set by openSecondLevel from its argument and read back by openSecondLevel itself and by
     * isKids(activity).
     */
    public boolean isKids;

    /**
     * Starts true; only changed from outside through setPageReady.
     */
    public boolean pageReady = true;

    public MsgBroadcastReceiver msgReceiver;
    /**
     * One entry per title, in display order; the tab at position i and the ViewPager page at
     * position i both come from entry i.
     */
    public ArrayList<GridTypeBean> gridTypes = new ArrayList<>();
    /**
     * Replaced wholesale in loadGuideData by the "map_guide" extra, so it can become null when
     * that extra is absent.
     */
    public Map<Integer, String> contentById = new HashMap<>();
    public String currentName;
    public TextView titleText, okText;
    public FrameLayout historyLayout, searchLayout;
    public ImageView loadingAnim;
    public ViewPager viewPager;
    public TabHorizontalGridView hgTitle;

    public ArrayObjectAdapter titleRecyclerAdapter;

    public RelativeLayout allPage;

    public String newApkDownloadUrl;


    /**
     * Built while the activity instance is constructed, so it already exists when
     * registerReceivers and onDestroy use it.
     */
    public BroadcastReceiver updateReceiver = new InstallReceiver(this);


    /**
     * Constructed with this activity so messages it handles can reach the accessors below.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new HomeHandler(this);

    public void exitActivity() {
        finish();
    }


    // Accessors used by the page's listeners, handler and callbacks.
    public static TextView getTitleText(FtvHomeActivity activity) {
        return activity.titleText;
    }

    public static ImageView getLoadingAnim(FtvHomeActivity activity) {
        return activity.loadingAnim;
    }

    public static boolean isKids(FtvHomeActivity activity) {
        return activity.isKids;
    }

    public static ViewPager getViewPager(FtvHomeActivity activity) {
        return activity.viewPager;
    }

    public static boolean isPageReady(FtvHomeActivity activity) {
        return activity.pageReady;
    }

    public static int getCurrentIndex(FtvHomeActivity activity) {
        return activity.currentIndex;
    }

    public static TabHorizontalGridView getTitleGrid(FtvHomeActivity activity) {
        return activity.hgTitle;
    }

    public static ArrayList getGridTypes(FtvHomeActivity activity) {
        return activity.gridTypes;
    }

    public static String getApkUrl(FtvHomeActivity activity) {
        return activity.newApkDownloadUrl;
    }

    public static Handler getHandler(FtvHomeActivity activity) {
        return activity.mHandler;
    }

    public static String getCurrentName(FtvHomeActivity activity) {
        return activity.currentName;
    }

    /**
     * Setters return the value they store, so callers can assign and use it in one expression.
     */
    public static TextView setTitleText(FtvHomeActivity activity, TextView titleText) {
        activity.titleText = titleText;
        return titleText;
    }

    public static TextView setOkText(FtvHomeActivity activity, TextView okText) {
        activity.okText = okText;
        return okText;
    }

    public static void updateTitleStyle(FtvHomeActivity activity, TextView view, boolean hasFocus) {
        activity.updateTitleStyle(view, hasFocus);
    }

    public static void setMainBackground(FtvHomeActivity activity, boolean isKid) {
        activity.setMainBackground(isKid);
    }

    public static void setCurrentIndex(FtvHomeActivity activity, int index) {
        activity.setCurrentIndex(index);
    }

    public static boolean setPageReady(FtvHomeActivity activity, boolean pageReady) {
        activity.pageReady = pageReady;
        return pageReady;
    }

    public static String setApkUrl(FtvHomeActivity activity, String url) {
        activity.newApkDownloadUrl = url;
        return url;
    }

    /**
     * Only the sid is filled in; logo and name are empty strings, and isFirstLaunch is raised
     * before the player starts, reading the program from the "intent_param1" extra.
     */
    public final void playVodProgram(String sid) {
        VodProgram program = new VodProgram();
        program.setSid(sid);
        program.setLogo("");
        program.setName("");
        MyApplication.isFirstLaunch = true;
        Intent intent = new Intent(this, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", program);
        startActivity(intent);
    }

    /**
     * Must run after loadGuideData, since the page loop reads gridTypes and contentById; with an
     * empty gridTypes the pager gets no pages and the loop never touches a null contentById.
     */
    public final void initViews() {
        allPage = findViewById(R.id.main_page);
        // allPage has to be found first because setMainBackground draws on it.
        setMainBackground(false);
        hgTitle = findViewById(R.id.hg_title);
        hgTitle.setHorizontalSpacing(DisplayUtil.dip2px(FtvHomeActivity.this, 40));
        titleRecyclerAdapter = new ArrayObjectAdapter(new TitlePresenter(this, this));

        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(titleRecyclerAdapter);
        hgTitle.setAdapter(bridgeAdapter);

        // Zoom factor 2 is the Leanback medium focus zoom; false turns off dimming of unfocused
        // items.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, 2, false);
        // titleSelectListener is a field initialised at construction, so it is ready before this
        // call.
        hgTitle.addOnChildViewHolderSelectedListener(titleSelectListener);

        hgTitle.getViewTreeObserver().addOnGlobalFocusChangeListener(new HomeTitleFocusListener(this));
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Chooses the fragment by title name: "推薦" or "4K" gives a RecommendFragment, "少兒" a
        // KidsFragment, any other an OtherFragment. Each gets the title id and contentById's entry
        // for it, which is null if the map has none. Titles [推薦 id 1, 少兒 id 3, X id 7] yield pages
        // Recommend, Kids, Other at indexes 0, 1, 2.
        for (int i = 0; i < gridTypes.size(); i++) {
            if (gridTypes.get(i).getName().equals("推薦") || gridTypes.get(i).getName().equals("4K")) {
                fragmentList.add(new RecommendFragment(gridTypes.get(i).getId(), contentById.get(gridTypes.get(i).getId())));
            } else if (gridTypes.get(i).getName().equals("少兒")) {
                fragmentList.add(new KidsFragment(gridTypes.get(i).getId(), contentById.get(gridTypes.get(i).getId())));
            } else {
                fragmentList.add(new OtherFragment(gridTypes.get(i).getId(), contentById.get(gridTypes.get(i).getId())));
            }
        }

        viewPager = findViewById(R.id.view_pager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));


        loadingAnim = findViewById(R.id.loading_anim);
        // The view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable loadingAnimDrawable = (AnimationDrawable) loadingAnim.getBackground();
        loadingAnimDrawable.start();

        searchLayout = findViewById(R.id.fr_search);
        searchLayout.setOnFocusChangeListener(this);
        searchLayout.setOnClickListener(this);
        historyLayout = findViewById(R.id.fr_history);
        historyLayout.setOnFocusChangeListener(this);
        historyLayout.setOnClickListener(this);


    }

    /**
     * Swaps the whole-page background between the kids image and the normal one; callers outside
     * reach it through the static forwarder.
     */
    public final void setMainBackground(boolean isKid) {
        if (isKid) {
            allPage.setBackground(getResources().getDrawable(R.drawable.bg_kids));

        } else {
            allPage.setBackground(getResources().getDrawable(R.drawable.index_bg));
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Search and history buttons show their selected drawable while focused and their normal
        // drawable otherwise; other views are ignored.
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.fr_search:
                searchLayout.setBackgroundResource(hasFocus ? R.drawable.search_sel : R.drawable.search_nor);
                break;
            case R.id.fr_history:
                historyLayout.setBackgroundResource(hasFocus ? R.drawable.history_sel : R.drawable.history_nor);
                break;
        }
    }


    @Override
    public void onTitleClick() {
        ApiConfig.log("step:title click index=" + currentIndex);

        // Focus moves to the pager before the second level opens, and false is always passed as
        // the kids flag.
        viewPager.requestFocus();
        openSecondLevel(false);
    }


    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        // Any exception from starting the search or history screen is printed and swallowed, so a
        // click cannot close the home screen.
        try {
            if (id1 == R.id.fr_search) {
                NewSearchActivity.start(this);
            } else if (id1 == R.id.fr_history) {
                Intent intent = new Intent(FtvHomeActivity.this, HistoryActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bx_home);

        MyApplication.getInstance().registerActivity(this);
        // Order matters here: titles and map first, then views and fragments built from them, then
        // the title adapter, which initViews creates.
        loadGuideData();
        initViews();
        registerReceivers();
        bindTitleViews();
        // accessToken and hostUrl are only logged below.
        String sid = MyApplication.accessToken;
        String id = MyApplication.hostUrl;
        String key = MyApplication.appKey;
        MyApplication.isRun = true;
        /***
         * 语音搜索侧边搜索结果
         * **/
        if (!TextUtils.isEmpty(MyApplication.speechKeyword)) {
            String audio = MyApplication.speechKeyword;
            Intent intent = new Intent(this, Search_OnlineSpeechActivity.class);
            intent.putExtra("keyword", audio);
            startActivity(intent);
        }
        ApiConfig.log("step6:首页初始化...SID=" + sid + ",id=" + id + ",语音搜索=" + MyApplication.speechKeyword);
        // A non-empty appKey is passed to playVodProgram as the program sid, so playback starts
        // straight after the home screen is built.
        if (key != null && !key.equals("")) {
            playVodProgram(key);
        }
    }

    /**
     * Reads the "list_guide" JSON and the "map_guide" map from the intent. It returns early,
     * leaving gridTypes empty, when the JSON is empty or the map is null or empty. Parse errors
     * are printed, and any titles added before the failure remain.
     */
    public final void loadGuideData() {
        try {
            String listData = getIntent().getStringExtra("list_guide");
            contentById = (Map<Integer, String>) getIntent().getSerializableExtra("map_guide");
            if (StringUtils.isEmpty(listData) || contentById == null || contentById.size() <= 0) return;
            FirstTitleBean listBeans = new Gson().fromJson(listData, new FirstTitleTypeToken(FtvHomeActivity.this).getType());
            List<FirstTitleBean.DataBean> data = listBeans.getData();
            for (int i = 0; i < data.size(); i++) {
                int id = data.get(i).getId();
                String name = data.get(i).getName();
                int isclass = listBeans.getData().get(i).getIsclass();
                // Only id, name and isclass come from the JSON; the last two GridTypeBean
                // arguments are always 0 here.
                gridTypes.add(new GridTypeBean(id, name, isclass, 0, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTitleViews() {
        // titleRecyclerAdapter exists only after initViews, so this method must come after it.
        titleRecyclerAdapter.addAll(0, gridTypes);
        // Reads the grid's third attached child. When fewer than three children exist, for example
        // before layout, views is null, titleText and okText keep their old values, and
        // setTitleGradient skips okText while it is null.
        final View views = hgTitle.getChildAt(2);
        if (views != null) {
            titleText = views.findViewById(R.id.tv_main_title);
            okText = views.findViewById(R.id.tv_main_ok);

        }
        hgTitle.requestFocus();
    }


    /**
     * One receiver listens for the update action and the other for the install action; onDestroy
     * unregisters both.
     */
    public final void registerReceivers() {
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction(AppConfig.UpdateActions.UPDATE_ACTION);
        msgReceiver = new MsgBroadcastReceiver(FtvHomeActivity.this);
        registerReceiver(msgReceiver, updateFilter);

        IntentFilter updateFilter1 = new IntentFilter();
        updateFilter1.addAction(AppConfig.UpdateActions.INSTALL_ACTION);
        registerReceiver(updateReceiver, updateFilter1);
    }


    public final OnChildViewHolderSelectedListener titleSelectListener = new HomeScrollListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // newApkDownloadUrl must have been stored earlier, through setApkUrl, for the install to
        // resume.
        super.onActivityResult(requestCode, resultCode, data);
        // Resume the pending apk install once the install permission was granted
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL
                && getPackageManager().canRequestPackageInstalls()
                && !TextUtils.isEmpty(newApkDownloadUrl)) {
            ApkInstaller autoUtil = new ApkInstaller
                    (this, newApkDownloadUrl);
            autoUtil.install();
        }

    }

    /**
     * AutoSize scales this screen by height against a 667dp design size instead of by width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of using the default back handling.
        exitActivity();
    }


    @Override
    public void onResume() {
        System.gc();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, such as when onCreate failed before registerReceivers, so both calls are
        // guarded.
        try {
            unregisterReceiver(msgReceiver);
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before initViews has created the pager or when the index is unchanged, which
     * avoids re-selecting the current page.
     */
    public final void setCurrentIndex(int index) {
        if (viewPager == null) return;
        if (index == currentIndex) return;
        currentIndex = index;
        viewPager.setCurrentItem(index);
    }

    /**
     * Needs a non-empty gridTypes with currentIndex in range, or get throws
     * IndexOutOfBoundsException. Titles whose isclass is not 1 do nothing. Otherwise, when
     * Main_model.Second_Info.get(id) returns null, the loading animation is shown and the data is
     * requested instead of opening a screen.
     */
    @Override
    public void openSecondLevel(boolean isKids) {
        this.isKids = isKids;
        currentName = gridTypes.get(currentIndex).getName();

        if (gridTypes.get(currentIndex).getIsclass() == 1) {
            if (Main_model.Second_Info.get(gridTypes.get(currentIndex).getId()) == null) {
                loadingAnim.setVisibility(View.VISIBLE);
                loadSecondInfo(gridTypes.get(currentIndex).getId());
            } else {
                // Reads the field just set from the argument, so onTitleClick always takes the
                // non-kids path.
                if (FtvHomeActivity.this.isKids) {
                    FtvChildSecondActivity.launch(FtvHomeActivity.this, gridTypes.get(currentIndex).getId(), currentName);
                } else {
                    FtvSecondActivity.launch(this, gridTypes.get(currentIndex).getId(), currentName);
                }
            }

        }
    }

    public final void loadSecondInfo(int id) {
        // For id 5 and country code "US" the URL is HttpConfig.second followed by "5_US.txt".
        String url = HttpConfig.second + id + "_" + RegionUtils.getCountryCode() + ".txt";
        HttpConfig.log("step:second url " + url);
        // No request is sent when the built string is not an HTTP URL, so the loading animation
        // shown by openSecondLevel stays visible.
        if (!HttpConfig.isHttpUrl(url)) return;
        GetRequest getRequest = OkGo.get(url);
        // NO_CACHE makes OkGo always go to the network for this response.
        getRequest.cacheMode(CacheMode.NO_CACHE);
        getRequest.execute(new SecondLevelCallback(FtvHomeActivity.this, id));
    }

    // Paints the title text red when focused, white otherwise, and shows the "ok" hint only on focus
    public final void setTitleGradient(TextView view, boolean focused) {
        int[] colors = {Color.parseColor("#FF0000"), Color.parseColor("#FF0000")};
        float[] positions = {0.0F, 1.0F};
        if (!focused) {
            colors = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
            positions = new float[]{0.0F, 0.0F};
        }
        // The gradient runs from x 0 to text size times character count; for 30px text with 4
        // characters it ends at x 120, and CLAMP repeats the edge colour beyond that. When
        // unfocused both stops sit at 0, so the whole text takes the clamped white.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F,
                view.getPaint().getTextSize() * view.getText().length(), 0.0F, colors, positions, Shader.TileMode.CLAMP);
        view.getPaint().setShader(gradient);
        view.invalidate();
        if (okText != null) {
            okText.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Tagged titles ("4k", "kids") toggle their selected state; plain titles change font, color and gradient
    public final void updateTitleStyle(TextView view, boolean hasFocus) {
        // A tag counts only when it is not the literal string "null". Tags other than "4k" and
        // "kids" leave the view unchanged, and only untagged views get font and colour changes.
        if (view.getTag() != null && !view.getTag().equals("null")) {
            String tag = view.getTag().toString();
            if (tag.equals("4k") || tag.equals("kids")) {
                view.setSelected(hasFocus);
            }
        } else if (hasFocus) {
            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            // The paint shader set by setTitleGradient takes over from this colour when the text
            // is drawn.
            view.setTextColor(Color.parseColor("#FF0007"));
            view.setTypeface(typeface);
            setTitleGradient(view, true);
        } else {
            Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            view.setTextColor(Color.parseColor("#FFFFFF"));
            view.setTypeface(typeface);
            setTitleGradient(view, false);
        }
    }
}
