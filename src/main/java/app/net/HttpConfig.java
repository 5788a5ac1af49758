package app.net;

import app.api.ApiConfig;

/**
 * ApiConfig under the name the home screen uses, with the address prefix of the second-level info.
 */
public class HttpConfig extends ApiConfig {
    /** Prefix of "<classId>_<country>.txt". */
    public static String second = SERVER + "/vod/second/";
}
