/*
 * Robolectric tests of OneKeyCruiseActivity, the diagnostics screen for a running P2P stream.
 * Setup registers the OkDownload content provider and points the speed test at a file on the
 * server started by StandInServer, using a system property. The main test then writes a minimal
 * bencoded torrent, starts a real stream through P2PTrans and passes its id and port in a OneKey
 * extra. The activity then shows auth status and peers immediately. Ping and the speed test finish
 * asynchronously, so the test polls until both are done. The second test only checks that the
 * screen closes without the extra.
 */
package com.calvemex.android.activity;

import android.content.Intent;

import com.calvemex.android.model.OneKey;

import cn.tordarel.p2ptrans.P2PTrans;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneKeyCruiseActivityTest {

    /** The manifest's OkDownload provider, which Robolectric does not create by itself; the speed test's file. */
    @Before
    public void setUp() throws Exception {
        // This registration must come before any activity is built, because OkDownload looks up
        // its context through this provider authority.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.yby.v12.venus.mobile.com.liulishuo.okdownload");
        StandInServer.start();
        // The system property sends the speed test's download to the server's file instead of its
        // default URL.
        System.setProperty("venus.speedtest.url", StandInServer.baseUrl() + "/speedtest/8.pgenc");
    }

    /**
     * With a started stream: the auth result, the peers and HTTP connections the P2P engine reports, a ping of the
     * connection's host, and a speed test of the stand-in server's file with speeds in Mbps and the needle moved;
     * the test file is deleted at the end.
     */
    @Test
    public void showsDiagnosticsAndMeasuresSpeed() throws Exception {
        String seed = StandInServer.baseUrl() + "/speedtest/seed.bin";
        File torrent = File.createTempFile("cruise", ".torrent");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Builds a bencoded single-file torrent with length 1, a 16384-byte piece length and one
        // 20-byte piece hash, giving startStream a file it can parse.
        out.write("d4:infod6:lengthi1e4:name1:a12:piece lengthi16384e6:pieces20:".getBytes(StandardCharsets.US_ASCII));
        out.write(new byte[20]);
        out.write("ee".getBytes(StandardCharsets.US_ASCII));
        try (FileOutputStream file = new FileOutputStream(torrent)) {
            file.write(out.toByteArray());
        }
        // The OneKey port matches the port the stream was started on, so the activity queries this
        // same engine instance.
        String streamId = P2PTrans.startStream(torrent.getPath(), "cruise", 18191, seed).getStream().getId();
        OneKey oneKey = new OneKey();
        oneKey.setPort(18191);
        oneKey.setCurrentStreamId(streamId);
        Intent intent = new Intent().putExtra("OneKey", oneKey);
        OneKeyCruiseActivity activity = Robolectric.buildActivity(OneKeyCruiseActivity.class, intent).setup().get();

        // The auth text and the peer count are set during setup, so they can be asserted before
        // any waiting.
        assertEquals("app鉴权：鉴权失败", activity.authStatusView.getText().toString());
        assertEquals("Peers: 1", activity.peersView.getText().toString());
        String done = "Speed test completed";
        // Polls for up to 400 rounds of 50 ms looper time plus 50 ms real sleep. It stops once the
        // speed test reports completion and the ping output contains its "packet loss" summary
        // line.
        for (int i = 0; i < 400 && !(activity.realTimeSpeedView.getText().toString().equals(done)
                && activity.pingView.getText().toString().contains("packet loss")); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(done, activity.realTimeSpeedView.getText().toString());
        assertEquals(seed, activity.playFilesView.getText().toString());
        assertTrue(activity.pingView.getText().toString().contains("127.0.0.1"));
        String average = activity.averageSpeedView.getText().toString();
        // The pattern requires exactly two decimals, which the following float comparison with a
        // tolerance of 0.01 relies on.
        assertTrue(average, average.matches("Average speed: \\d+\\.\\d\\dMbps"));
        float mbps = Float.parseFloat(average.replaceAll("[^0-9.]", ""));
        // The average shown is the mean of speedSamples divided by 125. For example, samples 250
        // and 500 give 750 / (2 × 125) = 3.00.
        assertEquals(sum(activity) / (activity.speedSamples.size() * 125), mbps, 0.01f);
        assertTrue(activity.dashboardView.getVelocity() > 0);
        // The temporary download file under btCache/seed must be deleted once the speed test
        // completes.
        assertFalse(new File(activity.getCacheDir().getPath() + "/btCache/seed/speedTest.tmp").exists());
    }

    private static float sum(OneKeyCruiseActivity activity) {
        float sum = 0;
        for (float sample : activity.speedSamples) sum += sample;
        return sum;
    }

    /** Without the OneKey extra the screen closes. */
    @Test
    public void closesWithoutExtra() {
        // The activity finishes during setup when the intent carries no OneKey extra.
        OneKeyCruiseActivity activity = Robolectric.buildActivity(OneKeyCruiseActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
