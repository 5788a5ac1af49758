/*
 * Robolectric tests of FtvSecondActivity, the category screen with a left category list and a
 * programme grid. Every test starts StandInServer and keeps touch mode once views attach. Most
 * tests also cache second-level info for a class and set currentChannelName to choose the
 * preselected category. Lists come either from the server or from DbUtil entries saved beforehand.
 * shown turns the loaded list into ids so that it can be compared with Catalog's ids;
 * FtvChildSecondActivityTest and FtvFilterActivityTest use it as well.
 */
package com.nornenix.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v12.venus.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.nornenix.activity.VodTestSupport.cacheSecondInfo;
import static com.nornenix.activity.VodTestSupport.genres;
import static com.nornenix.activity.VodTestSupport.ids;
import static com.nornenix.activity.VodTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FtvSecondActivityTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
        // Views start in touch mode before they attach (Robolectric's default): keep it once attached,
        // as a device does, so the left list keeps the selection the screen sets in onCreate.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Intent with the class id and the display name that the title starts with.
     */
    private static Intent intent(int classId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), FtvSecondActivity.class).putExtra("classId", classId).putExtra("name", name);
    }

    /**
     * Ids of the programmes in list order; an empty list gives an empty list.
     */
    static List<Integer> shown(List<VodBean.DataBean> list) {
        List<Integer> out = new ArrayList<>();
        for (VodBean.DataBean b : list) out.add(b.getId());
        return out;
    }

    /** A row that showed a graded programme hides the score when another category binds an ungraded one to it. */
    @Test
    public void ungradedProgrammeHidesTheRowsScore() throws Exception {
        cacheSecondInfo(13);
        // An empty channel name leaves the first category, position 0, preselected.
        MyApplication.currentChannelName = "";
        cn.tordarel.utils.common.DbUtil db = new cn.tordarel.utils.common.DbUtil(RuntimeEnvironment.getApplication());
        // Entries keyed "<classId>_<position>" act as cached category lists: 13_0 holds a graded
        // programme and 13_1 holds one with an empty grade.
        db.SaveJsonTxt("13_0", "13_0", "[{\"id\":7,\"name\":\"Graded\",\"iconUrl\":\"\",\"grade\":\"8.0\"}]");
        db.SaveJsonTxt("13_1", "13_1", "[{\"id\":8,\"name\":\"Plain\",\"iconUrl\":\"\",\"grade\":\"\"}]");
        FtvSecondActivity a = Robolectric.buildActivity(FtvSecondActivity.class, intent(13, "Movies")).setup().get();
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_left_bottom_score).getVisibility());
        // Clicking position 1 of the left list loads the second category's cached list.
        a.leftList.performItemClick(null, 1, 1);
        waitFor(() -> a.vodList.get(0).getId() == 8 && a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The grid reuses the same row view, so the score must be hidden on rebind and not left
        // from the graded item.
        assertEquals(row, a.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.GONE, row.findViewById(R.id.tv_left_bottom_score).getVisibility());
    }

    /** The preselected category's encrypted list fills the grid; OK plays, a long press collects, the buttons open search and filter. */
    @Test
    public void categoryListFromTheServerPlaysCollectsAndOpensSearchAndFilter() throws Exception {
        cacheSecondInfo(14);
        String genre = genres(14).get(1);
        // Upper-casing the genre checks that the preselection ignores case; mPosition must still
        // find category 1.
        MyApplication.currentChannelName = genre.toUpperCase();
        FtvSecondActivity a = Robolectric.buildActivity(FtvSecondActivity.class, intent(14, "Series")).setup().get();
        waitFor(() -> !a.vodList.isEmpty());

        assertEquals(1, a.mPosition);
        assertEquals(ids(14, genre), shown(a.vodList));
        // The title shows the name extra in upper case ("Series" becomes "SERIES"), then " > " and
        // the genre as listed.
        assertEquals("SERIES > " + genre, a.nameText.getText().toString());
        assertEquals("1/" + a.vodList.size(), a.countText.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View first = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(String.valueOf(a.vodList.get(0).getId()), ((VodProgram) play.getSerializableExtra("intent_param1")).getSid());

        // A long press adds the programme to the collection, which the success toast confirms.
        first.performLongClick();
        assertEquals(app.getString(R.string.collection_success), ShadowToast.getTextOfLatestToast());

        a.searchLayout.performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        // Search receives the class id as "id" and the filter as "classId".
        assertEquals(14, search.getIntExtra("id", 0));
        a.filterLayout.performClick();
        Intent filter = shadowOf(a).getNextStartedActivity();
        assertEquals(FtvFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(14, filter.getIntExtra("classId", 0));
    }

    /** A category already in the local cache shows without asking the server. */
    @Test
    public void cachedCategoryListShowsWithoutTheServer() throws Exception {
        cacheSecondInfo(13);
        MyApplication.currentChannelName = "";
        new cn.tordarel.utils.common.DbUtil(RuntimeEnvironment.getApplication()).SaveJsonTxt("13_0", "13_0",
                "[{\"id\":7,\"name\":\"Cached\",\"iconUrl\":\"\",\"grade\":\"\"}]");
        FtvSecondActivity a = Robolectric.buildActivity(FtvSecondActivity.class, intent(13, "Movies")).setup().get();
        waitFor(() -> !a.vodList.isEmpty());
        assertEquals(7, a.vodList.get(0).getId());
        // When the list came from the local cache, cacheFileName stays null.
        assertEquals(null, a.cacheFileName);
    }

    /** Second-level info without categories leaves the grid empty and asks to go back. */
    @Test
    public void noCategoriesShowsBackAndRetry() throws Exception {
        // Class 99 gets info with no categories at all.
        Main_model.Second_Info.put(99, "{\"speList\":[],\"scrList\":[]}");
        FtvSecondActivity a = Robolectric.buildActivity(FtvSecondActivity.class, intent(99, "None")).setup().get();
        waitFor(() -> "back and retry".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.vodList.size());
    }
}
