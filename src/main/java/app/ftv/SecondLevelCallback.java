/*
 * Receives the OkGo response for one second-level class and reports the outcome to the home
 * handler. A successful body is AES-decrypted and parsed, and its special list must not be empty.
 * The body is then cached by class id in Main_model.Second_Info and announced with message 15. An
 * empty list sends 18, a decrypt or parse error sends 17, and a transport error sends 16.
 */
package app.ftv;

import android.os.Message;
import android.text.TextUtils;

import com.nornenix.activity.FtvHomeActivity;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;

import app.api.ApiConfig;
import app.crypto.AesDecryptor;
import app.util.Md5Hasher;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SecondLevelCallback extends StringCallback {
    public final FtvHomeActivity activity;
    /**
     * The requested class id, used as the cache key and passed on in arg1.
     */
    public final int classId;

    public SecondLevelCallback(FtvHomeActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onError(Response<String> response) {
        ApiConfig.log("step711:二级界面数据获取失败 " + response.message());
        Message message = FtvHomeActivity.getHandler(activity).obtainMessage();
        message.what = 16;
        if (TextUtils.isEmpty(response.message())) {
            message.obj = "";
        } else {
            message.obj = response.message();
        }
        FtvHomeActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
            // The key is the 16 characters at indexes 8 to 23 of the 32-character MD5 hex of
            // ApiConfig.keySeed.
            body = AesDecryptor.decryptAes(body, Md5Hasher.md5Hex(ApiConfig.keySeed).substring(8, 24));
            ApiConfig.log("step711:二级界面数据获取成功 " + body);
            SecondModelBean.DataBean bean = new Gson().fromJson(body, new SecondDataTypeToken(this).getType());
            List<ItemLeftDataBean> items = bean.getSpeList();

            // Checked before caching, so an empty result is never stored; a null bean throws
            // instead and ends as 17.
            if (items == null || items.size() == 0) {
                FtvHomeActivity.getHandler(activity).sendEmptyMessage(18);
                return;
            }
            // Stores the decrypted JSON rather than the parsed bean, so readers of Second_Info
            // must parse it again.
            Main_model.Second_Info.put(classId, body);
            Message message = FtvHomeActivity.getHandler(activity).obtainMessage();
            message.what = 15;
            message.arg1 = classId;
            message.obj = FtvHomeActivity.getCurrentName(activity);
            FtvHomeActivity.getHandler(activity).sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            ApiConfig.log("step711:二级界面数据解析异常 " + body + ",Exception:" + e.getMessage());
            FtvHomeActivity.getHandler(activity).sendEmptyMessage(17);
        }
    }
}
