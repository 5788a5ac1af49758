/*
 * Robolectric test of the path from the player to IntroDuctionActivity. The player is started with
 * a VodProgram for catalogue programme 1013 whose name is empty. Once it has loaded the
 * programme's details from the server, the introduction view has text, and clicking it starts the
 * introduction screen. That screen is built from the started intent, and its four texts are
 * checked against Catalog.
 */
package com.nornenix.activity;

import android.content.Intent;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Catalog;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class IntroDuctionActivityTest {

    /** A click on the player's introduction shows the loaded programme's name, director, actors and synopsis. */
    @Test
    public void showsTheIntroductionOfThePlayersProgramme() throws Exception {
        StandInServer.start();
        Catalog.Programme p = Catalog.programme(1013);
        VodProgram program = new VodProgram();
        program.setSid(String.valueOf(p.id));
        // An empty name means the names shown must come from the server's data, not from the
        // intent.
        program.setName("");
        BaseVideoViewActivity player = Robolectric.buildActivity(BaseVideoViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class).putExtra("intent_param1", program)).setup().get();
        // The introduction view is clickable with content only after the details have loaded, so
        // the test waits for its text.
        VodTestSupport.waitFor(() -> player.videoIntroduction.getText().length() > 0);
        player.videoIntroduction.performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        // The intent the player started is what builds the next screen, as the system would do.
        IntroDuctionActivity a = Robolectric.buildActivity(IntroDuctionActivity.class, intent).setup().get();
        assertEquals(p.name, a.nameText.getText().toString());
        assertEquals(p.director, a.authorText.getText().toString());
        assertEquals(p.actors, a.castText.getText().toString());
        assertEquals(p.intro, a.introText.getText().toString());
    }
}
