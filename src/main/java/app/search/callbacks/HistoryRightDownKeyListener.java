/*
 * Handles D-pad keys on the bottom history tab: a right press recolours this tab and makes the top
 * tab unfocusable, and every down key event is consumed so focus cannot move downward from here.
 */
package app.search.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.activity.HistoryActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Key listener for the bottom history tab: highlights it on right and blocks moving down.
 */
public class HistoryRightDownKeyListener implements View.OnKeyListener {
    public final HistoryActivity owner;

    public HistoryRightDownKeyListener(HistoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            HistoryActivity.getBottomTab(owner).setTextColor(owner.getResources().getColor(R.color.color_bx_main));
            HistoryActivity.getTopTab(owner).setFocusable(false);
            // Returning false lets the right key still move focus the usual way.
            return false;
        }

        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
