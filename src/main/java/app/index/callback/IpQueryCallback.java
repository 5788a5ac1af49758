/*
 * Handles the public IP lookup reply by storing the "query" field of the JSON in AppConfig.ipEnd.
 * Whether parsing succeeds or fails, or the request errors, it posts message 106 so startup
 * continues.
 */
package app.index.callback;

import android.text.TextUtils;

import com.bx.live.activity.IndexActivity;

import app.config.AppConfig;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Response;

public class IpQueryCallback extends StringCallback {
   public final IndexActivity activity;

   public IpQueryCallback(IndexActivity act) {this.activity = act;}

   @Override
   public void onSuccess(String response, Call call, Response resp) {
      try {
         // The inner catch swallows parse errors, and the finally still posts 106, so a malformed
         // reply never halts startup.
         try {
            JSONObject obj = new JSONObject(response);
            String ip = obj.getString("query");
            // An empty value leaves any earlier ipEnd in place.
            if (!TextUtils.isEmpty(ip)) {
               AppConfig.ipEnd = ip;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } finally {
         AppConfig.log("step2:  Ip-end=" + AppConfig.ipEnd);
         IndexActivity.getHandler(activity).sendEmptyMessage(106);
      }
   }

   @Override
   public void onError(Call call, Response resp, Exception ex) {
      // On request failure, ipEnd is left unchanged and the same next step is triggered.
      super.onError(call, resp, ex);
      AppConfig.log("step2: end-ip=" + AppConfig.ipEnd);
      IndexActivity.getHandler(activity).sendEmptyMessage(106);
   }
}
