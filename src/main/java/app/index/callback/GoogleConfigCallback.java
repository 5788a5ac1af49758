/*
 * Handles the config fetched through GoogleConfigLoader. Success hands the JSON to
 * IndexActivity.parseConfig with the Google config type. Errors go to
 * IndexActivity.onGoogleConfigFailed and are reported to Bugly's CrashReport.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.api.remote.GoogleConfigLoader;
import app.config.AppConfig;

public class GoogleConfigCallback implements GoogleConfigLoader.Listener {
    public final IndexActivity activity;

    public GoogleConfigCallback(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败回调
     *
     * @param e 异常
     */
    @Override
    public void onError(Exception e) {
        AppConfig.log("step:Get Config Google onError " + e.getMessage());
        // Failure is signalled to the activity before the crash report is posted.
        IndexActivity.onGoogleConfigFailed(activity);
        CrashReport.postCatchedException(
                new Throwable("phone_ConfigGoogleErr:" + (e == null ? "e=null" : e.getMessage())));
    }

    /**
     * 请求成功回调
     *
     * @param jsonBody 结果集
     */
    @Override
    public void onSuccess(String jsonBody) {
        ApiConfig.debug("step:Get Config Google OK " + jsonBody);
        // No status check happens here; the loader's success callback is taken as a usable body
        // and parsed with the Google config type.
        IndexActivity.parseConfig(activity, jsonBody, IndexActivity.getGoogleConfigType(activity));
    }
}
