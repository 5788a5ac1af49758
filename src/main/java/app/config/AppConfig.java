package app.config;

import android.util.Log;

import java.net.URI;

import app.api.ApiConfig;

/**
 * The app's settings and the addresses of its files on the server; every address derives from
 * {@link ApiConfig#SERVER}.
 */
public class AppConfig {

    public static final String TAG = "AppConfig";

    public static String baseUrl = ApiConfig.SERVER + "/vod/list/";
    public static String home_type_content = ApiConfig.SERVER + "/vod/home/";
    public static String detail = ApiConfig.SERVER + "/vod/detail/";
    public static String filter = ApiConfig.SERVER + "/vod/filter";
    public static String search = ApiConfig.SERVER + "/search/keyword?wd=";

    /** Tracker host of the torrents, replaced through ApiConfig.domainMap. */
    public static String dl_tracker = URI.create(ApiConfig.SERVER).getHost();

    /** TVBus auth URL, domain suffix and broker. */
    public static String bs_auth = ApiConfig.SERVER + "/tvbus/auth";
    public static String bs_tm = URI.create(ApiConfig.SERVER).getHost();
    public static String bs_broak = ApiConfig.SERVER + "/tvbus/broker";

    public static String packageName = "";

    public static int downloadProgress = 0;
    public static boolean lockLastType = false;
    public static boolean showAll = false;
    public static boolean isCrEnabled = false;
    public static boolean autoHideEnabled = false;
    public static int playType = 0;
    public static int playerType = 0;
    public static String ipEnd = "";
    public static boolean passwordEntered = false;
    public static boolean pipEnabled = false;
    public static boolean vipMode = false;
    public static boolean userActive = false;

    public static class Device {
        public static String mac = "";
        public static String deviceId = "";
        public static String deviceKey = "";
        public static String MODEL = "";
        public static String versionCode = "";
        public static String versionName = "";
        public static String packageName = "";
    }

    public static class UpdateActions {
        public static final String UPDATE_ACTION = "com.bx.live.mobile.action.UPDATE";
        public static final String INSTALL_ACTION = "com.bx.live.mobile.action.INSTALL";
    }

    public static boolean isHttpUrl(String url) {
        return ApiConfig.isHttpUrl(url);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
