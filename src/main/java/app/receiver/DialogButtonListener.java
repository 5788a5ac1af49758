/*
 * Click handler for the update popup's button: it dismisses the receiver's popup if one exists,
 * then always starts the download on that same receiver.
 */
package app.receiver;

import android.view.View;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;

/**
 * The button of the update popup: closes the popup and starts the download.
 */
public class DialogButtonListener implements View.OnClickListener {
    public final MsgBroadcastReceiver receiver;

    public DialogButtonListener(MsgBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The popup may be absent, so dismissal is guarded; the download below starts either way.
        if (MsgBroadcastReceiver.getPopupWindow(receiver) != null) {
            MsgBroadcastReceiver.getPopupWindow(receiver).dismiss();
        }
        MsgBroadcastReceiver.startDownload(receiver);
    }
}
