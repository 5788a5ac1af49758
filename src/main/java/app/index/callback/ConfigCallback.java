/*
 * Handles the OkHttp result of the config request for IndexActivity. A 200 response hands its body
 * to IndexActivity.parseConfig together with the activity's config type. Network failures, other
 * status codes and any exception while reading or parsing all end in IndexActivity.onConfigFailed.
 * Failures and exceptions are also reported to Bugly's CrashReport.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.config.AppConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ConfigCallback implements Callback {
    public final IndexActivity activity;

    public ConfigCallback(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败回调
     *
     * @param call 请求体
     * @param e    异常
     */
    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.log("step: git onFailure");
        IndexActivity.onConfigFailed(activity);
        // Reported after onConfigFailed, with a null exception reported as "e=null" so the message
        // line itself never throws.
        CrashReport.postCatchedException(
                new Throwable("phone_ConfigErr:" + (e == null ? "e=null" : e.getMessage())));
    }

    /**
     * 请求成功回调
     *
     * @param call     请求体
     * @param response 结果集
     */
    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body is read before the status check, so non-200 bodies are logged too; it can
            // be read only once, which is why it is kept in jsonBody.
            String jsonBody = response.body().string();
            ApiConfig.debug("step: git end " + jsonBody);
            // Only status 200 is parsed. Other codes, such as 404 or 500, go straight to
            // onConfigFailed without parsing the body.
            if (response.code() == 200) {
                IndexActivity.parseConfig(activity, jsonBody, IndexActivity.getConfigType(activity));
            } else {
                IndexActivity.onConfigFailed(activity);
            }
        } catch (Exception e) {
            // Covers a null body, a failed read and exceptions thrown by parseConfig; each is
            // reported and treated as a config failure.
            ApiConfig.debug("step: git exception " + e.getMessage());
            CrashReport.postCatchedException(new Throwable("phone_ConfigExcep:" + e.getMessage()));
            IndexActivity.onConfigFailed(activity);
        }
    }
}
