package app.index.callback;

import android.os.Handler;
import android.os.Message;

import com.bx.live.activity.MainActivity;

/**
 * Handler that maps message code 0 to panel 0 and code 1 to panel 1 via setCurrentPanelOf, passing
 * true each time.
 */
public class MainHandler2 extends Handler {
    public final MainActivity activity;

    public MainHandler2(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 0 and 1 fall through the switch and are ignored.
        switch (msg.what) {
            case 0:
                MainActivity.setCurrentPanelOf(activity,0,true);
                break;
            case 1:
                MainActivity.setCurrentPanelOf(activity,1,true);
                break;

        }
    }
}
