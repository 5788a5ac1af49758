/*
 * Robolectric tests of Search_OnlineActivity, where the letter grid fills the input and picking a
 * menu entry searches one category on the server started by StandInServer. Results are checked
 * against Catalog.search for the same keyword and category. SearchActivityTest.waitFor is borrowed
 * to poll until the result or empty view appears. The first test also checks that an "etv.ai.msg"
 * broadcast overwrites the keyword in the input.
 */
package com.calvemex.android.activity;

import android.content.Intent;
import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Catalog;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Search_OnlineActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /** Letters fill the input; the movie menu lists the server's movies for it; a click plays; "etv.ai.msg" replaces the keyword. */
    @Test
    public void menuListsTheCategorysMatchesAndPlays() throws Exception {
        Search_OnlineActivity a = Robolectric.buildActivity(Search_OnlineActivity.class).setup().get();
        // Types "REDX" through the letter grid; the back key then drops the X, leaving "RED".
        for (char c : "REDX".toCharArray()) {
            int key = a.letters.indexOf(String.valueOf(c));
            a.letterGrid.performItemClick(null, key, key);
        }
        a.backLayout.performClick();
        assertEquals("RED", a.searchInput.getText().toString());

        // Menu position 0 searches the category Catalog.search is called with below, 14, and the
        // result layout becomes visible when the answer arrives.
        a.menuList.performItemClick(null, 0, 0);
        SearchActivityTest.waitFor(() -> a.searchResultLayout.getVisibility() == View.VISIBLE);
        List<Catalog.Programme> movies = Catalog.search("red", 14);
        assertEquals(movies.size(), a.programs.size());
        assertEquals(movies.get(0).name, a.programs.get(0).getName());
        assertEquals(movies.size(), a.searchGrid.getAdapter().getCount());
        // The page text reads "1/" followed by the number of matches, matching the adapter count.
        assertEquals("1/" + movies.size(), a.pageText.getText().toString());

        a.searchGrid.performItemClick(null, 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(String.valueOf(movies.get(0).id), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());

        // The broadcast is handled on the main looper, so the input only changes after idling.
        a.sendBroadcast(new Intent("etv.ai.msg").putExtra("keyword", "BLUE"));
        shadowOf(getMainLooper()).idle();
        assertEquals("BLUE", a.searchInput.getText().toString());
    }

    /** A keyword without matches in the category shows the empty view. */
    @Test
    public void noMatchShowsEmptyView() throws Exception {
        Search_OnlineActivity a = Robolectric.buildActivity(Search_OnlineActivity.class).setup().get();
        // The keyword is set on the input directly, bypassing the letter grid; the menu search
        // reads whatever text the input holds.
        a.searchInput.setText("QQQ");
        a.menuList.performItemClick(null, 3, 3);
        SearchActivityTest.waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, a.programs.size());
        // Once the empty view shows, the loading layout has been hidden and no programs are kept.
        assertEquals(View.GONE, a.searchLoadingLayout.getVisibility());
    }
}
