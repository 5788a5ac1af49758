/*
 * Handles the detail response for one video. It decrypts the body with AES, parses it into
 * ContentInfo, stores the result on the activity and in MyApplication.contentInfo, and reports the
 * outcome to the activity's handler as message codes that PlayerHandler acts on. Success with code
 * 0 leads to message 3145730. Any failure while decrypting or parsing sends -301, and a failed
 * request sends -302.
 */
package app.player;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.player.BaseVideoViewActivity;

import app.crypto.AesDecryptor;
import app.common.SignUtils;
import app.api.ApiConfig;
import app.json.JsonHelper;

import okhttp3.Call;
import okhttp3.Response;

public class DetailCallback extends StringCallback {

    public final BaseVideoViewActivity activity;
    public final String videoId;

    public DetailCallback(BaseVideoViewActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onSuccess(String response, Call call, Response res) {
        try {
            // the same 16 characters serve as key and IV
            String aesKey = SignUtils.getKey("com.bx.live.mobile").substring(8, 24);
            String text = AesDecryptor.decrypt(response, aesKey, aesKey, "utf8");
            ApiConfig.log("step:7 详情返回成功 " + text);
            Gson gson = JsonHelper.get();
            BaseVideoViewActivity.setContentInfoOf(activity, gson.fromJson(text, new ContentInfoTypeToken(this).getType()));
            MyApplication.contentInfo = BaseVideoViewActivity.getContentInfo(activity);
            // videoId must parse as an integer, and the parsed content must carry data; otherwise
            // this line throws into the catch block.
            BaseVideoViewActivity.getContentInfo(activity).getData().setVideoid(Integer.valueOf(videoId));
            // A non-zero code sends no message at all, even though the content is already stored.
            if (BaseVideoViewActivity.getContentInfo(activity).getCode() == 0) {
                BaseVideoViewActivity.getHandler(activity).sendEmptyMessage(3145730);
            }
        } catch (Exception e) {
            BaseVideoViewActivity.getHandler(activity).sendEmptyMessage(-301);
        }
    }

    @Override
    public void onError(Call call, Response res, Exception e) {
        super.onError(call, res, e);
        BaseVideoViewActivity.getHandler(activity).sendEmptyMessage(-302);
    }
}
