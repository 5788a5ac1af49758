/*
 * Parses the reply of an IP lookup request and, when the query field holds a usable value, stores
 * it in ApiConfig.clientIp. Success, a parse failure and a request failure all end by sending -1
 * to the home handler.
 */
package app.search.callbacks;

import android.text.TextUtils;

import com.calvemex.android.activity.IndexActivity;

import app.api.ApiConfig;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles the response of the external IP lookup service.
 */
public class IpLookupCallback extends StringCallback {
    public final IndexActivity owner;

    public IpLookupCallback(IndexActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            ApiConfig.log("step2:获取IP成功：" + s);
            JSONObject json = new JSONObject(s);
            String ip = json.getString("query");
            if (!TextUtils.isEmpty(ip) && ip.length() <= 15) {
                ApiConfig.clientIp = ip;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ApiConfig.log("step2:获取IP解析异常：" + exception.getMessage());
        } finally {
            IndexActivity.getHomeHandler(owner).sendEmptyMessage(-1);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception exception) {
        super.onError(call, response, exception);
        IndexActivity.getHomeHandler(owner).sendEmptyMessage(-1);
        ApiConfig.log("step2:获取IP失败：" + exception.getMessage());
    }
}
