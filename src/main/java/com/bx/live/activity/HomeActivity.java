/*
 * Runs the home screen: it shows device and account info, a paged image banner with dot indicators
 * that advances on its own while the screen is resumed, and live, vod and scanner entries that
 * share one click listener. onCreate wires the views first, then the banner, then runs the client
 * initializer through the startup task manager and waits on it, starts a background refresh thread
 * and begins a domain update. Domain updates fill ApiConfig.domainIpMap from cached and fetched
 * JSON, and the request to the URL in H5.vod_config is then sent to a mapped IP. Static helpers at
 * the end take the activity as an argument and forward to its fields and methods.
 */
package com.bx.live.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bx.live.dialog.CustomDialogFragment;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.tencent.bugly.crashreport.CrashReport;
import com.yby.v12.venus.mobile.R;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.crypto.AesDecryptor;
import app.dialog.ScannerDialog;
import app.index.callback.BannerAutoScroll;
import app.index.callback.DomainUpdateCallback;
import app.index.callback.HomeBindCallback;
import app.index.callback.HomeDelayedRefresh;
import app.index.callback.HomeMenuClickListener;
import app.index.callback.HomeMessageHandler;
import app.index.callback.HomePageChangeListener;
import app.index.callback.HomeRefreshClickListener;
import app.index.callback.OpenScannerTipListener;
import app.init.ClientInitializer;
import app.json.JsonHelper;
import app.json.JsonObjectWrapper;
import app.startup.StartupTaskManager;
import app.vod.list.BannerAdapter;
import app.web.H5;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lombok generates a getter for every field, alongside the static accessors at the end of the
 * class.
 */
@Getter
public class HomeActivity extends Activity implements CustomAdapt {

    public boolean autoScroll = true;
    /**
     * Bound to the main looper, so the banner runnable posted here changes pages on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Context mContext;

    public ScannerDialog.ScannerBuilder builder;

    public FrameLayout liveLayout;
    public FrameLayout vodLayout;
    public FrameLayout scannerLayout;

    public TextView infoText;
    public TextView userIdText;
    public TextView userDaysText;


    /**
     * Index of the banner page in view; Lombok adds a setter, and the static setCurrentPage writes
     * the same field.
     */
    @Setter
    public int currentPage = 0;
    public ViewPager2 viewPager;
    public LinearLayout indicatorLayout;
    /**
     * Starts as a growable list, but setupBanner may replace it with a fixed-size Arrays.asList
     * view, after which add throws UnsupportedOperationException.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * onResume posts this same reference and onPause removes it, so removeCallbacks finds the
     * pending post.
     */
    public Runnable runnable = new BannerAutoScroll(HomeActivity.this);

    /**
     * Expects a JSON array of objects, each with a name and a data array of objects carrying an
     * ip, and maps each name to one ip. A later entry with a repeated name overwrites the earlier
     * one.
     */
    public void updateDomains(String domain){
        try{
            JSONArray jsonArray = new JSONArray(domain);
            JSONObject json;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject domainJson = jsonArray.getJSONObject(i);
                String name = domainJson.optString("name");
                JSONArray dataJsonArray = domainJson.optJSONArray("data");
                // With one candidate it is taken directly; with several, one is picked at random,
                // e.g. three entries give an index of 0, 1 or 2 on each call.
                if (dataJsonArray.length() == 1) {
                    json =  new JSONObject(dataJsonArray.get(0).toString());
                }else {
                    Random random = new Random();
                    // An empty data array makes nextInt(0) throw, and a missing data key makes
                    // dataJsonArray null. Either ends the loop in the catch below, and names
                    // already put stay in the map.
                    int index = random.nextInt(dataJsonArray.length());
                    json = new JSONObject(dataJsonArray.get(index).toString());
                }
                String ip = json.optString("ip");
                ApiConfig.domainIpMap.put(name,ip);
            }
        }catch (Exception e){
            ApiConfig.log("step: update Domain exception" + e.getMessage() + "\n");
            // Reports the caught parse failure along with the device model instead of letting it
            // crash the activity.
            CrashReport.postCatchedException(new Throwable("js解析异常"+e.getMessage()+",m=" + ApiConfig.BuildInfo.model));
        }


    }

    /**
     * Must run before setupBanner, which uses viewPager and indicatorLayout assigned here. The
     * listeners come from the clickListener field, which is set at construction, so it is not null
     * by now.
     */
    public final void initView() {

        liveLayout = findViewById(R.id.fl_live);
        vodLayout = findViewById(R.id.fl_vod);

        liveLayout.setOnClickListener(clickListener);
        vodLayout.setOnClickListener(clickListener);

        scannerLayout = findViewById(R.id.fl_scanner);
        scannerLayout.setOnClickListener(clickListener);


        viewPager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.indicatorLayout);

        infoText = findViewById(R.id.txt_info);
        userIdText = findViewById(R.id.txt_user_id);
        userDaysText = findViewById(R.id.txt_user_days);

        //2025-10-23
        try {
            // substring(8) needs an id of at least 8 characters; a 16-character id shows its last
            // 8. A shorter or null id throws into the catch, and the user id and days texts are
            // then left unset.
            String info = "inf:" + getAndroidId().substring(8) + "-20251023";
            infoText.setText(info);
            //剩余天数
            String str = "";
            // serverAddress is parsed as a day count: above 3650 the home_limit_day string
            // replaces the number, otherwise the number is followed by a space and home_day. A
            // non-numeric value throws into the catch.
            if(Integer.parseInt(MyApplication.serverAddress) > 3650){
                str = getResources().getString(R.string.home_limit_day);
            }else{
                str = MyApplication.serverAddress + " " + getResources().getString(R.string.home_day);
            }
            userIdText.setText(MyApplication.username);
            userDaysText.setText(str);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns total internal storage in decimal gigabytes as text. It returns "0" below API 26 or
     * on IOException, which checkStorage treats as unknown.
     */
    public String getTotalStorageGb(Context context) {
        String gigabytes = "0";
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            StorageStatsManager ss = (StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE);

            try {
                long bytes = ss.getTotalBytes(StorageManager.UUID_DEFAULT);
                // Integer division truncates, e.g. 63,999,999,999 bytes gives "63".
                gigabytes = String.valueOf(bytes/1000/1000/1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return gigabytes;
    }

    /**
     * The order matters: views, then banner, then startup tasks, then the background thread and
     * the domain request, so later steps find initialized views and initialized client state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        MyApplication.getInstance().registerActivity(this);
        mContext = this;
        initView();
        setupBanner();
        StartupTaskManager taskManager = StartupTaskManager.getInstance();
        taskManager.setContext(this);
        taskManager.setDebug(true);
        taskManager.setTimeout(1000);
        ClientInitializer clientInit = new ClientInitializer(MyApplication.getInstance());
        taskManager.addTask(clientInit);
        taskManager.start();
        // Called on the UI thread, so the lines below start only after await returns.
        taskManager.await();

        Thread storageThread = new Thread(new HomeDelayedRefresh(this));
        storageThread.start();
        requestDomainUpdate();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        H5.log("step:HomeActivity onDestroy");
        // Ends the whole app process whenever this activity is destroyed, not just this screen.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts 3 seconds after each resume and is cancelled in onPause, so it only
        // runs while the screen is in front.
        handler.postDelayed(runnable, 3000);
        if(H5.sub){
            try{
                // The flag is cleared before the bind starts, so a later resume does not repeat it
                // even if doBindMobile throws.
                H5.sub = false;
                doBindMobile();
            }catch (Exception e){
                H5.log("step:doBindMobile exception " + e.getMessage());
            }
        }
    }

    /**
     * Base64-decodes and decrypts H5.scanData, adds the stored username and password to the
     * decoded JSON, encrypts and Base64-encodes it again, URL-encodes it and appends it to
     * H5.bindUrl. The GET result goes to HomeBindCallback. A null scanData throws, and onResume
     * catches that.
     */
    public final void doBindMobile(){
        String url = H5.bindUrl;
        if(!H5.isHttpUrl(url)){
            Toast toast = Toast.makeText(this, "bind url is empty", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        String str = H5.scanData;
        //先base64解码，拿到密文
        byte[] encryptData = Base64.decode(str.getBytes(), Base64.NO_WRAP);
        byte[] decryptData = MyApplication.jniApi.decodeAESbyComm(encryptData, "AES_KEY_PLACEHOLDER".getBytes());

        H5.log("step:scan result1=" + new String(decryptData));
        JsonObjectWrapper obj = JsonHelper.parseObject(new String(decryptData));
        obj.put("uname", MyApplication.username);
        obj.put("upwd", MyApplication.password);
        String jsonStr = obj.toJsonString();
        H5.log("step:scan result2 length=" + jsonStr.length());
        byte[] enctry = MyApplication.getJniApi().encodeAESbyComm(jsonStr.getBytes());
        String encodedText = Base64.encodeToString(enctry, Base64.NO_WRAP);
        // Base64 output can hold '+', '/' and '=', which must be escaped in a query, e.g. '+'
        // becomes "%2B".
        String strUrl = URLEncoder.encode(new String(encodedText));
        String bindUrl = url + strUrl;
        H5.log("step:bind start " + bindUrl + ",str=" + strUrl);
        GetRequest request = OkGo.get(bindUrl);
        // Only the connect timeout is set to 5 seconds; other timeouts keep OkGo defaults.
        request.connTimeOut(5000);
        request.execute(new HomeBindCallback(this));
    }


    @SuppressLint("HardwareIds")
    public final String getAndroidId(){
        // initView shows a slice of this value, so it must be at least 8 characters there.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Applies the cached domain list first, so domainIpMap already holds an ip for the config host
     * before the fresh request is built. DomainUpdateCallback handles the response.
     */
    public void requestDomainUpdate() {
        //先获取上一次缓存域名
        String cachedDomain = (String) IntPrefs.get(this, "domain", "");
        if(!TextUtils.isEmpty(cachedDomain)){
            String decryptedDomain = AesDecryptor.decrypt(cachedDomain, "YOUR_DECRYPT_KEY");
            ApiConfig.log("step: load cache Domain " + cachedDomain + "\n");
            updateDomains(decryptedDomain);
        }

        String Url = H5.vod_config;
        ApiConfig.log("step: update Domain Start " + Url);
        if(!H5.isHttpUrl(Url)){
            return;
        }
        Uri uri = Uri.parse(Url);
        String host = uri.getHost();
        // Request the known IP for this host over plain http, keeping the host in a header
        if(!TextUtils.isEmpty(ApiConfig.domainIpMap.get(host))){
            String ip = ApiConfig.domainIpMap.get(host);
            // String.replace swaps every occurrence of the host text in the URL, not only the
            // authority. The scheme falls back to http because the host now appears as an ip.
            Url = Url.replace(host,ip);
            Url = Url.replace("https://","http://");
        }


        GetRequest request = OkGo.get(Url);
        // The original host is sent in the header so the server can still route the request by
        // name when the URL holds an ip.
        request.headers("host",host);
        request.execute(new DomainUpdateCallback(this));
    }

    //检查存储容量
    public final void checkStorage() {
        try{
            String totalStorage = getTotalStorageGb(mContext);
            long freeBytes = Environment.getExternalStorageDirectory().getFreeSpace();
            String nowStorage = Formatter.formatFileSize(mContext, freeBytes);
            // Returns early when total storage is unknown, so no check is made below API 26.
            if(totalStorage==null || (totalStorage !=null && totalStorage.equals("0"))){
                return;
            }
            H5.log("??nowStorage="+nowStorage);
            // Decimal gigabytes with truncation, e.g. 1,900,000,000 free bytes gives 1, so a
            // minimum of 2 marks storage as not enough.
            long gb = freeBytes/1000/1000/1000;
            H5.log("??gb="+gb+"GB");
            if(gb<MyApplication.getInstance().minFreeStorageGb){
                MyApplication.getInstance().enoughStorage = false;
            }
            H5.log("??totalStorage="+totalStorage+" || " + nowStorage + " >> "+MyApplication.getInstance().enoughStorage);
        }catch (Exception e){
            e.printStackTrace();
            H5.log("??>"+e.getMessage());
        }
    }


    public final void showDialog(){
        // Titles are empty; the cancel button refreshes through HomeRefreshClickListener and the
        // confirm button opens the scanner tip.
        showConfirmDialog("","","",new HomeRefreshClickListener(this),"",new OpenScannerTipListener(this));
    }

    /**
     * H5.ad_img is either one URL or a comma-separated list, e.g. two URLs give two pages and two
     * dots. An empty value falls back to a single default image.
     */
    public final void setupBanner() {
        String ad_img = H5.ad_img;
        if (!TextUtils.isEmpty(ad_img)){
            if(ad_img.contains(",")){
                imageUrls = Arrays.asList(ad_img.split(","));
            }else{
                // Appends to the current list, so a second call adds to the earlier URLs.
                imageUrls.add(ad_img);
            }
        }else{
            imageUrls.add("http://default.png");
        }

        viewPager.setAdapter(new BannerAdapter(this, imageUrls));
        // Dots are created before the first one is marked active, and before the page callback is
        // registered, so updateIndicator finds its children.
        createIndicators(imageUrls.size());
        updateIndicator(0);

        viewPager.registerOnPageChangeCallback(new HomePageChangeListener(HomeActivity.this));

    }

    /**
     * Same day rule as initView but with no space before home_day and no try, so a non-numeric
     * serverAddress throws NumberFormatException to the caller.
     */
    public final void refreshDays(){
        String str = "";
        if(Integer.parseInt(MyApplication.serverAddress) > 3650){
            str = getResources().getString(R.string.home_limit_day);
        }else{
            str =MyApplication.serverAddress + getResources().getString(R.string.home_day);
        }
        userDaysText.setText(str);
    }


    /**
     * Adds count new dots without clearing old ones. All dots share one LayoutParams with margins
     * of 8 pixels, not dp.
     */
    public final void createIndicators(int count) {
        ImageView[] indicators = new ImageView[count];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(8, 0, 8, 0);

        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageResource(R.drawable.indicator_inactive);
            indicators[i].setLayoutParams(params);
            indicatorLayout.addView(indicators[i]);
        }
        if(count == 1){
            // A single banner hides its dot; INVISIBLE keeps the layout space, unlike GONE.
            indicatorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks only the dot at position as active; a position outside 0 to count-1 leaves every dot
     * inactive.
     */
    public final void updateIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
            if (i == position) {
                indicator.setImageResource(R.drawable.indicator_active);
            } else {
                indicator.setImageResource(R.drawable.indicator_inactive);
            }
        }
    }

    public final void showCustomDialog(int errorCode, String message) {
        // The numeric code is passed as text.
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(errorCode + "", message);
        dialog.show(getFragmentManager(), "CustomDialog");
    }


    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this screen so its height equals 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Set at construction, so it exists before onCreate calls initView.
     */
    public View.OnClickListener clickListener = new HomeMenuClickListener(HomeActivity.this);

    public void showConfirmDialog(String title, String info, String btnTle1, View.OnClickListener btnListener1, String btnTle2, View.OnClickListener btnListener2){
        // A new builder replaces the previous one on every call; getBuilder returns the latest.
        builder = new ScannerDialog.ScannerBuilder(this);
        builder.setTitle(title);
        builder.setInfo(info);
        builder.setCancelListener(btnTle1,btnListener1);
        builder.setConfirmListener(btnTle2,btnListener2);
        builder.create().show();
    }


        public Handler updateHandler = new HomeMessageHandler(HomeActivity.this);
    
    /**
     * Each static helper takes the activity explicitly and only reads, writes or forwards to the
     * matching instance member.
     */
    public static Context getContext(HomeActivity a) {
        return a.mContext;
    }

    public static ScannerDialog.ScannerBuilder getBuilder(HomeActivity a) {
        return a.builder;
    }

    public static int getCurrentPage(HomeActivity a) {
        return a.currentPage;
    }

    public static void setCurrentPage(HomeActivity a, int page) {
        a.currentPage = page;
    }

    public static Handler getHandler(HomeActivity a) {
        return a.handler;
    }

    public static List<String> getImageUrls(HomeActivity a) {
        return a.imageUrls;
    }

    public static ViewPager2 getViewPager(HomeActivity a) {
        return a.viewPager;
    }

    public static void invokeCheckStorage(HomeActivity a) {
        a.checkStorage();
    }

    public static void invokeRefreshDays(HomeActivity a) {
        a.refreshDays();
    }

    public static void invokeShowCustomDialog(HomeActivity a, int errorCode, String message) {
        a.showCustomDialog(errorCode, message);
    }

    public static void invokeShowDialog(HomeActivity a) {
        a.showDialog();
    }

    public static void refreshIndicator(HomeActivity a, int position) {
        a.updateIndicator(position);
    }
}
