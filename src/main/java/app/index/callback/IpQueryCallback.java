package app.index.callback;

import android.text.TextUtils;

import com.bx.live.activity.IndexActivity;

import core.util.AppConfig;
import e.t.b.b.c_2;
import j.N;
import j.f_2;

import org.json.JSONObject;

public class IpQueryCallback extends c_2 {
   public final IndexActivity activity;

   public IpQueryCallback(IndexActivity act) {this.activity = act;}

   @Override
   public void a(String response, f_2 call, N resp) {
      // The finally sends message 106 even when the response is not valid JSON or lacks "query".
      try {
         try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("query");
            // An empty value leaves the previous ipEnd in place.
            if (!TextUtils.isEmpty(status)) {
               AppConfig.ipEnd = status;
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
   public void a(f_2 call, N resp, Exception ex) {
      super.a(call, resp, ex);
      AppConfig.log("step2: end-ip=" + AppConfig.ipEnd);
      IndexActivity.getHandler(activity).sendEmptyMessage(106);
   }
}
