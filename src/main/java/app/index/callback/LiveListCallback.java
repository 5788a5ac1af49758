/*
 * Handles the live channel list response. The body arrives AES-encrypted and is decrypted with a
 * key taken from the MD5 of ApiConfig.appKey before IndexActivity.handleLiveList gets it.
 * Decryption failures and request errors only update the status view on the UI thread, so
 * handleLiveList never sees them.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;

import app.api.ApiConfig;
import app.config.AppConfig;
import app.crypto.AesDecryptor;
import app.util.Md5Hasher;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class LiveListCallback extends StringCallback {

    public final IndexActivity activity;

    public LiveListCallback(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * list 请求成功回调
     *
     * @param jsonBody 结果集
     */
    @Override
    public void onSuccess(String jsonBody, Call call, Response response) {

        AppConfig.log("step5:  LiveList1-end=" + jsonBody);
        try {
            // The key is the middle 16 characters, indexes 8 to 23, of the 32-character hex MD5
            // digest of appKey.
            String key = Md5Hasher.md5Hex(ApiConfig.appKey);

            jsonBody = AesDecryptor.decryptAes(jsonBody, key.substring(8, 24));
            AppConfig.log("step5:  LiveList2-end=" + jsonBody);

        } catch (Exception e) {
            // Returning after showing "- list excep" skips handleLiveList, so an undecryptable
            // body never reaches the list parser.
            activity.runOnUiThread(() ->
                    IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "- list excep"));
            return;
        }
        IndexActivity.handleLiveList(activity, jsonBody);

    }

    /**
     * list 请求失败回调
     *
     * @param request 请求体
     * @param e       异常
     */
    @Override
    public void onError(Call request, Response response, Exception e) {
        // The super call keeps StringCallback's own error handling before the status shows "- list
        // err"; a null exception is logged as "e=null".
        super.onError(request, response, e);
        activity.runOnUiThread(() -> IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "- list err"));
        AppConfig.log("step5:  LiveList-end failed >> " + (e == null ? "e=null" : e.getMessage()));
    }
}
