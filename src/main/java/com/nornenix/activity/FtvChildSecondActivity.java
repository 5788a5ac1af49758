/*
 * Shows the second level of a category screen, with a left menu of sub-categories and a grid of
 * video items. onCreate builds the views and then reads the classId and name extras. It parses the
 * JSON stored for that class in Main_model.Second_Info into menu items. It picks the item whose
 * name matches the current channel and posts a delayed message carrying that index to mHandler.
 * showCategory fills the grid from a local cache keyed by class and position, or calls
 * fetchPageData, which sends a GET request tagged with the file name and hands the reply to
 * ChildListCallback. The static accessors let the helper listener, handler and callback classes
 * read and write this activity's fields. The search and filter buttons open other activities with
 * the classId.
 */
package com.nornenix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tordarel.utils.common.DbUtil;

import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import app.ftv.ChildCategorySelectedListener;
import app.ftv.ChildFocusChangeListener;
import app.ftv.ChildItemListener;
import app.ftv.ChildListFocusListener;
import app.ftv.ChildListCallback;
import app.ftv.ChildSecondActivityHandler;
import app.ftv.ChildSecondModelTypeToken;
import app.ftv.VodListTypeToken2;
import app.vod.list.ChildFourAdapter;
import app.vod.list.LeftMenuAdapter;
import app.api.ApiConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.jessyan.autosize.internal.CustomAdapt;

@SuppressLint("HandlerLeak")
public class FtvChildSecondActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener, CustomAdapt {
    public LinearLayout searchLayout;
    public LinearLayout filterLayout;
    public ListView leftListView;
    public ImageView loadingAnim;
    public TextView emptyView;
    public TextView nameView;
    public TextView countView;
    public DbUtil dbUtil;
    public String cacheFileName;
    /**
     * Written from outside through setFocusIndex; onKeyDown treats a value divisible by 4 as the
     * point where pressing left should jump to the menu.
     */
    public int focusIndex;
    public int classId;
    public ArrayList<VodBean.DataBean> vodList = new ArrayList<>();
    public ArrayList<ItemLeftDataBean> leftItems = new ArrayList<>();
    public LeftMenuAdapter leftAdapter;
    public TvRecyclerView recyclerView;
    public ChildFourAdapter recyclerAdapter;
    public int mPosition = 0;
    /**
     * Holds one empty list per menu index, created in loadSecondData; it is exposed only through
     * getPageMap.
     */
    public TreeMap<Integer, List<VodBean.DataBean>> pageMap = new TreeMap<>();
    public String categoryTitle;
    public SecondModelBean.DataBean secondModel;
    public View currentView;
    public boolean firstLoad = true;
    /**
     * These are message codes for mHandler; of them, this class itself posts only
     * msgDelayedSelect.
     */
    public final int msgPageLoaded = 100;
    public final int msgPageError = 101;
    public final int msgPageFailed = 102;
    public final int msgDelayedSelect = 109;

    public final void openSearch() {
        Intent newIntent = new Intent();
        // The search screen receives the class id under the key "id", while the filter screen in
        // onClick gets it under "classId".
        newIntent.putExtra("id", classId);
        newIntent.setClass(FtvChildSecondActivity.this, NewSearchActivity.class);
        startActivity(newIntent);
    }

    public final void initViews() {
        searchLayout = findViewById(R.id.ll_search);
        searchLayout.setOnFocusChangeListener(this);
        searchLayout.setOnClickListener(this);
        filterLayout = findViewById(R.id.ll_filter);
        filterLayout.setOnFocusChangeListener(this);
        filterLayout.setOnClickListener(this);
        emptyView = findViewById(R.id.tv_empty);

        loadingAnim = findViewById(R.id.loading_anim);
        // The cast relies on the layout giving this view an AnimationDrawable background. The
        // animation is started once here, and later code only shows or hides the view.
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingAnim.getBackground();
        frameAnimation.start();

        nameView = findViewById(R.id.tv_name);
        countView = findViewById(R.id.tv_count);
        leftListView = findViewById(R.id.left_list);
        leftAdapter = new LeftMenuAdapter(this,leftItems);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemSelectedListener(new ChildCategorySelectedListener(this));
        leftListView.setOnItemClickListener((parent, view, position, id) -> {
            // Clicking the item that is already showing does nothing, so it does not reload the
            // grid or restart a request.
            if (mPosition != position) {
                showCategory(position);
                mPosition = position;
            }
        });
        leftListView.setOnFocusChangeListener(new ChildFocusChangeListener(this));

        recyclerView =  findViewById(R.id.recycler);
        recyclerView.setSpacingWithMargins(45, 30);
        recyclerAdapter = new ChildFourAdapter(this);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerAdapter);
        // The adapter gets the vodList instance; later code clears and refills that same list and
        // then calls notifyDataSetChanged rather than assigning a new list.
        recyclerAdapter.setDatas(vodList);
        recyclerView.setOnItemListener(new ChildItemListener(this));
        recyclerView.setOnFocusChangeListener(new ChildListFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_search) {
            openSearch();
        } else if (i == R.id.ll_filter) {
            Intent newIntent = new Intent(this, FtvFilterActivity.class);
            newIntent.putExtra("classId", classId);
            startActivity(newIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftv_child_second);
        // Registers the activity with the application-wide registry.
        MyApplication.getInstance().registerActivity(this);
        // initViews must run first, because loadSecondData uses leftAdapter, recyclerAdapter,
        // leftListView and mHandler's views.
        initViews();
        loadSecondData();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            if (view.getId() == R.id.ll_search) {
                searchLayout.setBackgroundResource(hasFocus ? R.drawable.left_child_item_sel_bg
                        : R.drawable.left_child_item_nor_bg);
            } else if (view.getId() == R.id.ll_filter) {
                filterLayout.setBackgroundResource(hasFocus ? R.drawable.left_child_item_sel_bg
                        : R.drawable.left_child_item_nor_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with focusIndex 8, 8 % 4 is 0, so pressing left clears the menu highlight with
        // -1, moves focus to the list and consumes the key; with focusIndex 9 the key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                && event.getAction() == KeyEvent.ACTION_DOWN && focusIndex % 4 == 0) {
            leftAdapter.setSelectedIndex(-1);
            leftListView.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadSecondData() {
        dbUtil = new DbUtil(this);
        // The value defaults to 0 when the extra is absent; launch always supplies it.
        classId = getIntent().getIntExtra("classId", 0);
        categoryTitle = getIntent().getStringExtra("name");
        // If there is no entry for this class, Gson returns null for a null string and the next
        // call throws. The catch below absorbs that, so the menu and grid stay empty and no
        // delayed selection is posted.
        String jsonString = Main_model.Second_Info.get(classId);
        try {

            Gson parser = new Gson();
            Type t = new ChildSecondModelTypeToken(this).getType();
            secondModel = parser.fromJson(jsonString, t);
            if (secondModel.getSpeList() != null) {
                leftItems.addAll(secondModel.getSpeList());
            }
            leftAdapter.notifyDataSetChanged();
            int selectedIndex = 0;
            // The match ignores case, and a later match overwrites an earlier one, so with items
            // "Kids", "kids" and a channel of "KIDS" the index is 1. With no match, the first item
            // is used.
            for (int i = 0; i < leftItems.size(); i++) {
                if (leftItems.get(i).getName().toLowerCase().equals(MyApplication.currentChannelName.toLowerCase())) {
                    selectedIndex = i;
                }
                // Each menu index gets an empty page list, so pageMap has as many keys as
                // leftItems.
                pageMap.put(i, new ArrayList<>());
            }
            leftListView.setSelection(selectedIndex);
            vodList.clear();
            recyclerAdapter.notifyDataSetChanged();
            mPosition = selectedIndex;
            // Any pending selection message is dropped first, so only one delayed select, carrying
            // selectedIndex in arg1, fires 200 ms later.
            mHandler.removeMessages(msgDelayedSelect);
            Message msg = mHandler.obtainMessage();
            msg.arg1 = selectedIndex;
            msg.what = msgDelayedSelect;
            mHandler.sendMessageDelayed(msg, 200);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public final void showCategory(final int position) {
        // An empty menu, for example after a failed parse in loadSecondData, shows a toast and
        // leaves the grid untouched.
        if (this.leftItems == null || this.leftItems.size() == 0) {
            Toast.makeText(this, "back and retry", Toast.LENGTH_LONG).show();
            return;
        }
        // This local variable hides the field of the same name. The field holds the screen title
        // from the intent, while this holds the item's name, with two English names replaced by
        // fixed Portuguese labels.
        String categoryTitle = this.leftItems.get(position).getName();
        if (categoryTitle.equalsIgnoreCase("latest release")) {
            categoryTitle = "Lançamentos";
        } else if (categoryTitle.equalsIgnoreCase("new arrival")) {
            categoryTitle = "Novo adicionados";
        }
        // Builds the header as the upper-cased screen title, " > " and the item label, for example
        // "KIDS > Novo adicionados".
        nameView.setText(this.categoryTitle.toUpperCase() + " > " + categoryTitle);
        mPosition = position;
        // The cache key joins class and position, so class 5 at position 2 gives "5_2", and it is
        // passed as both arguments of GetJsonTxt.
        String key = classId + "_" + mPosition;
        String cacheStr = dbUtil.GetJsonTxt(key, key);
        ApiConfig.log("儿童缓存Json=" + cacheStr + ",key=" + key);
        if (TextUtils.isEmpty(cacheStr)) {
            // An empty cache falls through to the network, using the item's id as the channel id.
            fetchPageData(ApiConfig.typeVodList, position, leftItems.get(position).getId());
        } else {
            loadingAnim.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            Type t = new VodListTypeToken2(FtvChildSecondActivity.this).getType();
            List list = new Gson().fromJson(cacheStr, t);
            // A null or empty cached list shows the empty view.
            if (list != null && !list.isEmpty()) {
                this.vodList.clear();
                this.vodList.addAll(list);
                recyclerAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                // The counter always starts at the first item, so 24 cached items show "1/24".
                countView.setText("1" + "/" + vodList.size());
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * This initializer runs when the activity object is constructed, before onCreate, so the
     * handler already exists when loadSecondData posts to it.
     */
    public Handler mHandler = new ChildSecondActivityHandler(this);

    public final void fetchPageData(final String listType,
                               final int position, int channelId) {
        if (!TextUtils.isEmpty(cacheFileName)){
            // Cancels any request still tagged with the previous category's file name, so a slow
            // earlier reply is not delivered after the user has moved on.
            OkGo.getInstance().cancelTag(cacheFileName);//取消网络请求
        }
        loadingAnim.setVisibility(View.VISIBLE);

        StringBuffer mStringBuffer = new StringBuffer();
        // Builds the name from the prefix, the class id and the channel id; a prefix P with class
        // 5 and channel 12 gives "P_5_12.txt", which is both the URL suffix and the request tag.
        String fileName = mStringBuffer.append(ApiConfig.filePrefix).append("_").append(classId).append("_").append(channelId).append(".txt").toString();

        // The name is stored before the request starts, so the next call to fetchPageData can
        // cancel this request by its tag.
        cacheFileName = fileName;
        String listUrl = AppConfig.baseUrl+fileName;
        AppConfig.log("step:right url " + listUrl);
        // A base URL that is not HTTP yields no request at all; the spinner is hidden and a toast
        // is shown.
        if (!AppConfig.isHttpUrl(listUrl)) {
            loadingAnim.setVisibility(View.GONE);
            Toast.makeText(this, "url is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        String host = Uri.parse(listUrl).getHost();
        GetRequest request = OkGo.get(listUrl);
        // The Host header is set explicitly to the host parsed from the final URL.
        request.headers("host", host);
        request.tag(fileName);
        // The callback receives the file name, the menu position and the URL, so it can tell which
        // category a reply belongs to.
        request.execute(new ChildListCallback(this, fileName, position, listUrl));
    }


    /**
     * Starts this activity with the two extras under the same keys that loadSecondData reads.
     */
    public static void launch(Context context, int classId, String categoryTitle) {
        ApiConfig.log("儿童界面：Name=" + categoryTitle + ",clasId=" + classId);
        Intent intent = new Intent(context, FtvChildSecondActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("name", categoryTitle);
        context.startActivity(intent);
    }

    /**
     * These static accessors expose private state to the helper classes built in initViews and to
     * mHandler, and each setter below returns the value it assigned.
     */
    public static LinearLayout getSearchLayout(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.searchLayout;
    }

    public static ImageView getLoadingAnim(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.loadingAnim;
    }

    public static LinearLayout getFilterLayout(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.filterLayout;
    }

    public static TextView getEmptyView(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.emptyView;
    }

    public static Handler getHandler(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.mHandler;
    }

    public static LeftMenuAdapter getLeftAdapter(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.leftAdapter;
    }

    public static int getPosition(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.mPosition;
    }

    public static View setCurrentView(FtvChildSecondActivity ftvChildSecondActivity, View currentView) {
        return ftvChildSecondActivity.currentView = currentView;
    }

    public static int setPosition(FtvChildSecondActivity ftvChildSecondActivity, int position) {
        return ftvChildSecondActivity.mPosition = position;
    }

    public static void showCategory(FtvChildSecondActivity ftvChildSecondActivity, int p) {
        ftvChildSecondActivity.showCategory(p);
    }

    public static View getCurrentView(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.currentView;
    }

    public static int setFocusIndex(FtvChildSecondActivity ftvChildSecondActivity, int focusIndex) {
        return ftvChildSecondActivity.focusIndex = focusIndex;
    }

    public static String getCacheFileName(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.cacheFileName;
    }

    public static int getClassId(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.classId;
    }

    public static DbUtil getDbUtil(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.dbUtil;
    }

    public static TvRecyclerView getRecyclerView(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.recyclerView;
    }

    public static ArrayList getVodList(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.vodList;
    }

    public static ChildFourAdapter getRecyclerAdapter(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.recyclerAdapter;
    }

    public static TreeMap getPageMap(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.pageMap;
    }

    public static TextView getCountView(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.countView;
    }

    public static boolean setFirstLoad(FtvChildSecondActivity ftvChildSecondActivity, boolean firstLoad) {
        return ftvChildSecondActivity.firstLoad = firstLoad;
    }

    public static boolean isFirstLoad(FtvChildSecondActivity ftvChildSecondActivity) {
        return ftvChildSecondActivity.firstLoad;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
