/*
 * Click listener that opens the scanner tip screen.
 */
package app.index.callback;

import android.content.Intent;
import android.view.View;

import com.bx.live.activity.HomeActivity;
import com.bx.live.activity.ScannerTipActivity;

public class OpenScannerTipListener implements View.OnClickListener {
    public final HomeActivity activity;
    public OpenScannerTipListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tip screen is where ScannerTipClickListener clears the "first" preference before
        // opening the scanner.
        activity.startActivity(new Intent(activity, ScannerTipActivity.class));
    }
}
