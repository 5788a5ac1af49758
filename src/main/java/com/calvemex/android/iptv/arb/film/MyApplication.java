/*
 * Sets up the app process and holds the state its screens share. onCreate binds HomeService,
 * publishes the instance and collects device info, which initCrashReport then reads. It then opens
 * the database and shared store, runs the startup task chain in the main process only, and finally
 * configures Fresco and OkGo, so this order must be kept. Static fields carry live-TV navigation,
 * login and VOD data from screen to screen. Instance fields keep playback timing, the activity
 * list that exit uses, and the TVCore login, while jniApi is a lazily created static.
 */
package com.calvemex.android.iptv.arb.film;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.tordarel.DLBT.TordarelBT;

import com.ai.jni.JniApi;
import com.bx.live.model.ChannelBean;
import com.bx.live.model.EpgBean;
import com.bx.live.model.TypeBean;
import com.ev.player.model.VodProgram;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.calvemex.android.model.SeconMenu;
import com.calvemex.android.service.HomeService;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tvbus.engine.TVCore;
import com.tvbus.engine.TVListener;
import com.tvbus.engine.TVService;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import app.debug.log.DebugLog;
import app.extra.tools.android.util.ProcessUtils;
import app.extra.tools.android.util.VersionUtil;
import app.config.AppConfig;
import app.frame.base.config.NetworkUtil;
import app.live.base.data.DatabaseManager;
import app.channel.model.FavoriteChannel;
import app.entity.ScheduleEntry;
import app.live.base.data.SharedStore;
import app.common.DeviceUtils;
import app.live.base.engine.manager.AppManager;
import app.live.base.storage.Storage;
import app.main.core.global.application.support.ActionConfig;
import app.config.ConstantProvider;
import app.config.PlayerServiceConnection;
import app.config.TvEventListener;
import app.main.core.launch.FinalInitTask;
import app.main.core.launch.LateInitTask;
import app.main.core.launch.PrimaryInitTask;
import app.main.core.launch.QueueInitTask;
import app.main.core.launch.SecondaryInitTask;
import app.common.toast.ToastUtil;
import app.api.ApiConfig;
import app.startup.StartupTaskManager;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, like sharedStore; both are null until then.
     */
    public static DatabaseManager db;

    public TordarelBT tordarelBt = new TordarelBT();

    public static SharedStore sharedStore;

    public static Map<String, Map<String, List<VodProgram>>> vodPrograms = new HashMap<>();

    public static Map<String, List<SeconMenu>> seriesMenus = new HashMap<>();

    public static String speechKeyword = null;

    public static boolean isRun = false;

    public static String currentChannelName = "";

    public static ContentInfo contentInfo = new ContentInfo();

    public static boolean isFirstLaunch = true;

    /**
     * These start at -1, before any type, channel or EPG row has been chosen.
     */
    public static int lastTypeIndex = -1;
    public static int lastChannelIndex = -1;
    public static int lastEpgIndex = -1;
    public static ChannelBean currentChannel = null;

    public static int selectedIndex = -1;

    /** Start channel of the live list: its id, and its type and row in the list (-1 = none found). */
    public static int currentPosition = -1;
    public static int currentList = -1;
    public static int currentItem = -1;

    public static boolean pg = false;

    /**
     * Written by windowFocusChanged directly and by setStopped as its negation; read through
     * isPlayStarted.
     */
    public boolean playStarted = false;

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    /**
     * Closes one timing: the logged delay is endTime minus the startTime set by markStartTime, so
     * a start of 1000 and a current time of 3500 log 2500 ms. playCount rises first, so the first
     * call logs 1, and isHttp only picks the source label. Without an earlier markStartTime,
     * startTime is 0 and the delay equals the current epoch time.
     */
    public void recordPlayStatistics(boolean isHttp) {
        this.endTime = System.currentTimeMillis();
        this.playCount++;
        DebugLog.printfError(this.TAG, "第" + this.playCount + "次播放电影 : " + ApiConfig.currentMovie + " 开始时间 ：" + this.startTime + " 开屏时间 : " + this.endTime + " 耗时 ： " + (this.endTime - this.startTime) + " 源 : " + (isHttp ? " HTTP " : " 点量 "));
    }

    public void windowFocusChanged(boolean isStarted) {
        this.playStarted = isStarted;
    }

    /**
     * Inverse of playStarted: setStopped(true) leaves it false.
     */
    public void setStopped(boolean stopped) {
        this.playStarted = !stopped;
    }

    /** An HTTP source starts playing: the statistics time it from now. */
    public void onHttpPlayStarted() {
        setPlaySource("HTTP");
        markStartTime();
    }

    /**
     * Holds the label from setPlaySource, which is HTTP after onHttpPlayStarted.
     */
    public String playSource = "";
    public String TAG = "Statistics";
    public static String accessToken;

    public int playCount = 0;
    public long startTime;
    public long endTime;

    public boolean isPlayStarted() {
        return this.playStarted;
    }

    public void markStartTime() {
        this.startTime = System.currentTimeMillis();
    }


    /**
     * Created in onCreate and set to null by exit, so registerActivity works only between the two.
     */
    public List<Activity> activities;
    /**
     * Passed as both the maximum cache size and the eviction queue size of Fresco's bitmap memory
     * cache.
     */
    public int bufferSize = 0x1400000;
    public ArrayList<TypeBean> typeBeans = new ArrayList<>();
    public ArrayList<ChannelBean> channelBeans = new ArrayList<>();
    public Map<Integer, ChannelBean> channelById = new HashMap<>();
    public Map<Integer, List<ChannelBean>> channelsByType = new HashMap<>();
    /**
     * TreeMap iterates the channel keys in string order.
     */
    public Map<String, ArrayList<EpgBean>> epgByChannel = new TreeMap<>();
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    public static MyApplication instance;
    public static String appKey;
    public static String hostUrl;

    public String machineId = "";

    public String deviceKey = "";

    public String deviceModel = "";

    public String channelCode = "";

    public Map<String, ScheduleEntry> schedulesById = new HashMap<>();

    public Map<String, FavoriteChannel> favoritesById = new HashMap<>();

    public static JniApi jniApi;

    public TVCore tvCore;

    public static String username = "";
    public static String password = "";
    public static String serverAddress = "";
    public boolean isLoggedIn = false;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static JniApi getJniApi() {
        return jniApi;
    }

    /**
     * Creates and initializes the JniApi only on the first call; later calls keep the existing
     * object.
     */
    public static void initJniApi() {
        if (jniApi == null) {
            jniApi = new JniApi();
            jniApi.init_dev(1);
        }
    }

    /**
     * Same as initJniApi, but it also returns the object that initJniApi created.
     */
    public JniApi getOrInitJniApi() {
        if (jniApi == null) {
            MyApplication.initJniApi();
        }
        return jniApi;
    }

    public int minFreeStorageGb = 6;
    public boolean enoughStorage = true;
    public boolean isNetworkReady = false;

    /**
     * Created together with the application and attached to TVCore by loginTvCore.
     */
    public TVListener tvListener = new TvEventListener(this);

    /**
     * Used by onCreate to bind HomeService.
     */
    public ServiceConnection serviceConnection = new PlayerServiceConnection(this);

    /**
     * Configures the TVCore singleton with the AppConfig endpoints, the credentials and
     * tvListener, then starts TVService. Calling it again reconfigures the same singleton and
     * sends the running service another start command.
     */
    public void loginTvCore(String name, String pwd) {
        this.tvCore = TVCore.getInstance();
        this.tvCore.setAuthUrl(AppConfig.bs_auth);
        this.tvCore.setDomainSuffix(AppConfig.bs_tm);
        this.tvCore.setMKBroker(AppConfig.bs_broak);
        AppConfig.log(">>uname=" + name);
        this.tvCore.setUsername(name);
        this.tvCore.setPassword(pwd);
        this.tvCore.setTVListener(this.tvListener);
        startService(new Intent(this, TVService.class));
        AppConfig.log("step3-bs:  BsAuth-start");
    }

    public void login(String name, String pwd) {
        loginTvCore(name, pwd);
    }

    /**
     * Logs in on first use with the static username and password, which are still empty strings if
     * nothing has set them.
     */
    public TVCore getTvCore() {
        if (this.tvCore == null) {
            loginTvCore(MyApplication.username, MyApplication.password);
        }
        return this.tvCore;
    }

    /**
     * Runs before onCreate, so the secondary dex files are installed before any code in onCreate
     * uses their classes.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * A null activity is ignored; the activities list must exist, which holds only between
     * onCreate and exit.
     */
    public void registerActivity(Activity act) {
        if (act != null) {
            ApiConfig.log(">>****add--" + act.getComponentName().toString());
            this.activities.add(act);
        }

    }

    /**
     * Finishes every registered activity, drops the list and kills the process. The finally block
     * kills the process even if finishing throws. When the list is already null nothing happens,
     * so only the first call has any effect.
     */
    public void exit() {
        if (this.activities != null) {
            try {
                ApiConfig.log(">>****start--" + this.activities.size());
                Iterator it = this.activities.iterator();

                while (it.hasNext()) {
                    Activity activity = (Activity) it.next();
                    if (activity != null) {
                        ApiConfig.log(">>****kill--" + activity.getComponentName().toString());
                        activity.finish();
                    }
                }

                this.activities = null;
            } catch (Exception e) {
                ApiConfig.log(">>****exec--" + e.getMessage());
                e.printStackTrace();
            } finally {
                ApiConfig.log(">>****finally--");
                Process.killProcess(Process.myPid());
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Activities are created only after the application, so the list exists before any
        // registerActivity call.
        this.activities = new LinkedList();
        // bindService returns at once; serviceConnection gets its callback later on the main
        // thread, after onCreate has returned.
        bindService(new Intent(getApplicationContext(), HomeService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        DebugLog.printfError("Start MyApplication", String.valueOf(System.currentTimeMillis()));
        // Published before the init steps below run.
        instance = this;
        FileDownloader.setup(this);
        // Must come before initCrashReport, which reads the package name and version name that
        // this fills in.
        this.initDeviceInfo();
        this.initCrashReport();
        ToastUtil.init(this);
        AppManager.getInstance().init(this);
        db = DatabaseManager.getInstance(this);
        sharedStore = SharedStore.getInstance(this);
        // onCreate runs in every process of the app; the startup tasks run only in the main one,
        // while Fresco and OkGo below are set up in all of them.
        if (ProcessUtils.isMainProcess(this)) {
            StartupTaskManager taskManager = StartupTaskManager.getInstance();
            taskManager.setContext(this);
            taskManager.setDebug(true);
            taskManager.setTimeout(100L);
            taskManager.addTask(new PrimaryInitTask(this));
            taskManager.addTask(new QueueInitTask(this));
            taskManager.addTask(new SecondaryInitTask(this));
            taskManager.addTask(new LateInitTask(this));
            taskManager.addTask(new FinalInitTask());
            taskManager.start();
            // The END log comes after await, so the two logged times frame the startup work.
            taskManager.await();
        }

        DebugLog.printfError("END MyApplication", String.valueOf(System.currentTimeMillis()));
        Fresco.initialize(this, this.createImageConfig(this));
        this.initOkGo();
    }

    /**
     * Any exception skips the remaining assignments but is caught, so onCreate goes on with
     * whatever fields were already set.
     */
    public final void initDeviceInfo() {
        try {
            ActionConfig.packageName = "com.bx.live.mobile";
            Storage.init(this, false);
            AppConfig.Device.mac = NetworkUtil.getMac();
            AppConfig.Device.deviceId = DeviceUtils.getDeviceId(this);
            // The key is stored in lower case.
            AppConfig.Device.deviceKey = DeviceUtils.getDeviceKey().toLowerCase();
            AppConfig.Device.MODEL = Build.MODEL;
            AppConfig.Device.versionCode = "" + VersionUtil.getVersionCode(this);
            AppConfig.Device.versionName = VersionUtil.getVersionName(this);
            AppConfig.Device.packageName = this.getApplicationContext().getPackageName();
            AppConfig.log("M=" + AppConfig.Device.mac + ",ID=" + AppConfig.Device.deviceId + ",KEY=" + AppConfig.Device.deviceKey + ",M="
                    + AppConfig.Device.MODEL + ",V=" + AppConfig.Device.versionCode + ",PKG=" + AppConfig.Device.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ConstantProvider gives Fresco the fixed params as its memory cache supplier, and
     * downsampling lets large images be decoded at smaller sizes.
     */
    public final ImagePipelineConfig createImageConfig(Context context) {
        // Bitmap memory cache bounded by bufferSize
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(bufferSize, Integer.MAX_VALUE, bufferSize, Integer.MAX_VALUE, 214748364);
        ConstantProvider runtimeMemoryInfo = new ConstantProvider(this, memoryCacheParams);
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        configBuilder.setDownsampleEnabled(true);
        configBuilder.setBitmapMemoryCacheParamsSupplier(runtimeMemoryInfo);
        return configBuilder.build();
    }

    /**
     * Reports carry the package name as the channel and the version name from AppConfig.Device, so
     * initDeviceInfo must have run first.
     */
    public final void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(AppConfig.Device.packageName);
        strategy.setAppVersion(AppConfig.Device.versionName);
        strategy.setAppPackageName(this.getPackageName());
        // Crash reports go to the server the base-URL setting names, as every other call.
        CrashReport.setServerUrl(ApiConfig.SERVER + "/bugly");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(this, false);
        // The user id is the device's android_id setting, read through Settings.System.
        CrashReport.setUserId(Settings.System.getString(this.getContentResolver(), "android_id"));
        BuglyLog.setCache(12288);
        // Console logging for Logger is registered here as well, so it works only after
        // initCrashReport has run.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Gives OkGo a client that logs full bodies, waits up to 60 s each on connect, read and write,
     * and keeps cookies in a database store. Responses are not cached, and failed requests are
     * retried 3 times.
     */
    public final void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        OkGo okGo = OkGo.getInstance();
        okGo.init(this);
        okGo.setOkHttpClient(builder.build());
        okGo.setCacheMode(CacheMode.NO_CACHE);
        okGo.setCacheTime(-1L);
        okGo.setRetryCount(3);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        // Clears Fresco's memory caches, which relies on the Fresco.initialize call in onCreate.
        super.onLowMemory();
        System.gc();
        Fresco.getImagePipeline().clearMemoryCaches();
    }
}
