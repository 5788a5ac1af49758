/*
 * Shows a category's vods in a five-column grid, with up to three filter rows above it. onCreate
 * builds the views, reads the category JSON from Main_model.Second_Info by the intent's classId,
 * binds one filter row per scrList entry and sends the first request. requestVods builds a query
 * from classId, page, filterIds and filterParams and passes the answer to FilterRequestCallback.
 * That callback, FilterHandler and the slot listeners reach back into this activity through the
 * static accessors. loadMore is a listener callback that checks loading and hasMore, so no request
 * is sent while one is pending or after the last page.
 */
package com.nornenix.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.SecondModelBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import app.ftv.FilterHandler;
import app.ftv.FilterSecondDataTypeToken;
import app.ftv.FilterSlot0Listener;
import app.ftv.FilterSlot1Listener;
import app.ftv.FilterSlot2Listener;
import app.ftv.FilterRequestCallback;
import app.http.client.HttpClient;
import app.api.ApiConfig;
import app.net.HttpUtil;
import app.request.api.FilterQuery;
import app.home.adapter.FilterAdapter;
import app.home.adapter.VodAdapter2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * How this activity works:
 * Up to three filter rows are filled from the category data held in Main_model.Second_Info,
 * and the grid below lists the vods of the category.
 * The grid loads the next page while the user scrolls down, and the chosen filter parameters are passed to the request.
 */
public class FtvFilterActivity extends Activity implements ExtendRecyclerView.OnFirstUpListener, VodAdapter2.OnItemActionListener, CustomAdapt {

    public FilterAdapter filterAdapter1, filterAdapter2, filterAdapter3;
    public RecyclerView filterRecycler1, filterRecycler2, filterRecycler3, filterRecycler4, filterRecycler5;
    public TextView filterLabel1, filterLabel2, filterLabel3, filterLabel4, filterLabel5;
    public ImageView loadingAnim;
    public TextView emptyView;
    public ExtendRecyclerView mainRecycler;
    /**
     * Three distinct message codes, one for each load outcome their names give; anything that
     * sends or handles these messages must use the same numbers.
     */
    public final int msgVodsLoaded = 103;
    public final int msgLoadException = 104;
    public final int msgLoadFailed = 105;
    /**
     * The handler gets this activity during field initialisation, before onCreate runs, so it must
     * not touch views until initViews has assigned them.
     */
    public Handler mHandler = new FilterHandler(this);
    public int classId;
    /**
     * One-based page number. Any request that is not paging resets it to 1, and incrementPage
     * advances it.
     */
    public int page = 1;
    /**
     * Once this is false, loadMore returns at once; it starts true so that the first scroll can
     * page.
     */
    public boolean hasMore = true;
    /**
     * One slot per filter row, index 0 for row 1. The ints start at 0, and both arrays always go
     * whole to FilterQuery.build. bindFilter1 to bindFilter3 fill filterParams[0] to [2] with key
     * prefixes, so slots 3 and 4 stay null.
     */
    public int[] filterIds = new int[5];
    public String[] filterParams = new String[5];
    public ArrayList<VodBean.DataBean> vodList = new ArrayList<>();
    public VodAdapter2 gridAdapter;
    /**
     * Set to true by loadMore before a paging request and cleared when the URL check fails. It is
     * also writable through setLoading.
     */
    public boolean loading = false;
    public String lightFontName = "sans-serif-light";
    public Typeface lightTypeface = Typeface.create(lightFontName, Typeface.NORMAL);
    public String regularFontName = "sans-serif";
    public Typeface regularTypeface = Typeface.create(regularFontName, Typeface.NORMAL);

    // Accessors used by the handler, the filter listeners and the request callback.
    public static ImageView getLoadingAnim(FtvFilterActivity activity) {
        return activity.loadingAnim;
    }

    public static int getPage(FtvFilterActivity activity) {
        return activity.page;
    }

    public static FilterAdapter getFilterAdapter2(FtvFilterActivity activity) {
        return activity.filterAdapter2;
    }

    public static int incrementPage(FtvFilterActivity activity) {
        // Post-increment, so the caller gets the page number before the bump: with page 3 it
        // returns 3 and leaves page at 4.
        return activity.page++;
    }

    public static FilterAdapter getFilterAdapter3(FtvFilterActivity activity) {
        return activity.filterAdapter3;
    }

    public static Handler getHandler(FtvFilterActivity activity) {
        return activity.mHandler;
    }

    public static TextView getEmptyView(FtvFilterActivity activity) {
        return activity.emptyView;
    }

    public static ExtendRecyclerView getMainRecycler(FtvFilterActivity activity) {
        return activity.mainRecycler;
    }

    public static ArrayList getVodList(FtvFilterActivity activity) {
        return activity.vodList;
    }

    public static VodAdapter2 getGridAdapter(FtvFilterActivity activity) {
        return activity.gridAdapter;
    }

    public static FilterAdapter getFilterAdapter1(FtvFilterActivity activity) {
        return activity.filterAdapter1;
    }

    public static int[] getFilterIds(FtvFilterActivity activity) {
        return activity.filterIds;
    }

    /**
     * Returns the value just stored, not the previous one; setHasMore below does the same.
     */
    public static boolean setLoading(FtvFilterActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static boolean setHasMore(FtvFilterActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    /**
     * Gives the handler and callbacks a way to start another request with the same isPage and
     * isFilter meanings as requestVods.
     */
    public static void doRequestVods(FtvFilterActivity activity, boolean isPage, boolean isFilter) {
        activity.requestVods(isPage, isFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadSecondInfo, because the bindFilter methods use the filter
        // views and requestVods shows loadingAnim.
        setContentView(R.layout.activity_filter);
        ApiConfig.logStep("step:FtvFilterActivity onCreate");
        MyApplication.getInstance().registerActivity(this);
        initViews();
        loadSecondInfo();
    }

    public final void loadSecondInfo() {
        try {
            // With no classId extra this reads 0, and the Second_Info lookup uses that key.
            classId = getIntent().getIntExtra("classId", 0);
            String json = Main_model.Second_Info.get(classId);
            // If anything here throws, for example when the Second_Info lookup yields no JSON, the
            // catch prints it and makes the initial requestVods without filter rows.
            SecondModelBean.DataBean dataBean = new Gson().fromJson(json, new FilterSecondDataTypeToken(this).getType());
            List<SecondModelBean.DataBean.ScrListBean> scrList = dataBean.getScrList();
            // A null scrList binds no rows, but the initial request is still sent below.
            if (scrList != null) {
                // Only the first three scrList entries are used. Five entries bind rows 1 to 3 and
                // the other two are ignored; one entry shows only row 1, and the other rows keep
                // their layout visibility.
                if (scrList.size() == 1) {
                    bindFilter1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                } else if (scrList.size() == 2) {
                    bindFilter1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    bindFilter2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                } else if (scrList.size() >= 3) {
                    bindFilter1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    bindFilter2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                    bindFilter3(scrList.get(2).getList(), scrList.get(2).getName(), scrList.get(2).getId());
                }
            }
            // Sent after binding, so filterParams already holds the key prefixes; isFilter is true
            // and isPage false, so the page is reset to 1.
            requestVods(false, true);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback sends the same first request, so the grid still loads without filter
            // rows.
            requestVods(false, true);
        }
    }

    public final void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        mainRecycler = findViewById(R.id.recycler);
        // Five columns, so each grid row holds five vods.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mainRecycler.setLayoutManager(gridLayoutManager);
        mainRecycler.setItemAnimator(null);
        // The adapter keeps this same vodList instance. Code that changes vodList changes what the
        // grid shows once the adapter is notified.
        gridAdapter = new VodAdapter2(this, vodList, this);
        mainRecycler.setAdapter(gridAdapter);
        mainRecycler.setFirstUpListener(this);
        mainRecycler.setFocusable(true);
        mainRecycler.setFirstUpListener(this);
        loadingAnim = findViewById(R.id.loading_anim);

        // The loading view's background must be an AnimationDrawable, or this cast throws during
        // onCreate.
        AnimationDrawable anim = (AnimationDrawable) loadingAnim.getBackground();
        anim.start();

        // All five rows get horizontal layout managers here, but they get adapters only when a
        // bindFilter method runs; rows 4 and 5 get none in this class.
        filterRecycler1 = findViewById(R.id.recycler_filter1);
        filterLabel1 = findViewById(R.id.tv_filter_tv1);
        filterRecycler1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler2 = findViewById(R.id.recycler_filter2);
        filterLabel2 = findViewById(R.id.tv_filter_tv2);
        filterRecycler2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler3 = findViewById(R.id.recycler_filter3);
        filterLabel3 = findViewById(R.id.tv_filter_tv3);
        filterRecycler3.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler4 = findViewById(R.id.recycler_filter4);
        filterLabel4 = findViewById(R.id.tv_filter_tv4);
        filterRecycler4.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler5 = findViewById(R.id.recycler_filter5);
        filterLabel5 = findViewById(R.id.tv_filter_tv5);
        filterRecycler5.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

    }

    public final void requestVods(final boolean isPage, final boolean isFilter) {
        // A paging call keeps the current page. Any other call, such as the first load or a filter
        // request, starts over at page 1.
        if (!isPage)
            page = 1;
        HttpClient.getInstance().onRequest(ApiConfig.UrlConfig.FILTER);
        loadingAnim.setVisibility(View.VISIBLE);
            String apiUrl = AppConfig.filter;
            // Without an http URL in AppConfig.filter no request is sent, a toast is shown and the
            // loading state is cleared.
            if (!ApiConfig.isHttpUrl(apiUrl)) {
                Toast.makeText(this, "url is empty", Toast.LENGTH_SHORT).show();
                loadingAnim.setVisibility(View.GONE);
                loading = false;
                return;
            }
            ApiConfig.logStep("step:filter start " + apiUrl);
            // Passes the current time in milliseconds as a string, plus a new callback bound to
            // this activity; the answer comes back through that callback, not to this method.
            HttpUtil.request(apiUrl, FilterQuery.build(classId, page, filterIds, filterParams, isFilter), System.currentTimeMillis() + "", new FilterRequestCallback(FtvFilterActivity.this));
    }

    @Override
    public void loadMore(int totalItemCount) {
        // This guard stops a second page request while one is pending and stops all paging once
        // hasMore is false.
        if (loading || !hasMore)
            return;
        // Set before the request so that further loadMore calls return early; if the URL check
        // fails, requestVods sets it back to false.
        loading = true;
        requestVods(true, false);
    }

    @Override
    public void onFirstRowUp() {
        // Checks from row 5 down to row 1 and focuses the highest-numbered visible row. If no
        // filter layout is visible, focus is not moved.
        if (findViewById(R.id.ll_filter_layout5).getVisibility() == View.VISIBLE) {
            filterRecycler5.requestFocus();
        } else if (findViewById(R.id.ll_filter_layout4).getVisibility() == View.VISIBLE) {
            filterRecycler4.requestFocus();
        } else if (findViewById(R.id.ll_filter_layout3).getVisibility() == View.VISIBLE) {
            filterRecycler3.requestFocus();
        } else if (findViewById(R.id.ll_filter_layout2).getVisibility() == View.VISIBLE) {
            filterRecycler2.requestFocus();
        } else if (findViewById(R.id.ll_filter_layout1).getVisibility() == View.VISIBLE) {
            filterRecycler1.requestFocus();
        }
    }

    @Override
    public void onTopItemFocused() {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    public final void bindFilter3(List<SecondModelBean.DataBean.ListBean> list, String filterName, int classParamCode) {
        findViewById(R.id.ll_filter_layout3).setVisibility(View.VISIBLE);
        // The three listed names are replaced by string resources. Any other name, including an
        // empty one, is shown unchanged; a null name would throw in this switch.
        switch (filterName) {
            case "类型":
                filterLabel3.setText(getResources().getString(R.string.fillter_type));
                break;
            case "时间":
                filterLabel3.setText(getResources().getString(R.string.fillter_year));
                break;
            case "字幕":
                filterLabel3.setText(getResources().getString(R.string.fillter_subtitle));
                break;
            default:
                filterLabel3.setText(filterName);
                break;
        }
        filterLabel3.setTextColor(Color.parseColor("#FFFFFF"));
        filterLabel3.setTypeface(regularTypeface);
        filterLabel3.setTypeface(Typeface.DEFAULT_BOLD);
        // Row 3 fills slot 2; getFilterParam turns the entry's id into a query key prefix.
        filterParams[2] = getFilterParam(classParamCode);
        // The listener gets the same list as the adapter, so the positions it reports refer to
        // these entries.
        filterAdapter3 = new FilterAdapter(this, list, new FilterSlot2Listener(this, list));
        filterRecycler3.setAdapter(filterAdapter3);
    }

    public final void bindFilter2(List<SecondModelBean.DataBean.ListBean> list, String filterName, int classParamCode) {
        findViewById(R.id.ll_filter_layout2).setVisibility(View.VISIBLE);
        switch (filterName) {
            case "类型":
                filterLabel2.setText(getResources().getString(R.string.fillter_type));
                break;
            case "时间":
                filterLabel2.setText(getResources().getString(R.string.fillter_year));
                break;
            case "字幕":
                filterLabel2.setText(getResources().getString(R.string.fillter_subtitle));
                break;
            default:
                filterLabel2.setText(filterName);
                break;
        }
        filterLabel2.setTextColor(Color.parseColor("#FFFFFF"));
        filterLabel2.setTypeface(regularTypeface);
        filterLabel2.setTypeface(Typeface.DEFAULT_BOLD);
        // Row 2 fills slot 1, matching the index order used by the other bind methods.
        filterParams[1] = getFilterParam(classParamCode);
        filterAdapter2 = new FilterAdapter(this, list, new FilterSlot1Listener(this, list));
        filterRecycler2.setAdapter(filterAdapter2);
    }

    public final void bindFilter1(List<SecondModelBean.DataBean.ListBean> list, String filterName, int classParamCode) {
        findViewById(R.id.ll_filter_layout1).setVisibility(View.VISIBLE);
        // Row 1 fills slot 0; here it is set before the label, which makes no difference to the
        // outcome.
        filterParams[0] = getFilterParam(classParamCode);
        switch (filterName) {
            case "类型":
                filterLabel1.setText(getResources().getString(R.string.fillter_type));
                break;
            case "时间":
                filterLabel1.setText(getResources().getString(R.string.fillter_year));
                break;
            case "字幕":
                filterLabel1.setText(getResources().getString(R.string.fillter_subtitle));
                break;
            default:
                filterLabel1.setText(filterName);
                break;
        }
        filterLabel1.setTextColor(Color.parseColor("#FFFFFF"));
        filterLabel1.setTypeface(regularTypeface);
        filterLabel1.setTypeface(Typeface.DEFAULT_BOLD);
        filterAdapter1 = new FilterAdapter(this, list, new FilterSlot0Listener(this, list));
        filterRecycler1.setAdapter(filterAdapter1);
    }

    /**
     * Maps a filter id from scrList to a query key prefix ending in '=': code 3 gives "dateid="
     * and code 5 gives "languageid=".
     */
    public final String getFilterParam(int classParamCode) {
        String classParam;
        switch (classParamCode) {
            case 1:
                classParam = "regionid=";
                break;
            case 2:
                classParam = "typeid=";
                break;
            case 3:
                classParam = "dateid=";
                break;
            case 4:
                classParam = "subtitleid=";
                break;
            case 5:
                classParam = "languageid=";
                break;
            default:
                // Any other code, including 0 or a negative number, yields an empty prefix instead
                // of throwing.
                classParam = "";
        }
        return classParam;
    }
}
