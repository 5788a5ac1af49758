/*
 * Click handler for the three home tiles. Live and VOD open only when MyApplication.serverAddress
 * parses to a positive integer, and show an expiry toast otherwise. The scanner tile shows the
 * activity's dialog while the "first" preference is true (its default) and otherwise opens
 * ScanActivity directly. ScannerTipClickListener sets "first" to false, so after the tip screen
 * has been passed once, later scanner taps skip the dialog.
 */
package app.index.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bx.live.activity.HomeActivity;
import com.bx.live.activity.MainActivity;
import com.bx.live.activity.ScanActivity;
import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.util.AppPrefs;

public class HomeMenuClickListener implements View.OnClickListener{
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity act){
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_live:

                try {

                    // A null or non-numeric serverAddress makes parseInt throw; the catch below
                    // only prints the stack trace, so the tap then does nothing visible.
                    int serverAddress = Integer.parseInt(MyApplication.serverAddress);
                    if (serverAddress > 0) {

                        Intent intent = new Intent(HomeActivity.getContext(activity), MainActivity.class);
                        activity.startActivity(intent);

                    } else {
                        Toast.makeText(HomeActivity.getContext(activity),
                                "抱歉，啟動碼已過期。", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.fl_vod:
                try {

                    // Same gate as the live tile: for example "30" opens VOD, while "0" or "-5"
                    // shows the expiry toast.
                    int serverAddress = Integer.parseInt(MyApplication.serverAddress);
                    if (serverAddress > 0) {


                        // When enoughStorage is false the storage warning is shown, but VOD still
                        // opens afterwards.
                        if (!MyApplication.getInstance().enoughStorage) {
                            Toast.makeText(HomeActivity.getContext(activity),
                                    "提示：您的手機儲存空間不足。", Toast.LENGTH_SHORT).show();
                        }

                        // VOD is started whether or not enoughStorage is true; the storage toast
                        // is only a warning.
                        Intent intent = new Intent(HomeActivity.getContext(activity), IndexActivity.class);
                        activity.startActivity(intent);

                    } else {
                        Toast.makeText(HomeActivity.getContext(activity),
                                "抱歉，啟動碼已過期。", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.fl_scanner:
                // The preference value is cast to Boolean, so a "first" entry stored with another
                // type would throw a ClassCastException here, and this case has no catch.
                if((Boolean) AppPrefs.get(activity, "first", true)) {
                    HomeActivity.invokeShowDialog(activity);
                }else{
                    activity.startActivity(new Intent(activity, ScanActivity.class));
                }
                break;

            default:
                break;
        }

    }
}
