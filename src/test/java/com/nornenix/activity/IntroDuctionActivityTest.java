package com.nornenix.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IntroDuctionActivityTest {

    /** The name, author, actors and detail passed in show on the screen. */
    @Test
    public void showsTheIntroductionPassedIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroDuctionActivity.class)
                .putExtra("name", "Red River").putExtra("autor", "Director A").putExtra("actors", "Actor K").putExtra("detail", "The story.");
        IntroDuctionActivity a = Robolectric.buildActivity(IntroDuctionActivity.class, intent).setup().get();
        assertEquals("Red River", a.nameText.getText().toString());
        assertEquals("Director A", a.authorText.getText().toString());
        assertEquals("Actor K", a.castText.getText().toString());
        assertEquals("The story.", a.introText.getText().toString());
    }
}
