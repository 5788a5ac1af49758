/*
 * Handles D-pad keys on the top history tab, mirroring the bottom-tab listener: a right press
 * recolours this tab and makes the bottom tab unfocusable, while every up key event is consumed.
 */
package app.search.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.activity.HistoryActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Key listener for the top history tab: highlights it on right and blocks moving up.
 */
public class HistoryRightUpKeyListener implements View.OnKeyListener {
    public final HistoryActivity owner;

    public HistoryRightUpKeyListener(HistoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            HistoryActivity.getTopTab(owner).setTextColor(owner.getResources().getColor(R.color.color_bx_main));
            HistoryActivity.getBottomTab(owner).setFocusable(false);
            return false;
        }

        // True for both press and release of up, so focus never moves up from this tab; other keys
        // fall through.
        return keyCode == KeyEvent.KEYCODE_DPAD_UP;
    }
}
