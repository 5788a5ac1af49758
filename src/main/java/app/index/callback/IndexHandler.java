/*
 * Dispatches startup messages for the index activity on the handler's thread, where each what code
 * runs one step of the startup sequence. 102 logs in with the stored credentials and loads the
 * live list. 103 shows device information and continues. 105 opens HomeActivity and finishes this
 * activity only when both checks pass. 106 advances to the next init step, which other tasks post
 * after their work. Unlisted codes are ignored.
 */
package app.index.callback;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bx.live.activity.HomeActivity;
import com.bx.live.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.config.AppConfig;

public class IndexHandler extends Handler{
   public final IndexActivity activity;

   public IndexHandler(IndexActivity act) {this.activity = act;}

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      switch (what) {
         case 20:
            IndexActivity.onEntrance(activity);
            break;

         case 100:
            IndexActivity.getInfoTextView(activity).setText(
                  IndexActivity.access$card(activity) + "-e701");
            break;

         case 102:
            // The temp flag is set before login starts and before the live list is requested.
            IndexActivity.setTemp(activity, true);
            MyApplication.getInstance().login(MyApplication.username, MyApplication.password);
            IndexActivity.loadLiveList(activity);
            break;

         case 103:
            try {
               String deviceCode = IndexActivity.access$version(activity);
               if (deviceCode != null) {
                  IndexActivity.setInfoLine(activity,
                        "inf : " + deviceCode.substring(8) + "-20251023");
               } else {
                  IndexActivity.setInfoLine(activity,
                        "inf : 000000-20251023");
               }
            } catch (Exception e) {
               e.printStackTrace();
               IndexActivity.setInfoLine(activity, "inf : Desconhecido-1");
            }
            // These two calls run on every path above, so startup continues even when the device
            // code is missing or malformed.
            IndexActivity.getInfoTextView(activity).setText(IndexActivity.access$card(activity));
            IndexActivity.proceedAfterDeviceInfo(activity);
            break;
         case 105:
            AppConfig.log("step6:进入首页前的状态检查:" +
                  "直播鉴权:" + IndexActivity.isLiveAuthorized(activity) + "," +
                  "流媒体鉴权:" + IndexActivity.isStreamAuthorized(activity) + "," +
                  "列表数据解析状态:" + IndexActivity.access$mac(activity));
            // If either check fails, the activity stays on this screen; nothing here retries.
            if (IndexActivity.isLiveAuthorized(activity) && IndexActivity.access$mac(activity)) {
               Intent i = new Intent(activity, HomeActivity.class);
               activity.startActivity(i);
               activity.finish();
            }
            break;

         case 106:
            IndexActivity.nextInitStep(activity);
            break;
      }
   }
}
