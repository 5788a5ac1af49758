/*
 * Checks the decoder choice screen. The header click reveals the yingjie option, and choosing it
 * stores the decode method through DecodeSettings and redraws the checks and label. A freshly
 * built screen then shows the stored choice.
 */
package com.calvemex.android.activity;

import android.view.View;

import com.yby.v12.venus.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.DecodeSettings;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShipinsetActivityTest {

    /** The header opens the options; choosing hardware stores it, closes the options and moves the check mark; a new screen reads it back. */
    @Test
    public void choosingADecoderStoresItAndRedraws() {
        ShipinsetActivity activity = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        // With nothing stored, the label shows the ruanjiema string and the option row is hidden.
        assertEquals(activity.getString(R.string.ruanjiema), activity.codeTypeText.getText().toString());
        assertEquals(View.GONE, activity.yingjieLayout.getVisibility());

        activity.shipinLayout.performClick();
        assertEquals(View.VISIBLE, activity.yingjieLayout.getVisibility());
        // The ruanCheck mark shows the current choice while the options are open.
        assertEquals(View.VISIBLE, activity.ruanCheck.getVisibility());

        activity.yingjieLayout.performClick();
        assertEquals("yingjie", DecodeSettings.getDecodeMethod(activity));
        assertEquals(View.GONE, activity.yingjieLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.yingCheck.getVisibility());
        assertEquals(View.GONE, activity.ruanCheck.getVisibility());
        assertEquals(activity.getString(R.string.yingjiema), activity.codeTypeText.getText().toString());

        // A second instance has no state from the first, so its label can only come from the
        // stored setting.
        ShipinsetActivity again = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        assertEquals(activity.getString(R.string.yingjiema), again.codeTypeText.getText().toString());
    }
}
