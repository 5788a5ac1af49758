/*
 * Robolectric tests of IndexActivity against the server started by StandInServer. The welcome
 * screen clears cached lists, requests every home tab over the network and starts FtvHomeActivity
 * with the results in the "map_guide" and "list_guide" extras. Because the requests run off the
 * main thread, each test alternates shadow-looper time with real sleeps until the activity
 * finishes. The second test changes the static AppConfig.home_type_content prefix, and its finally
 * block restores it so that later tests build normal URLs.
 */
package com.calvemex.android.activity;

import android.content.Intent;

import com.nornenix.activity.FtvHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import app.config.AppConfig;
import cn.tordarel.utils.common.DbUtil;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /** The welcome screen clears the cached lists, fetches the five home tabs and opens the VOD home with them. */
    @Test
    public void welcomeFetchesTheFiveTabsAndOpensTheHome() throws Exception {
        StandInServer.start();
        DbUtil cache = new DbUtil(RuntimeEnvironment.getApplication());
        // Seeds a cached list so the test can check that the welcome screen wipes it.
        cache.SaveJsonTxt("14_0", "14_0", "[]");
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Caps the wait at 1000 rounds; each round advances the main looper by 50 ms and sleeps 20
        // ms of real time so the network threads can deliver.
        for (int i = 0; i < 1000 && !a.isFinishing(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(a.isFinishing());
        // After the cache is cleared, the key holding "[]" reads back as an empty string.
        assertEquals("", cache.GetJsonTxt("14_0", "14_0"));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FtvHomeActivity.class.getName(), next.getComponent().getClassName());
        Map<?, ?> tabs = (Map<?, ?>) next.getSerializableExtra("map_guide");
        assertEquals(5, tabs.size());
        // Tab 14's map entry must be the server's JSON body verbatim; the "\\A" delimiter makes
        // Scanner return the whole stream as one token.
        try (InputStream in = new URL(StandInServer.baseUrl() + "/vod/home/14.json").openStream()) {
            assertEquals(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), tabs.get(14));
        }
        assertTrue(next.getStringExtra("list_guide").contains("8888"));
    }

    /** A home tab whose request fails (8888 after this prefix is past the server's int range: 500) still lets the home open with the others. */
    @Test
    public void failedTabStillOpensTheHome() throws Exception {
        StandInServer.start();
        String prefix = AppConfig.home_type_content;
        // The prefix makes one tab id overflow (12345678888 is larger than 2147483647) while the
        // other tab ids still resolve, so only one request fails.
        AppConfig.home_type_content = StandInServer.baseUrl() + "/vod/home/1234567";
        try {
            IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
            for (int i = 0; i < 300 && !a.isFinishing(); i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(FtvHomeActivity.class.getName(), next.getComponent().getClassName());
            // Only the failed tab is missing, so map_guide drops from five entries to four and the
            // home still opens.
            assertEquals(4, ((Map<?, ?>) next.getSerializableExtra("map_guide")).size());
        } finally {
            AppConfig.home_type_content = prefix;
        }
    }
}
