/*
 * Initializes the JNI layer, then posts message 106 to the index activity's handler, so the next
 * startup step runs only after initialization returns.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

public class CacheResetTask implements Runnable {
   public final IndexActivity activity;

   public CacheResetTask(IndexActivity act) {this.activity = act;}

   @Override
   public void run() {
      MyApplication.initJniApi();
      IndexActivity.getHandler(activity).sendEmptyMessage(106);
   }
}
