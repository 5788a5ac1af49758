/*
 * Welcome screen that starts a chain of asynchronous loading steps and then hands off to
 * FtvHomeActivity. onCreate clears cached JSON through DbUtil and starts an IP lookup whose
 * response goes to IpLookupCallback. loadHomeData parses a built-in category list and sends one
 * GET per category, each answered by an IndexDataCallback. startFtvHome passes the guide JSON and
 * the id-keyed map to the next screen and closes this one. The static accessors at the bottom
 * expose fields and methods to helper classes that receive this activity, and the two Handlers
 * hold message handling for it.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.tordarel.utils.common.DbUtil;

import com.nornenix.activity.FtvHomeActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import com.google.gson.Gson;
import app.api.ApiConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import app.search.callbacks.FirstTitleAdapter;
import app.search.callbacks.IndexCountHandler;
import app.search.callbacks.IndexDataCallback;
import app.search.callbacks.IndexMessageHandler;
import app.search.callbacks.IpLookupCallback;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

@SuppressLint({"HandlerLeak"})
public class IndexActivity extends Activity implements View.OnClickListener, CustomAdapt {
    public View layout;
    // Replaced by a new empty HashMap on every loadHomeData call, so it is null until that method
    // first runs and getContentById returns whatever map is current.
    public Map<Integer, String> contentById;
    // Final and built with this activity; handed out through getHomeHandler.
    public final Handler mHandler = new IndexMessageHandler(this);
    public int replyCount = 0;
    // Handed out through getCallbackHandler; unlike mHandler it is not final.
    public Handler callbackHandler = new IndexCountHandler(this);

    public final void initView() {
        layout = findViewById(R.id.layout);
    }

    public final void getIp() {
        ApiConfig.log("step2:开始获取外网IP");
        GetRequest get = OkGo.get(ApiConfig.UrlConfig.ipUrl);
        // Connection timeout in milliseconds (3 s); the result arrives later on IpLookupCallback,
        // not in this method.
        get.connTimeOut(3000);
        get.execute(new IpLookupCallback(this));
    }

    @Override
    public void onClick(View view) {
    }


    public final void loadHomeData() {
        ApiConfig.log("step5:开始获取首页数据");
        // The type comes from FirstTitleAdapter so Gson can build the generic FirstTitleBean; the
        // list holds five categories with ids 8888, 14, 13, 25 and 16.
        FirstTitleBean firstTitleBean = new Gson().fromJson("{\"code\":0,\"data\":[{\"name\":\"\u63a8\u85a6\",\"id\":8888,\"isclass\":0},{\"name\":\"\u96fb\u5f71\",\"id\":14,\"isclass\":1},{\"name\":\"\u96fb\u8996\u5287\",\"id\":13,\"isclass\":1},{\"name\":\"\u52d5\u6f2b\",\"id\":25,\"isclass\":1},{\"name\":\"\u5c11\u5152\",\"id\":16,\"isclass\":1}],\"msg\":\"success\"}", new FirstTitleAdapter(this).getType());

        contentById = new HashMap();
        int i = 0;
        while (true) {
            int size = firstTitleBean.getData().size();
            final String urlPrefix = AppConfig.home_type_content;
            if (i < size) {
                FirstTitleBean.DataBean dataBean = firstTitleBean.getData().get(i);
                int id = dataBean.getId();
                // For example, id 14 gives home_type_content + "14.json".
                String url = urlPrefix + id + ".json";
                ApiConfig.log("step:home " + url);
                // A non-HTTP URL ends the whole method, so none of the later categories get a
                // request either.
                if (!ApiConfig.isHttpUrl(url)) {
                    return;
                }
                // Each callback receives its own entry plus the whole bean and the same raw JSON;
                // responses can complete in any order.
                OkGo.get(url).execute(new IndexDataCallback(this, dataBean, firstTitleBean, "{\"code\":0,\"data\":[{\"name\":\"\u63a8\u85a6\",\"id\":8888,\"isclass\":0},{\"name\":\"\u96fb\u5f71\",\"id\":14,\"isclass\":1},{\"name\":\"\u96fb\u8996\u5287\",\"id\":13,\"isclass\":1},{\"name\":\"\u52d5\u6f2b\",\"id\":25,\"isclass\":1},{\"name\":\"\u5c11\u5152\",\"id\":16,\"isclass\":1}],\"msg\":\"success\"}"));
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     */
    @Override
    public boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // Returns true only when the path names an existing regular file and the delete succeeds;
        // directories and missing paths give false.
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        MyApplication.getInstance().registerActivity(this);
        // initView needs setContentView to have run first, or findViewById finds nothing.
        initView();

        //缓存文件清除
        DbUtil dbUtil = new DbUtil(this);
        dbUtil.DelJsonTxt();

        // The IP lookup starts only after the cached JSON has been cleared.
        getIp();
    }

    public final void startFtvHome(String guideJson, Map contentById) {
        Intent intent = new Intent(this, FtvHomeActivity.class);
        intent.putExtra("list_guide", guideJson);
        // The cast throws ClassCastException if the caller passes a Map type that is not
        // Serializable; a HashMap such as contentById passes.
        intent.putExtra("map_guide", (Serializable) contentById);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from FtvHomeActivity does not
        // return here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, AndroidAutoSize scales this screen to a 667 dp
        // design height.
        return 667.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static Map getContentById(IndexActivity indexActivity) {
        return indexActivity.contentById;
    }

    public static void openFtvHome(IndexActivity indexActivity, String guideJson, Map contentById) {
        indexActivity.startFtvHome(guideJson, contentById);
    }

    public static Handler getHomeHandler(IndexActivity indexActivity) {
        return indexActivity.mHandler;
    }

    public static Handler getCallbackHandler(IndexActivity indexActivity) {
        return indexActivity.callbackHandler;
    }

    public static void reloadHome(IndexActivity indexActivity) {
        indexActivity.loadHomeData();
    }

}
