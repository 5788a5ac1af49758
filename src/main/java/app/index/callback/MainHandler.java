/*
 * Handles main-activity messages on the handler's thread. It switches to the neighbouring channel,
 * auto-hides the top layout, shows scrolling ad text, and plays a channel chosen by id. Other what
 * codes only reach the base Handler.
 */
package app.index.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bx.live.activity.MainActivity;
import com.bx.live.model.ChannelBean;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.config.AppConfig;

public class MainHandler extends Handler {
    public final MainActivity activity;

    public MainHandler(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // The switch direction comes from isSwitchingUp, and the menu fragment picks the
                // next channel in that direction.
                MainActivity.setCurrentChannel(
                        activity,
                        MainActivity.getMenuListFragment(activity).getNextChannel(
                                MainActivity.isSwitchingUp(activity))
                );
                MainActivity.playChannelOf(activity, true, 0);
                break;

            case 1: //hides the top layout once 15 s have passed since the last touch
                try {
                    long touchTime = MainActivity.getLastTouchTime(activity);
                    // Both conditions must hold. A touch 10 s ago keeps the layout visible, and
                    // nothing here schedules another check.
                    if (System.currentTimeMillis() - touchTime >= 15000L
                            && AppConfig.autoHideEnabled) {
                        MainActivity.getTopLayout(activity).setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    // msg.obj must be a String. Any other type throws ClassCastException, which is
                    // caught, and nothing is shown.
                    String info = (String) msg.obj;
                    MainActivity.getAdMessageView(activity).setText(info);
                    // The view is initialized with the window manager before scrolling starts. The
                    // scroll duration is 60 * 1000 = 60000 ms.
                    MainActivity.getAdMessageView(activity).init(activity.getWindowManager());
                    MainActivity.getAdMessageView(activity).startScroll(60 * 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1021: //plays the channel whose id is carried in msg.obj
                ChannelBean ci = null;
                try {
                    // Linear search over all loaded channels, where the first id match wins. A
                    // non-numeric msg.obj throws, and the catch leaves playback unchanged.
                    for (int a = 0; a < MyApplication.getInstance().channelBeans.size(); a++) {
                        if (MyApplication.getInstance().channelBeans.get(a)
                                .getChannelId() == Integer.parseInt(msg.obj.toString())) {
                            ci = MyApplication.getInstance().channelBeans.get(a);
                            break;
                        }
                    }
                    // An unknown id finds no channel, and the message is ignored.
                    if (ci != null) {
                        MainActivity.setCurrentChannel(activity, ci);
                        MainActivity.playChannelOf(activity, false, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // The base handler runs after every case, including unhandled codes.
        super.handleMessage(msg);
    }
}
