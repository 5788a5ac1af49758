/*
 * Opens the network test screen with the ping pointed at the loopback address, then waits for the
 * three result rows: latency, loss, and connection status with its icon.
 */
package com.calvemex.android.activity;

import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WangluoceshiActivityTest {

    /** The screen pings this machine (the setting venus.ping.host) and shows connected, 0% loss and the latency. */
    @Test
    public void pingsAndShowsTheThreeRows() throws Exception {
        // Set before the activity is built, so the screen reads the host when it starts the ping.
        System.setProperty("venus.ping.host", "127.0.0.1");
        WangluoceshiActivity activity = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
        TextView latency = activity.findViewById(R.id.tv_yanchi);
        // Up to 400 passes of 50 ms, about 20 s in all; each pass idles the main looper so results
        // posted from the ping reach the views.
        for (int i = 0; i < 400 && !latency.getText().toString().endsWith("ms"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The first argument puts the actual text in the failure message.
        assertTrue(latency.getText().toString(), latency.getText().toString().matches("延迟:\\d+ms"));
        assertEquals("丢包率:0%", ((TextView) activity.findViewById(R.id.tv_wangsu)).getText().toString());
        assertEquals(activity.getString(R.string.lianwangzhengchang),
                ((TextView) activity.findViewById(R.id.tv_lianwang)).getText().toString());
        assertEquals(R.drawable.right_wangluo, shadowOf(activity.diubaoIcon.getDrawable()).getCreatedFromResId());
    }
}
