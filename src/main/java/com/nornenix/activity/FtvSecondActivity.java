/*
 * Shows a second-level category screen: a left ListView of subcategories parsed from the JSON
 * stored in Main_model.Second_Info for the intent's classId, and a five-column grid of VodBean
 * items for the chosen subcategory. Choosing a subcategory builds the key classId_position and
 * reads cached JSON through DbUtil; an empty result starts an OkGo download of classId_catId.txt
 * from AppConfig.baseUrl, handled by SecondListCallback. The handler, list callback and selection
 * listener are each given this activity, and the static accessors expose its fields and
 * showCategory to code holding such a reference. Search and filter entries open other screens with
 * the class id.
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

import androidx.recyclerview.widget.GridLayoutManager;

import cn.tordarel.utils.common.DbUtil;

import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import app.ftv.SecondActivityHandler;
import app.ftv.CategoryItemSelectedListener;
import app.ftv.SecondModelTypeToken;
import app.ftv.SecondListCallback;
import app.ftv.SecondListTypeToken;
import app.vod.list.VodListAdapter;
import com.google.gson.Gson;
import app.api.ApiConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import app.home.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Acts as its own click, focus and grid listener, so every view wired in initViews routes back
 * into onClick and onFocusChange.
 */
@SuppressLint("HandlerLeak")
public class FtvSecondActivity extends Activity implements View.OnFocusChangeListener, ExtendRecyclerView.OnFirstUpListener, View.OnClickListener, VodListAdapter.Listener, CustomAdapt {

    public TextView filterText;
    public ImageView filterIcon;
    public TextView searchText;
    public ImageView searchIcon;
    /**
     * countText is handed to the grid adapter and also set to "1/N" by showCategory after a cache
     * hit.
     */
    public TextView nameText, countText;
    public LinearLayout totalLayout;
    public LinearLayout hideLayout, hideSearchLayout, hideFilterLayout;
    public ListView leftList;
    public ExtendRecyclerView recyclerView;
    public CategoryAdapter leftAdapter;
    public VodListAdapter gridAdapter;
    /**
     * Passed to gridAdapter at construction; showCategory clears and refills this same instance,
     * then notifies the adapter.
     */
    public ArrayList<VodBean.DataBean> vodList = new ArrayList<>();
    /**
     * Passed to leftAdapter at construction and filled once by loadSecondData.
     */
    public ArrayList<ItemLeftDataBean> leftItems = new ArrayList<>();
    public SecondModelBean.DataBean secondData;
    /**
     * Index into leftItems of the subcategory being shown; the click handler compares against it
     * to skip reloading the current one.
     */
    public int mPosition = 0;
    /**
     * loadSecondData puts an empty list here for each left index, keyed by that index.
     */
    public TreeMap<Integer, List<VodBean.DataBean>> pagesByIndex = new TreeMap<>();
    public TextView emptyView;
    public ImageView loadingAnim;
    public LinearLayout searchLayout, filterLayout;//资源搜索
    public DbUtil dbUtil;
    /**
     * Also the OkGo request tag, so starting the next download can cancel the one still running.
     */
    public String cacheFileName;
    /**
     * Read from the "classId" extra, 0 when absent; used in cache keys, file names and the extras
     * sent to search and filter.
     */
    public int classId;
    public String categoryName;


    /**
     * initViews must run before loadSecondData, which fills the adapters and touches the list
     * views created there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftv_second);
        MyApplication.getInstance().registerActivity(this);
        initViews();
        loadSecondData();
    }

    /**
     * Search receives the class id under "id", while the filter screen gets it under "classId".
     */
    public final void openSearch() {
        Intent intent = new Intent();
        intent.putExtra("id", classId);
        intent.setClass(this, NewSearchActivity.class);
        startActivity(intent);
    }

    /**
     * The loading image's background must be an AnimationDrawable for the cast; the animation
     * starts here and later code only toggles its visibility.
     */
    public final void initViews() {
        emptyView = this.findViewById(R.id.tv_empty);

        loadingAnim = findViewById(R.id.loading_anim);
        ((AnimationDrawable) loadingAnim.getBackground()).start();

        nameText = this.findViewById(R.id.tv_name);
        countText = this.findViewById(R.id.tv_count);
        totalLayout = this.findViewById(R.id.ll_total_lay);
        hideLayout = this.findViewById(R.id.ll_hide_lay);

        hideFilterLayout = this.findViewById(R.id.ll_hide_filter_lay);
        hideFilterLayout.setOnClickListener(this);
        hideFilterLayout.setOnFocusChangeListener(this);

        hideSearchLayout = this.findViewById(R.id.ll_hide_search_lay);
        hideSearchLayout.setOnClickListener(this);
        hideSearchLayout.setOnFocusChangeListener(this);

        searchLayout = this.findViewById(R.id.ll_sousuo);
        searchLayout.setOnFocusChangeListener(this);
        searchLayout.setOnClickListener(this);

        filterLayout = this.findViewById(R.id.ll_shaixuan);
        filterLayout.setOnFocusChangeListener(this);
        filterLayout.setOnClickListener(this);

        searchText = this.findViewById(R.id.tv_search);
        searchIcon = findViewById(R.id.iv_search);

        filterText = findViewById(R.id.tv_filter);
        filterIcon = findViewById(R.id.iv_filter);

        leftList = this.findViewById(R.id.left_list);
        leftAdapter = new CategoryAdapter(this, leftItems);
        leftList.setAdapter(leftAdapter);
        leftList.setOnFocusChangeListener(this);
        leftList.setOnItemSelectedListener(new CategoryItemSelectedListener(this));
        // Clicking the subcategory already shown does nothing; a different one is loaded first,
        // then recorded and highlighted.
        leftList.setOnItemClickListener((parent, view, position, id) -> {
            if (mPosition != position) {
                showCategory(position);
                mPosition = position;
                leftAdapter.setSelectedPosition(mPosition);
            }
        });

        recyclerView = this.findViewById(R.id.recycler);
        // Five columns per row; onKeyDown relies on the same number to detect the first column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        // No item animator, so the full notifyDataSetChanged refreshes do not animate.
        recyclerView.setItemAnimator(null);
        gridAdapter = new VodListAdapter(this, vodList, this, countText);

        recyclerView.setAdapter(gridAdapter);

        recyclerView.setFirstUpListener(this);
        recyclerView.setFocusable(true);

        leftList.setSelector(R.drawable.main_title_selector);
        hideSearchLayout.setBackgroundResource(R.drawable.filter_select_bg);
        hideFilterLayout.setBackgroundResource(R.drawable.filter_select_bg);
    }

    /**
     * hideLayout is the overlay holding the hidden search and filter buttons.
     */
    public final void setHideLayoutVisible(boolean visible) {
        hideLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While the overlay is visible, Back only hides it; the next Back leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (hideLayout.getVisibility() == View.VISIBLE) {
            hideLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The hidden search button also closes the overlay after opening search; both filter buttons
     * open the same filter screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_sousuo) {
            openSearch();
        } else if (view.getId() == R.id.ll_hide_search_lay) {
            openSearch();
            setHideLayoutVisible(false);
        }
        else if(view.getId()==R.id.ll_shaixuan || view.getId()==R.id.ll_hide_filter_lay){
            Intent intent=new Intent(this,FtvFilterActivity.class) ;
            intent.putExtra("classId",classId);
            startActivity(intent);
        }
    }

    /**
     * When false, focusing the left list re-applies the highlight to mPosition; it can be changed
     * through setAutoSelectLeft.
     */
    public boolean autoSelectLeft = true;

    /**
     * Leaving the left list marks mPosition as its focus position. The overlay hides only when
     * neither hidden button holds focus, so moving between them keeps it open. Any exception is
     * printed and ignored.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            if (view.getId() == R.id.left_list) {
                this.totalLayout.setVisibility(View.VISIBLE);
                if (!hasFocus) {
                    leftAdapter.setFocusPosition(mPosition);
                } else {
                    if (!autoSelectLeft) {
                        leftAdapter.setSelectedPosition(mPosition);
                    }
                }
            } else if (view.getId() == R.id.ll_hide_search_lay || view.getId() == R.id.ll_hide_filter_lay) {
                if (!hideSearchLayout.hasFocus() && !hideFilterLayout.hasFocus()) {
                    hideLayout.setVisibility(View.GONE);
                }
            } else {

                if (view.getId() == R.id.ll_sousuo) {

                    searchIcon.setImageResource(hasFocus ? R.drawable.search_white : R.drawable.sousuo_dark);
                    searchText.setTextColor(hasFocus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_A49B9B));
                } else if (view.getId() == R.id.ll_shaixuan) {
                    filterIcon.setImageResource(hasFocus ? R.drawable.shaixuan2 : R.drawable.shaixuan2_dark);
                    filterText.setTextColor(hasFocus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_A49B9B));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public View selectedView;
    public final int msgCodeLoad = 100;
    public final int msgCodeError = 101;
    public final int msgCodeFailed = 102;
    /**
     * Created at field initialisation, bound to this activity; loadSecondData posts the initial
     * selection message through it.
     */
    public Handler mHandler = new SecondActivityHandler(this);


    /**
     * Left from the first grid column, e.g. adapter position 10 (10 % 5 == 0), moves focus to the
     * left list and consumes the key. Down while the filter entry has focus shows subcategory 0
     * and still passes the key on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (gridAdapter.getPosition() % 5 == 0) {
                leftList.requestFocus();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (filterLayout.hasFocus()) {
                showCategory(0);
            }
        }
        return super.onKeyDown(keyCode, keyEvent);

    }

    /**
     * 下载二级资源列表
     */
    public final void downloadCategoryList(final int cateIdx, final int catId) {
        // The previous request's file name is cancelled before a new one is formed.
        if (!TextUtils.isEmpty(cacheFileName)) {
            OkGo.getInstance().cancelTag(cacheFileName);
        }
        loadingAnim.setVisibility(View.VISIBLE);
        // The name is stored before the request so it can serve as that request's tag.
        cacheFileName = new StringBuffer().append(classId).append("_").append(catId).append(".txt").toString();
        final String cacheUrl = AppConfig.baseUrl + cacheFileName;
        AppConfig.log("step:right start " + cacheUrl);
        // No request is made when the combined URL is not http(s); the spinner is hidden and a
        // toast is shown.
        if (!AppConfig.isHttpUrl(cacheUrl)) {
            loadingAnim.setVisibility(View.GONE);
            Toast.makeText(this, "url is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Host header is set explicitly to the host parsed from the same URL.
        String cacheHost = Uri.parse(cacheUrl).getHost();
        GetRequest request = OkGo.get(cacheUrl);
        request.headers("host", cacheHost);
        request.tag(cacheFileName);
        request.execute(new SecondListCallback(this, cacheFileName, cateIdx, cacheUrl));
    }

    /**
     * 加载左边菜单
     */
    public final void loadSecondData() {
        dbUtil = new DbUtil(this);
        this.classId = getIntent().getIntExtra("classId", 0);
        categoryName = getIntent().getStringExtra("name");
        String result = Main_model.Second_Info.get(classId);
        try {
            secondData = new Gson().fromJson(result, new SecondModelTypeToken(this).getType());
            if (secondData != null) {
                if(secondData.getSpeList()!=null) {
                    leftItems.addAll(secondData.getSpeList());
                }
            }
            leftAdapter.notifyDataSetChanged();
            // Picks the last item whose lowercased name equals MyApplication.currentChannelName
            // lowercased, else 0; names [Action, Drama, drama] with "DRAMA" give 2. A null name
            // throws, and the catch skips the remaining steps.
            int position = 0;
            for (int i = 0; i < leftItems.size(); i++) {
                String categoryName = leftItems.get(i).getName().toLowerCase();
                String currentName = MyApplication.currentChannelName.toLowerCase();
                if (categoryName.equals(currentName)) {
                    position = i;
                }
                pagesByIndex.put(i, new ArrayList<VodBean.DataBean>());
            }
            leftList.setSelection(position);
            vodList.clear();
            gridAdapter.notifyDataSetChanged();
            mPosition = position;
            // Any pending selection message is removed first so only one is queued; it carries the
            // position in arg1 and arrives 180 ms later.
            mHandler.removeMessages(msgSelectItem);
            Message message = mHandler.obtainMessage();
            message.arg1 = position;
            message.what = msgSelectItem;
            mHandler.sendMessageDelayed(message, 180);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code for the delayed initial selection posted by loadSecondData.
     */
    public final int msgSelectItem = 109;

    //显示哪一个子分类的视频
    public final void showCategory(int position) {
        if (leftItems == null || leftItems.size() == 0) {
            Toast.makeText(this, "back and retry", Toast.LENGTH_LONG).show();
            return;
        }
        String name = leftItems.get(position).getName();
        nameText.setText(categoryName.toUpperCase() + " > " + name);
        mPosition = position;
        String key = classId + "_" + mPosition;
        String json = dbUtil.GetJsonTxt(key, key);
        ApiConfig.log("缓存Json=" + json + ",key=" + key);
        if (TextUtils.isEmpty(json)) {
            downloadCategoryList(position, leftItems.get(position).getId());
        } else {
            loadingAnim.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            List<VodBean.DataBean> list = new Gson().fromJson(json, new SecondListTypeToken(this).getType());
            // An empty parsed list shows the empty view and a toast.
            if (list == null || list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(this, "error.", Toast.LENGTH_SHORT).show();
                return;
            }
            vodList.clear();
            vodList.addAll(list);
            gridAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            countText.setText("1/" + vodList.size());
        }
    }


    /**
     * Required grid focus callbacks with no action in this activity.
     */
    @Override
    public void onTopRowFocused() {

    }

    /**
     * Static accessors for code holding an activity reference; each returns the field as it
     * stands, with no copy.
     */
    public static ImageView getLoadingAnim(FtvSecondActivity activity) {
        return activity.loadingAnim;
    }

    public static TextView getEmptyView(FtvSecondActivity activity) {
        return activity.emptyView;
    }

    public static LinearLayout getFilterLayout(FtvSecondActivity activity) {
        return activity.filterLayout;
    }

    public static LinearLayout getSearchLayout(FtvSecondActivity activity) {
        return activity.searchLayout;
    }

    public static View getSelectedView(FtvSecondActivity activity) {
        return activity.selectedView;
    }

    public static Handler getHandler(FtvSecondActivity activity) {
        return activity.mHandler;
    }

    public static String getCacheFileName(FtvSecondActivity activity) {
        return activity.cacheFileName;
    }

    public static int getClassId(FtvSecondActivity activity) {
        return activity.classId;
    }

    public static DbUtil getDbUtil(FtvSecondActivity activity) {
        return activity.dbUtil;
    }

    public static ExtendRecyclerView getRecyclerView(FtvSecondActivity activity) {
        return activity.recyclerView;
    }

    public static int getCurrentPosition(FtvSecondActivity activity) {
        return activity.mPosition;
    }

    public static ArrayList getVodList(FtvSecondActivity activity) {
        return activity.vodList;
    }

    public static VodListAdapter getGridAdapter(FtvSecondActivity activity) {
        return activity.gridAdapter;
    }

    public static TreeMap getPagesByIndex(FtvSecondActivity activity) {
        return activity.pagesByIndex;
    }

    public static TextView getCountText(FtvSecondActivity activity) {
        return activity.countText;
    }

    public static boolean isAutoSelectLeft(FtvSecondActivity activity) {
        return activity.autoSelectLeft;
    }

    /**
     * Each setter stores the value and returns it unchanged.
     */
    public static View setSelectedView(FtvSecondActivity activity, View view) {
        activity.selectedView = view;
        return view;
    }

    public static void showCategoryFor(FtvSecondActivity activity, int position) {
        activity.showCategory(position);
    }

    public static int setCurrentPosition(FtvSecondActivity activity, int position) {
        activity.mPosition = position;
        return position;
    }

    public static boolean setAutoSelectLeft(FtvSecondActivity activity, boolean autoSelect) {
        activity.autoSelectLeft = autoSelect;
        return autoSelect;
    }

    /**
     * The "classId" and "name" extras set here are the ones loadSecondData reads.
     */
    public static void launch(Context context, int id, String title) {
        ApiConfig.log("step:进入二级界面:Name=" + title + ",clasId=" + id);
        Intent intent = new Intent(context, FtvSecondActivity.class);
        intent.putExtra("classId", id);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    /**
     * Interface callbacks left empty; the grid neither pages nor reacts to leaving its first row
     * here.
     */
    @Override
    public void onFirstRowUp() {

    }

    @Override
    public void onLoadMore(int current) {

    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this screen against a 667 dp design height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
