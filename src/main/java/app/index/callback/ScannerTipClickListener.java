/*
 * Click listener on the tip screen that records that the tip has been seen and moves on to the
 * scanner.
 */
package app.index.callback;

import android.content.Intent;
import android.view.View;

import com.bx.live.activity.ScanActivity;
import com.bx.live.activity.ScannerTipActivity;

import app.util.AppPrefs;

public class ScannerTipClickListener implements View.OnClickListener{
    public final ScannerTipActivity activity;
    public ScannerTipClickListener(ScannerTipActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With "first" set to false, HomeMenuClickListener opens ScanActivity directly on later
        // scanner taps.
        AppPrefs.put(activity, "first", false);
        activity.startActivity(new Intent(activity, ScanActivity.class));
        // Finishing the tip screen keeps it out of the back stack, so leaving the scanner does not
        // return to it.
        activity.finish();
    }
}
