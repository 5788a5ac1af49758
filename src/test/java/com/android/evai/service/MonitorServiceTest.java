/*
 * Drives MonitorService with voice commands under Robolectric and checks where each ends up: a
 * started activity, a broadcast, or nothing. Each test first sets which activity of the app is on
 * top with onTop, then sends a command with command, which builds a fresh service per call; the
 * outcome depends on both, plus the MyApplication.isRun flag.
 */
package com.android.evai.service;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Puts the app in the foreground with the given activity on top (none: no task). */
    private void onTop(String activityClass) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A foreground process of this package is always faked; with null the task list is
        // emptied, so no top activity can be found.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        if (activityClass == null) {
            shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
            return;
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), activityClass);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static void command(String type, String order) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("order", order);
        // The type and order travel in a Bundle under the "bundle" extra; startCommand(0, 1)
        // passes no flags and start id 1, and each call creates a new service instance.
        Robolectric.buildService(MonitorService.class, new Intent().putExtra("bundle", bundle)).create().startCommand(0, 1);
    }

    /** SEARCH opens the voice results with the keyword, or hands it to them when they are on top. */
    @Test
    public void searchOpensOrFeedsTheVoiceResults() {
        MyApplication.isRun = true;
        onTop("com.nornenix.activity.FtvHomeActivity");
        command("SEARCH", "river");
        // With another activity on top, the keyword both starts the results screen and is kept in
        // MyApplication.speechKeyword.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Search_OnlineSpeechActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("river", started.getStringExtra("keyword"));
        assertEquals("river", MyApplication.speechKeyword);

        onTop(Search_OnlineSpeechActivity.class.getName());
        command("SEARCH", "harbor");
        // Broadcasts accumulate across commands, so the newest one is taken from the end of the
        // list.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent msg = sent.get(sent.size() - 1);
        assertEquals("etv.ai.msg", msg.getAction());
        assertEquals("harbor", msg.getStringExtra("keyword"));
        // Feeding the open results screen starts nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** PRESSNUM hands row and column to the voice results on top; PLAYERRESULT hands type and index to the player on top. */
    @Test
    public void pressNumAndPlayerResultAreBroadcast() {
        onTop(Search_OnlineSpeechActivity.class.getName());
        // The order is JSON; its num and col fields arrive as int extras, 2 and 3 here.
        command("PRESSNUM", "{\"num\":2,\"col\":3}");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent press = sent.get(sent.size() - 1);
        assertEquals("etv.ai.pressnum", press.getAction());
        assertEquals(2, press.getIntExtra("num", 0));
        assertEquals(3, press.getIntExtra("col", 0));

        onTop("com.calvemex.android.player.BaseVideoViewActivity");
        // Same pattern for the player: type stays a string, index becomes an int.
        command("PLAYERRESULT", "{\"type\":\"episode\",\"index\":4}");
        sent = shadowOf(app).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("etv.ai.playerresult", result.getAction());
        assertEquals("episode", result.getStringExtra("type"));
        assertEquals(4, result.getIntExtra("index", 0));
    }

    /** SEARCH is ignored while the player is on top; with no task of the app at all it opens nothing and does not fail. */
    @Test
    public void searchIgnoredUnderThePlayerOrWithoutTasks() {
        MyApplication.speechKeyword = "";
        onTop("com.calvemex.android.player.BaseVideoViewActivity");
        command("SEARCH", "river");
        // Resetting speechKeyword to "" first lets the test see that the ignored command stored
        // nothing.
        assertEquals("", MyApplication.speechKeyword);
        onTop(null);
        MyApplication.isRun = false;
        // isRun false together with no task: the command must finish without starting an activity
        // or throwing.
        command("SEARCH", "river");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
