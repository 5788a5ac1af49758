/*
 * Handles the reply to a category list request in FtvSecondActivity. A nonempty reply for the
 * current cache file is AES-decrypted, sent to the activity's handler as message 100 tagged with
 * the requested position, then saved locally under classId_position. An empty reply for the
 * current file posts 102, and a network error posts 101.
 */
package app.ftv;

import android.os.Message;
import android.text.TextUtils;

import app.api.ApiConfig;
import app.crypto.AesDecryptor;
import app.util.Md5Hasher;

import com.nornenix.activity.FtvSecondActivity;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for fetching the VOD list in FtvSecondActivity
 */
public class SecondListCallback extends StringCallback {
    public final FtvSecondActivity activity;
    public final String fileName;
    public final int position;
    public final String url;

    public SecondListCallback(FtvSecondActivity activity, String fileName, int position, String url) {
        this.activity = activity;
        this.fileName = fileName;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            // fileName must still equal the activity's current cache file name; a reply to an
            // earlier request is ignored without any message.
            if (!TextUtils.isEmpty(s) && fileName.equals(FtvSecondActivity.getCacheFileName(activity))) {
                // The key is characters 8 to 23, sixteen in all, of the MD5 hex string of
                // ApiConfig.apiKey.
                String json = AesDecryptor.decryptAes(s, Md5Hasher.md5Hex(ApiConfig.apiKey).substring(8, 24));
                ApiConfig.log("step：right end" + json);
                Message message = FtvSecondActivity.getHandler(activity).obtainMessage();
                message.what = 100;
                message.obj = json;
                // arg1 carries the requested position, which SecondActivityHandler compares with
                // the current position to drop outdated replies.
                message.arg1 = position;
                FtvSecondActivity.getHandler(activity).sendMessage(message);
                //存本地
                FtvSecondActivity.getDbUtil(activity).SaveJsonTxt(FtvSecondActivity.getClassId(activity) + "_" + position,
                        FtvSecondActivity.getClassId(activity) + "_" + position, json);
            } else {
                if (fileName.equals(FtvSecondActivity.getCacheFileName(activity))) {
                    FtvSecondActivity.getHandler(activity).sendEmptyMessage(102);
                }
            }
        } catch (Exception e) {
            // Exceptions from decrypting or saving post 102 even for a stale request. One thrown
            // while saving follows the message 100 already posted.
            e.printStackTrace();
            ApiConfig.log("step：right exception " + e.getMessage() + ",url=" + url);
            FtvSecondActivity.getHandler(activity).sendEmptyMessage(102);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        ApiConfig.log("step：right error " + e.getMessage() + ",url=" + url);
        // Errors post 101 without checking the cache file name. SecondActivityHandler shows
        // msg.obj, here the text null., as the toast.
        Message msg = FtvSecondActivity.getHandler(activity).obtainMessage();
        msg.what = 101;
        msg.obj = "null.";
        FtvSecondActivity.getHandler(activity).sendMessage(msg);
    }
}
