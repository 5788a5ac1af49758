/*
 * Hides a TvControllerCover when it receives a message whose what is 101, logging under the
 * cover's tag; messages with any other what are ignored.
 */
package app.player.cover.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.LogUtil;

public class HiddenDelayHandler extends Handler {

    public final TvControllerCover owner;

    public HiddenDelayHandler(TvControllerCover owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 101) {
            LogUtil.d(owner.getTag().toString(), "msg_delay_hidden...");
            TvControllerCover.applyVisibility(owner,false);
        }
    }
}
