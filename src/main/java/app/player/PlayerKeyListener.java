/*
 * Moves focus to the full-screen container when D-pad down is pressed and consumes that key; the
 * call runs for both the press and the release event. Every other key is left to the view's
 * default handling.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;

public class PlayerKeyListener implements View.OnKeyListener {

    public final BaseVideoViewActivity activity;

    public PlayerKeyListener(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            BaseVideoViewActivity.getLlFull(activity).requestFocus();
            return true;
        }
        return false;
    }
}
