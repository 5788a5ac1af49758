package com.bx.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bx.live.model.AiMode;
import com.bx.live.model.AppListData;
import com.bx.live.model.MobileAuthModel;
import com.bx.live.model.Model_Upgrade;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.yby.v12.venus.mobile.R;

import java.io.File;
import java.lang.reflect.Type;

import app.api.ApiConfig;
import app.api.remote.GoogleConfigLoader;
import app.common.ApkInstaller;
import app.common.StorageUserInfo;
import app.config.AppConfig;
import app.index.callback.AiModeTypeToken;
import app.index.callback.CacheResetTask;
import app.index.callback.ChannelListLoader;
import app.index.callback.ConfigCallback;
import app.index.callback.DownloadListener;
import app.index.callback.ErrorMessageHandler;
import app.index.callback.ForceTvStarter;
import app.index.callback.GoogleConfigCallback;
import app.index.callback.IndexHandler;
import app.index.callback.IpQueryCallback;
import app.index.callback.LiveListCallback;
import app.index.callback.LoginClickListener;
import app.index.callback.MobileLoginCallback;
import app.index.callback.PermissionResultConsumer;
import app.index.callback.ProgressPoller;
import app.index.callback.RegisterCallback;
import app.index.callback.SubscriptionQueryTask;
import app.index.callback.UpgradeCallback;
import app.web.H5;
import me.jessyan.autosize.internal.CustomAdapt;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The live launcher: shows the device info, asks for the permissions, initialises the JNI part,
 * looks up the external IP, loads the remote config (with its fallback), checks for an upgrade,
 * logs in (saved user info or the login form), loads the live list and opens HomeActivity.
 */
public class IndexActivity extends Activity implements CustomAdapt {

    public static final int REQUEST_PERMISSIONS = 1001;
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    public Handler handler = new IndexHandler(this);
    public Handler errorHandler = new ErrorMessageHandler(this);

    public TextView infoText;
    public TextView statusText;
    public View progressLayout;
    public TextView progressText;
    public ProgressBar progressBar;
    public View resumeInput;
    public View registerLayout;
    public EditText userInput;
    public EditText pwdInput;
    public Button loginButton;

    /** The info line ("inf : ..."), also the prefix of the error suffixes. */
    public String card = "";
    public String statusPrefix = "";
    /** Counts the 106 messages: after the JNI init comes the IP lookup, after the IP the config. */
    public int componentStep = 0;

    /** Set while the permissions stand refused; the return from the settings screen asks again. */
    public boolean permissionsRefused = false;
    public boolean liveAuthorized = false;
    public boolean streamAuthorized = false;
    public boolean listParsed = false;
    public AppListData listData;
    public AiMode config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_index_activity);
        infoText = findViewById(R.id.txt_info);
        statusText = findViewById(R.id.txt_status);
        progressLayout = findViewById(R.id.ll_progress);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_progress);
        resumeInput = findViewById(R.id.ll_resume);
        registerLayout = findViewById(R.id.ll_register);
        userInput = findViewById(R.id.et_user);
        pwdInput = findViewById(R.id.et_pwd);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginClickListener(this));
        handler.sendEmptyMessage(20);
    }

    public static void onEntrance(IndexActivity a) {
        AppConfig.log("step0: entrance");
        a.handler.sendEmptyMessage(103);
    }

    @SuppressLint("HardwareIds")
    public static String access$version(IndexActivity a) {
        return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setInfoLine(IndexActivity a, String card) {
        a.card = card;
        a.statusPrefix = card;
    }

    public static String access$card(IndexActivity a) {
        return a.card;
    }

    public static TextView getInfoTextView(IndexActivity a) {
        return a.infoText;
    }

    public static TextView getStatusView(IndexActivity a) {
        return a.statusText;
    }

    public static String getStatusPrefix(IndexActivity a) {
        return a.statusPrefix;
    }

    public static Handler getHandler(IndexActivity a) {
        return a.handler;
    }

    /** Step 1: the runtime permissions; the answer goes to PermissionResultConsumer. */
    public static void proceedAfterDeviceInfo(IndexActivity a) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : PERMISSIONS) {
                granted &= a.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            new PermissionResultConsumer(a).accept(true);
        } else {
            a.requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        permissionsRefused = !granted;
        new PermissionResultConsumer(this).accept(granted);
    }

    /** Back from the app's settings screen (the permission dialog's Settings): step 1 again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (permissionsRefused) {
            permissionsRefused = false;
            proceedAfterDeviceInfo(this);
        }
    }

    /** Back from the "install unknown apps" setting that ApkInstaller opened: install once it is allowed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL && getPackageManager().canRequestPackageInstalls()) {
            new ApkInstaller(this, apkPath(this)).install();
        }
    }

    /** Step 2 (permissions granted): the user-info folder, then the JNI init on a thread; it sends 106 when done. */
    public static void onPermissionsGranted(IndexActivity a) {
        StorageUserInfo.createDirectory();
        new Thread(new CacheResetTask(a)).start();
    }

    /** Message 106: after the JNI init the IP lookup, after the IP lookup the remote config. */
    public static void nextInitStep(IndexActivity a) {
        a.componentStep++;
        if (a.componentStep == 1) {
            AppConfig.log("step2: ip start");
            OkGo.get(ApiConfig.UrlConfig.ipUrl).execute(new IpQueryCallback(a));
        } else if (a.componentStep == 2) {
            AppConfig.log("step: git start");
            Request request = new Request.Builder().url(ApiConfig.UrlConfig.configUrl).build();
            new OkHttpClient().newCall(request).enqueue(new ConfigCallback(a));
        }
    }

    public static Type getConfigType(IndexActivity a) {
        return new AiModeTypeToken(a).getType();
    }

    public static Type getGoogleConfigType(IndexActivity a) {
        return new AiModeTypeToken(a).getType();
    }

    public static void onConfigFailed(IndexActivity a) {
        AppConfig.log("step: git failed, fallback config");
        GoogleConfigLoader.load(new GoogleConfigCallback(a));
    }

    public static void onGoogleConfigFailed(IndexActivity a) {
        a.errorHandler.sendMessage(a.errorHandler.obtainMessage(0, "config"));
    }

    /** Takes the remote config, then asks for the upgrade answer. */
    public static void parseConfig(IndexActivity a, String json, Type type) {
        AiMode mode;
        try {
            mode = new Gson().fromJson(json, type);
        } catch (Exception e) {
            mode = null;
        }
        if (mode == null) {
            onConfigFailed(a);
            return;
        }
        a.config = mode;
        H5.bindUrl = mode.getBindUrl();
        H5.vod_config = mode.getVod_config();
        H5.ad_img = mode.getAd_img();
        AppConfig.log("step3: upgrade start");
        int version = 0;
        try {
            version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.get(mode.getUpgradeUrl() + "?version=" + version).execute(new UpgradeCallback(a));
    }

    public static View getProgressLayout(IndexActivity a) {
        return a.progressLayout;
    }

    public static TextView getProgressText(IndexActivity a) {
        return a.progressText;
    }

    public static ProgressBar getProgressBar(IndexActivity a) {
        return a.progressBar;
    }

    public static String apkPath(IndexActivity a) {
        return new File(a.getExternalCacheDir() != null ? a.getExternalCacheDir() : a.getCacheDir(), "upgrade.apk").getPath();
    }

    public static void startUpgradeDownload(IndexActivity a, Model_Upgrade upgrade) {
        String path = apkPath(a);
        FileDownloader.getImpl().create(upgrade.getData().getUrl()).setPath(path)
                .setListener(new DownloadListener(a, path)).start();
    }

    public static void bindDownloadProgress(IndexActivity a, TextView tv, ProgressBar pb) {
        Thread poller = new Thread(new ProgressPoller(a, tv, pb));
        poller.setDaemon(true);
        poller.start();
    }

    /** The download is complete; DownloadListener hands the file to ApkInstaller next. */
    public static void installApk(IndexActivity a, String path) {
        AppConfig.log("step3: install " + path);
    }

    /** Step 4: log in with the saved user info, or register the device. */
    public static void skipUpgrade(IndexActivity a) {
        a.runOnUiThread(() -> {
            String info = StorageUserInfo.loadUserInfo(a);
            if (!TextUtils.isEmpty(info) && info.contains(",")) {
                String[] parts = info.split(",");
                access$info(a, parts[0], parts[1]);
            } else {
                OkGo.get(a.config.getRegisterUrl() + "?device=" + access$version(a)).execute(new RegisterCallback(a));
            }
        });
    }

    public static View getResumeInput(IndexActivity a) {
        return a.resumeInput;
    }

    public static View getRegisterLayout(IndexActivity a) {
        return a.registerLayout;
    }

    /** Register code 0: the user info was saved; log in with it. */
    public static void access$light(IndexActivity a) {
        skipUpgrade(a);
    }

    public static void access$error(IndexActivity a, boolean error) {
        a.userInput.setError(error ? a.getString(R.string.login_input_error) : null);
    }

    public static EditText access$input(IndexActivity a) {
        return a.userInput;
    }

    public static EditText access$none(IndexActivity a) {
        return a.pwdInput;
    }

    public static void setLoginEnabled(IndexActivity a, boolean enabled) {
        a.runOnUiThread(() -> a.loginButton.setEnabled(enabled));
    }

    public static void access$info(IndexActivity a, String user, String pwd) {
        setLoginEnabled(a, false);
        String url = a.config.getLoginUrl() + "?uname=" + user + "&upwd=" + pwd + "&device=" + access$version(a);
        AppConfig.log("step4: login start");
        OkGo.get(url).execute(new MobileLoginCallback(a, user, pwd, url));
    }

    /** The login answer: code 0 grants the days, anything else shows the server's refusal. */
    public static void handleAuthResult(IndexActivity a, MobileAuthModel model, String user, String pwd, String days) {
        if (model.getCode() == 0) {
            MyApplication.username = user;
            MyApplication.password = pwd;
            MyApplication.serverAddress = days;
            StorageUserInfo.saveUserInfo(a, user + "," + pwd);
            a.liveAuthorized = true;
            a.handler.sendEmptyMessage(102);
        } else {
            a.errorHandler.sendMessage(a.errorHandler.obtainMessage(0, model.getCode() + " " + model.getMessage()));
        }
    }

    public static void setTemp(IndexActivity a, boolean temp) {
        a.streamAuthorized = temp;
    }

    /** Step 5, after a granted login: ForceTV, the reminders and the live list. */
    public static void loadLiveList(IndexActivity a) {
        new Thread(new ForceTvStarter(a)).start();
        new Thread(new SubscriptionQueryTask(a)).start();
        AppConfig.log("step5: list start");
        OkGo.get(a.config.getListUrl()).execute(new LiveListCallback(a));
    }

    public static void handleLiveList(IndexActivity a, String json) {
        new Thread(new ChannelListLoader(a, json)).start();
    }

    public static void setListData(IndexActivity a, AppListData data) {
        a.listData = data;
    }

    public static AppListData getListData(IndexActivity a) {
        return a.listData;
    }

    public static void access$base(IndexActivity a, boolean parsed) {
        a.listParsed = parsed;
    }

    public static boolean access$mac(IndexActivity a) {
        return a.listParsed;
    }

    public static boolean isLiveAuthorized(IndexActivity a) {
        return a.liveAuthorized;
    }

    public static boolean isStreamAuthorized(IndexActivity a) {
        return a.streamAuthorized;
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
