package com.calvemex.android.newhome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.Catalog;
import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls up to 800 times, 25 ms apart, about 20 s in all, idling the main looper each pass so
     * results posted from background work are applied. A last idle runs pending tasks before the
     * final check, which fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void type(NewSearchActivity a, String word) {
        for (char c : word.toCharArray()) {
            // Each character must appear in keywords, because its index there is the grid position
            // clicked.
            int key = a.keywords.indexOf(String.valueOf(c));
            a.keywordGrid.performItemClick(null, key, key);
        }
    }

    /** The VOD home opens the screen; keys fill the input; the server's matches show by category; OK plays one. */
    @Test
    public void searchShowsTheServersResultsByCategoryAndPlays() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewSearchActivity.start(home);
        // start only fires the intent, so the test checks its target and then builds its own
        // instance.
        assertEquals(NewSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        type(a, "RIVER");
        a.spaceButton.performClick();
        a.deleteButton.performClick();
        // The space and the delete cancel out, leaving the typed word unchanged.
        assertEquals("RIVER", a.inputEdit.getText().toString());
        a.searchLayout.performClick();
        waitFor(() -> a.resultLayout.getVisibility() == View.VISIBLE && !a.allResults.isEmpty());

        List<Catalog.Programme> expected = Catalog.search("RIVER", 0);
        assertEquals(expected.size(), a.allResults.size());
        List<Integer> cids = new ArrayList<>();
        for (Second_list_Model m : a.categories) cids.add(m.getCid());
        List<Integer> expectedCids = new ArrayList<>();
        // Categories come in the fixed order 13, 14, 15, 16, 17, 25, and only classes with at
        // least one match are kept; for example, matches only in 25 and 14 give [14, 25].
        for (int id : new int[]{13, 14, 15, 16, 17, 25}) {
            for (Catalog.Programme p : expected) {
                if (p.classId == id) {
                    expectedCids.add(id);
                    break;
                }
            }
        }
        assertEquals(expectedCids, cids);
        assertEquals(3, a.resultGrid.getNumColumns());
        SearchResModel_Speech.ResProgram first = a.currentResults.get(0);
        // The first result of the first category carries that category's cid as its program id.
        assertEquals(String.valueOf(cids.get(0)), first.getProgramId());
        assertEquals("1/" + a.currentResults.size(), a.pageText.getText().toString());

        a.resultGrid.performItemClick(null, 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        VodProgram program = (VodProgram) play.getSerializableExtra("intent_param1");
        // The click passes the result's s value as the sid and its name unchanged.
        assertEquals(String.valueOf(first.getS()), program.getSid());
        assertEquals(first.getProgramName(), program.getName());
    }

    /** An empty input is not searched: the toast asks for a keyword. */
    @Test
    public void emptyKeywordShowsToast() {
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        a.searchLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(a.getString(R.string.search_input_content), ShadowToast.getTextOfLatestToast());
        assertTrue(a.allResults.isEmpty());
    }

    /** While a page comes back full, reaching the last row asks for the next page, which brings new programmes. */
    @Test
    public void laterPagesBringTheNextProgrammes() throws Exception {
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        // Set before the search, so the first page brings five programmes.
        a.pageSize = 5;
        type(a, "E");
        a.searchLayout.performClick();
        waitFor(() -> a.allResults.size() == 5);
        // Calls the grid's selection listener directly with the last position, as a selection of
        // the last item would, which requests the next page.
        a.resultGrid.getOnItemSelectedListener().onItemSelected(a.resultGrid, null, a.resultCount - 1, 0);
        waitFor(() -> a.allResults.size() == 10);
        Set<Integer> ids = new HashSet<>();
        for (SearchResModel_Speech.ResProgram p : a.allResults) ids.add(p.getS());
        // Ten distinct s values show that the second page did not repeat the first.
        assertEquals(10, ids.size());
        assertEquals(View.GONE, a.onlineLoadingLayout.getVisibility());
    }

    /** A keyword nothing matches ends the loading and shows the empty view. */
    @Test
    public void noMatchShowsEmptyView() throws Exception {
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        type(a, "QQQ");
        a.searchLayout.performClick();
        waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.onlineLoadingLayout.getVisibility());
        // The loading flag is cleared as well as the loading view.
        assertEquals(false, a.loading);
    }
}
