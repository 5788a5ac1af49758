/*
 * Click listener that only dismisses the popup it was given; it changes no history data, unlike
 * ClearHistoryClickListener, which dismisses the popup and then clears.
 */
package app.search.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.calvemex.android.activity.HistoryActivity;

/**
 * Dismiss popup click listener.
 */
public class PopupDismissListener implements View.OnClickListener {
    public final HistoryActivity owner;
    public final PopupWindow popupWindow;

    public PopupDismissListener(HistoryActivity owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
