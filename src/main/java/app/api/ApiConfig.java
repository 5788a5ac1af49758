package app.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses, keys and runtime switches shared by the app's requests. Every address derives from
 * {@link #SERVER}, the one setting (system property "venus.server") that names the server.
 */
public class ApiConfig {

    public static final String TAG = "ApiConfig";

    /** The one base-URL setting. */
    public static String SERVER = System.getProperty("venus.server", "http://127.0.0.1:18080");

    public static String SERVER_URL = SERVER;
    public static String baseUrl = SERVER + "/";

    /** Seeds of the list keys (the key is the middle of their MD5). */
    public static String appKey = "com.bx.live.mobile";
    public static String apiKey = appKey;
    public static String keySeed = appKey;
    public static String secretKey = appKey;

    /** File-name prefix of the kids lists, and the root passed along with them. */
    public static String filePrefix = "child";
    public static String typeVodList = SERVER + "/vod/list/";

    /** Host to IP address, filled from the domain config; read under each of these names. */
    public static Map<String, String> domainIpMap = new HashMap<>();
    public static Map<String, String> hostIpMap = domainIpMap;
    public static Map<String, String> domainMap = domainIpMap;

    public static String clientIp = "";
    public static int startupState = 0;
    public static String connectionUrl = "";
    public static long timeOffset = 0L;
    public static boolean useHttpSource = true;
    public static boolean useIpMapping = false;
    public static boolean httpEnabled = false;
    public static String currentMovie = "";

    public static class UrlConfig {
        public static String ipUrl = SERVER + "/ip/json";
        public static String configUrl = SERVER + "/config/app.json";
        public static String searchUrl = SERVER + "/search";
        public static String SPEECH_SEARCH = SERVER + "/search/speech";
        public static String FILTER = SERVER + "/vod/filter";
    }

    public static class Server {
        public static String domainUrl = SERVER + "/config/domain";
    }

    public static class DomainInfo {
        public static Map<String, String> mapping = domainIpMap;
    }

    public static class BuildInfo {
        public static String model = android.os.Build.MODEL;
    }

    /** The same device fields as {@link app.config.AppConfig.Device}. */
    public static class Device extends app.config.AppConfig.Device {
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logStep(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
