package app.search.callbacks;

import android.text.TextUtils;

import com.calvemex.android.activity.IndexActivity;

import app.core.ApiConfig;
import e.t.b.b.c_2;
import j.N;
import j.f_2;

import org.json.JSONObject;

/**
 * Handles the response of the external IP lookup service.
 */
public class IpLookupCallback extends c_2 {
    public final IndexActivity owner;

    public IpLookupCallback(IndexActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(String s, f_2 call, N response) {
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
            // In finally, so a parse error still sends -1; the failure path below sends it too, so
            // startup goes on whatever the lookup returns.
            IndexActivity.getHomeHandler(owner).sendEmptyMessage(-1);
        }
    }

    @Override
    public void a(f_2 call, N response, Exception exception) {
        super.a(call, response, exception);
        IndexActivity.getHomeHandler(owner).sendEmptyMessage(-1);
        ApiConfig.log("step2:获取IP失败：" + exception.getMessage());
    }
}
