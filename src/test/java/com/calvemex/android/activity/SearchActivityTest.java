/*
 * Robolectric tests of SearchActivity, whose on-screen letter grid builds a keyword that is sent
 * to the server started by StandInServer. The helpers are static and reused by
 * Search_OnlineActivityTest. One types a word by clicking grid cells; the other polls the main
 * looper until an asynchronous result arrives. Expected results come from Catalog.search, so the
 * assertions follow the same catalogue the server answers from. The tests cover editing the input,
 * result paging through the pageSize field and the requesting flag, the no-result view, and how
 * SearchResultCallback maps failure messages to toasts.
 */
package com.calvemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.search.callbacks.SearchResultCallback;
import server.Catalog;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Allows up to 800 rounds of looper idling and 25 ms real sleep, roughly 20 seconds. After a
     * last idle it fails with "timed out" if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Clicks the grid position equal to each character's index in letters. A character absent from
     * letters gives -1, which would click an invalid position.
     */
    static void type(SearchActivity a, String word) {
        for (char c : word.toCharArray()) {
            int key = a.letters.indexOf(String.valueOf(c));
            a.letterGrid.performItemClick(null, key, key);
        }
    }

    /** Letters, back, space and clear edit the input; OK lists the server's matches with "n/total"; a click plays. */
    @Test
    public void letterSearchListsMatchesAndPlays() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // "GX" is cleared, then "GARDENX" is typed and the back key removes the trailing X,
        // leaving "GARDEN".
        type(a, "GX");
        a.clearLayout.performClick();
        type(a, "GARDENX");
        a.backLayout.performClick();
        assertEquals("GARDEN", a.inputText.getText().toString());
        a.findViewById(R.id.ll_ok).performClick();
        waitFor(() -> !a.results.isEmpty());

        // The server matches without regard to case, so the lowercase query with category 0 yields
        // the same list the activity received.
        List<Catalog.Programme> expected = Catalog.search("garden", 0);
        assertEquals(expected.size(), a.results.size());
        assertEquals(expected.get(0).name, a.results.get(0).getProgramName());
        assertEquals(4, a.searchGrid.getNumColumns());
        assertEquals("1/" + expected.size(), a.pageIndicator.getText().toString());
        assertEquals(View.GONE, a.loadingImage.getVisibility());

        // The second result is clicked, so the sid in the started intent must match the
        // catalogue's second entry, and isAuto is "0".
        a.searchGrid.performItemClick(null, 1, 1);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("0", play.getStringExtra("isAuto"));
        assertEquals(String.valueOf(expected.get(1).id), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());

        // The initials of a title's words find it too.
        a.clearLayout.performClick();
        // "RR" matches only titles whose words start with R and R, here the two Red River entries
        // in that order.
        type(a, "RR");
        a.findViewById(R.id.ll_ok).performClick();
        waitFor(() -> a.results.size() == 2 && a.results.get(0).getProgramName().equals("Red River 1"));
        assertEquals("Red River 9", a.results.get(1).getProgramName());
    }

    /** A later page with no data keeps the list; a new keyword with no result clears it and shows the no-result view. */
    @Test
    public void keywordWithNoResultShowsTheNoResultView() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A page size of 2 makes the first answer a full page, so selecting its last item asks for
        // another page.
        a.pageSize = 2;
        type(a, "IRON");
        // The space key joins the words, giving the keyword "IRON HARBOR".
        a.spaceLayout.performClick();
        type(a, "HARBOR");
        a.findViewById(R.id.ll_ok).performClick();
        waitFor(() -> a.results.size() == 2);
        // Selecting position 1, the last of two items, triggers the next-page request; requesting
        // returns to false once the answer is handled.
        a.searchGrid.getOnItemSelectedListener().onItemSelected(a.searchGrid, null, 1, 1);
        waitFor(() -> !a.requesting);
        // The empty next page neither shrinks the list nor switches to the no-result view.
        assertEquals(2, a.results.size());
        assertEquals(View.VISIBLE, a.searchGrid.getVisibility());
        assertEquals(View.GONE, a.noResultLayout.getVisibility());

        a.clearLayout.performClick();
        type(a, "QQQ");
        a.findViewById(R.id.ll_ok).performClick();
        waitFor(() -> a.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.searchGrid.getVisibility());
        assertEquals(0, a.searchGrid.getAdapter().getCount());
        // For a new keyword with no matches, the grid adapter is emptied and the page text reads
        // "1/0".
        assertEquals("1/0", ((TextView) a.findViewById(R.id.tv_page)).getText().toString());
    }

    /** After a full page, selecting the last row asks for the next page and appends it. */
    @Test
    public void fullPageFetchesTheNextPage() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With page size 5 the single letter "E" returns a full first page; selecting index 4
        // appends the second page, making ten results.
        a.pageSize = 5;
        type(a, "E");
        a.findViewById(R.id.ll_ok).performClick();
        waitFor(() -> a.results.size() == 5);
        a.searchGrid.getOnItemSelectedListener().onItemSelected(a.searchGrid, null, 4, 4);
        waitFor(() -> a.results.size() == 10);
        // The tenth result's getS must equal the catalogue's tenth id, showing that the appended
        // page continues the first in order.
        assertEquals(Catalog.search("e", 0).get(9).id, a.results.get(9).getS());
    }

    /** Failures show their codes' toasts. */
    @Test
    public void failureCodesShowToasts() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The callback is built directly on the activity, so failures are delivered without any
        // request being made.
        SearchResultCallback callback = new SearchResultCallback(a);
        // "request time out" maps to Code:3002, Code:2004 maps to Code:3004 and Code:2003 maps to
        // Code:3003; each toast appears only after the main looper runs.
        callback.onFailure("request time out");
        shadowOf(getMainLooper()).idle();
        assertEquals("Code:3002", ShadowToast.getTextOfLatestToast());
        callback.onFailure("Code:2004");
        shadowOf(getMainLooper()).idle();
        assertEquals("Code:3004", ShadowToast.getTextOfLatestToast());
        callback.onFailure("Code:2003");
        shadowOf(getMainLooper()).idle();
        assertEquals("Code:3003", ShadowToast.getTextOfLatestToast());
    }
}
