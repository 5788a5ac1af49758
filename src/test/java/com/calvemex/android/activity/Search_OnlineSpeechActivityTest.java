package com.calvemex.android.activity;

import android.content.Intent;

import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Catalog;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Search_OnlineSpeechActivityTest {

    @Before
    public void server() throws Exception {
        // Started before each test because the activity searches as soon as it is created.
        StandInServer.start();
    }

    /** The keyword's matches show in their non-empty categories; "etv.ai.pressnum" plays by row and column; "etv.ai.msg" searches again. */
    @Test
    public void voiceResultsShowByCategoryAndPlayByNumber() throws Exception {
        Intent start = new Intent().putExtra("keyword", "red");
        Search_OnlineSpeechActivity a = Robolectric.buildActivity(Search_OnlineSpeechActivity.class, start).setup().get();
        SearchActivityTest.waitFor(() -> !a.results.isEmpty());
        assertTrue(a.speechText.getText().toString().startsWith("'red'"));
        List<Integer> cids = new ArrayList<>();
        for (Second_list_Model m : a.categories) cids.add(m.getCid());
        // Each pair is a speech category id followed by a catalog class id. A category is expected
        // only when its class has a match, in pair order; for example, with no "red" match in
        // class 13 the list would be [1, 39, 40].
        assertEquals(cids(new int[][]{{1, 14}, {2, 13}, {39, 25}, {40, 16}}, "red"), cids);
        // The first category shown is class 14, so the first page is compared with that class's
        // matches.
        List<Catalog.Programme> first = Catalog.search("red", 14);
        assertEquals(first.size(), a.results.size());
        assertEquals("1/" + first.size(), a.pageText.getText().toString());

        // Row 1, column 2 selects the second programme of the list, index 1.
        a.sendBroadcast(new Intent("etv.ai.pressnum").putExtra("num", 1).putExtra("col", 2));
        SearchActivityTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(String.valueOf(first.get(1).id), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());

        a.sendBroadcast(new Intent("etv.ai.msg").putExtra("keyword", "Harbor"));
        List<Catalog.Programme> harbor = Catalog.search("harbor", 14);
        // The previous keyword's results are still in the list, so waiting for a non-empty list is
        // not enough; the first name must change to the new keyword's first match.
        SearchActivityTest.waitFor(() -> !a.results.isEmpty() && a.results.get(0).getProgramName().equals(harbor.get(0).name));
        assertEquals(harbor.size(), a.results.size());

        // After a keyword with no result, a number plays nothing.
        a.sendBroadcast(new Intent("etv.ai.msg").putExtra("keyword", "qqq"));
        SearchActivityTest.waitFor(() -> a.emptyLayout.getVisibility() == android.view.View.VISIBLE);
        a.sendBroadcast(new Intent("etv.ai.pressnum").putExtra("num", 1).putExtra("col", 1));
        // Runs the broadcast on the main looper before checking. The intent read earlier was
        // already consumed, so any new start would show up here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Clicking a category shows its programmes. */
    @Test
    public void categoryClickSwitchesResults() throws Exception {
        Search_OnlineSpeechActivity a = Robolectric.buildActivity(Search_OnlineSpeechActivity.class,
                new Intent().putExtra("keyword", "e")).setup().get();
        SearchActivityTest.waitFor(() -> !a.results.isEmpty());
        // Position 1 is the second category, cid 2, which maps to class 13 for the keyword "e".
        a.categoryList.performItemClick(null, 1, 1);
        assertEquals(Catalog.search("e", 13).size(), a.results.size());
        assertEquals("1/" + a.results.size(), a.pageText.getText().toString());
    }

    private static List<Integer> cids(int[][] speechToClass, String keyword) {
        List<Integer> out = new ArrayList<>();
        for (int[] pair : speechToClass) if (!Catalog.search(keyword, pair[1]).isEmpty()) out.add(pair[0]);
        return out;
    }
}
