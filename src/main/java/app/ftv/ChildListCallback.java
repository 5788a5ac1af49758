/*
 * Handles the reply to a child-list request. A nonempty reply that still matches the current cache
 * file is AES-decrypted, posted to the activity's handler as message 100 and saved locally. An
 * empty reply for the current file posts 102, and a network error posts 101, whose text the
 * handler shows as a toast.
 */
package app.ftv;

import android.os.Message;
import android.text.TextUtils;

import app.api.ApiConfig;
import app.crypto.AesDecryptor;
import app.util.Md5Hasher;

import com.nornenix.activity.FtvChildSecondActivity;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for fetching the child list in FtvChildSecondActivity
 */
public class ChildListCallback extends StringCallback {
    public final FtvChildSecondActivity activity;
    public final String fileName;
    public final int position;
    public final String url;

    public ChildListCallback(FtvChildSecondActivity activity, String fileName, int position, String url) {
        this.activity = activity;
        this.fileName = fileName;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            // fileName must still equal the current cache file name; a reply to an earlier request
            // is ignored without any message.
            if (!TextUtils.isEmpty(s) && fileName.equals(FtvChildSecondActivity.getCacheFileName(activity))) {
                // The AES key is characters 8 to 23, sixteen in all, of the MD5 hex string of
                // ApiConfig.secretKey.
                String json = AesDecryptor.decryptAes(s, Md5Hasher.md5Hex(ApiConfig.secretKey).
                        substring(8, 24));
                ApiConfig.log("儿童右侧列表get成功：api=" + fileName + ",json=" + json);
                // arg1 carries the position this request was made for, so
                // ChildSecondActivityHandler can drop the reply if the user has moved to another
                // category.
                Message message = FtvChildSecondActivity.getHandler(activity).obtainMessage();
                message.what = 100;
                message.obj = json;
                message.arg1 = position;
                FtvChildSecondActivity.getHandler(activity).sendMessage(message);
                //存本地
                FtvChildSecondActivity.getDbUtil(activity).SaveJsonTxt(FtvChildSecondActivity.getClassId(activity) + "_" + position,
                        FtvChildSecondActivity.getClassId(activity) + "_" + position, json);
            } else {
                if (fileName.equals(FtvChildSecondActivity.getCacheFileName(activity))) {
                    FtvChildSecondActivity.getHandler(activity).sendEmptyMessage(102);
                }
            }
        } catch (Exception e) {
            // Any exception, from decrypting or from saving, posts 102 without the file-name
            // check. When the exception comes from saving, message 100 has already been sent.
            e.printStackTrace();
            ApiConfig.log("儿童右侧列表解密异常,url=" + url + ",Exception=" + e.getMessage());
            FtvChildSecondActivity.getHandler(activity).sendEmptyMessage(102);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Unlike onSuccess, this posts 101 even for a stale request, and the text 100004 becomes
        // the toast.
        super.onError(call, response, e);
        ApiConfig.log("儿童右侧列表get失败,url=" + url + ",Exception=" + e.getMessage());
        Message msg = FtvChildSecondActivity.getHandler(activity).obtainMessage();
        msg.what = 101;
        msg.obj = "100004";
        FtvChildSecondActivity.getHandler(activity).sendMessage(msg);
    }
}
