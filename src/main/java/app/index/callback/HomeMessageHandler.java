/*
 * Handler that turns result codes from msg.what into toasts on the home screen. Code 0 means
 * success: it also stores msg.obj as text in MyApplication.serverAddress, refreshes the day
 * display and dismisses the builder's dialog. Every other listed code only shows an error or
 * card-status toast, and unlisted codes are ignored.
 */
package app.index.callback;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bx.live.activity.HomeActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

/**
 * Built with Handler's no-argument constructor, so messages are handled on the Looper of the
 * thread that creates this instance.
 */
public class HomeMessageHandler extends Handler {
    public final HomeActivity activity;
    public HomeMessageHandler(HomeActivity activity){
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -201:
                Toast.makeText(HomeActivity.getContext(activity), "error:1005",
                        Toast.LENGTH_LONG).show();
                break;
            case -301:
                Toast.makeText(HomeActivity.getContext(activity), "error:1006",
                        Toast.LENGTH_LONG).show();
                break;
            case 0:
                Toast.makeText(HomeActivity.getContext(activity), "更新成功",
                        Toast.LENGTH_LONG).show();
                try {
                    // msg.obj must be non-null: a null throws here, and the catch skips the
                    // refresh and the dismissal, though the success toast has already been shown.
                    MyApplication.serverAddress=msg.obj.toString();

                    HomeActivity.invokeRefreshDays(activity);
                    // The dialog is dismissed only after serverAddress and the day display have
                    // been updated; an exception in either step leaves it open.
                    HomeActivity.getBuilder(activity).dismissDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case -1:
                Toast.makeText(HomeActivity.getContext(activity), "error:1000",
                        Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(HomeActivity.getContext(activity), "卡号不存在",
                        Toast.LENGTH_LONG).show();
                break;
            case -3:
                Toast.makeText(HomeActivity.getContext(activity), "卡号被禁用",
                        Toast.LENGTH_LONG).show();
                break;
            case -4:
                Toast.makeText(HomeActivity.getContext(activity), "卡号已被使用",
                        Toast.LENGTH_LONG).show();
                break;
            case 111:
                Toast.makeText(HomeActivity.getContext(activity), "error:1110",
                        Toast.LENGTH_LONG).show();
                break;
            case 112:
                Toast.makeText(HomeActivity.getContext(activity), "error:1120",
                        Toast.LENGTH_LONG).show();
                break;
            case 10001:
                Toast.makeText(HomeActivity.getContext(activity), "error:801",
                        Toast.LENGTH_LONG).show();
                break;
            case -101:
                Toast.makeText(HomeActivity.getContext(activity), "error:1001",
                        Toast.LENGTH_LONG).show();
                break;
            case -102:
                Toast.makeText(HomeActivity.getContext(activity), "error:1002",
                        Toast.LENGTH_LONG).show();
                break;
            case -103:
                Toast.makeText(HomeActivity.getContext(activity), "error:1003",
                        Toast.LENGTH_LONG).show();
                break;
            case -104:
                Toast.makeText(HomeActivity.getContext(activity), "error:1004",
                        Toast.LENGTH_LONG).show();
                break;
            // Unlisted codes produce no toast and no state change.
            default:
                break;
        }
    }
}
