/*
 * Handles the upgrade check response. The JSON is parsed into Model_Upgrade through
 * UpgradeTypeToken. When code is 0 and an update is flagged, UpgradeRunnable is posted on the UI
 * thread to start the download. Every other outcome, including errors and parse exceptions, calls
 * IndexActivity.skipUpgrade, so each response leads to exactly one of the two paths.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.Model_Upgrade;
import com.google.gson.Gson;

import app.config.AppConfig;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class UpgradeCallback extends StringCallback {

    public final IndexActivity activity;

    public UpgradeCallback(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求版本成功回调
     *
     * @param jsonBody 结果集
     */
    @Override
    public void onSuccess(String jsonBody, Call request, Response response) {
        try {
            AppConfig.log("step3:  Upgrade-end=" + jsonBody);
            Model_Upgrade info = new Gson().fromJson(jsonBody, new UpgradeTypeToken(this).getType());
            // Both conditions must hold. Code 0 with isupdate false, or any non-zero code, skips
            // the upgrade; missing data throws and is caught below, which also skips.
            if (info.getCode() == 0 && info.getData().isIsupdate()) {
                activity.runOnUiThread(new UpgradeRunnable(this, info));
            } else {
                IndexActivity.skipUpgrade(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.log("step3:  Upgrade-end=" + e.getMessage());
            IndexActivity.skipUpgrade(activity);
        }
    }

    /**
     * 请求版本失败回调
     *
     * @param request 请求体
     * @param e       异常信息
     */
    @Override
    public void onError(Call request, Response response, Exception e) {
        super.onError(request, response, e);
        // A null exception is logged as "e=null" so the log line cannot throw before skipUpgrade
        // runs.
        AppConfig.log("step3:  Upgrade-end=" + (e == null ? "e=null" : e.getMessage()));
        IndexActivity.skipUpgrade(activity);
    }
}
