package app.common;

import android.view.View;
import android.widget.PopupWindow;

/** Closes the permission popup. */
public class CancelClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public CancelClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
