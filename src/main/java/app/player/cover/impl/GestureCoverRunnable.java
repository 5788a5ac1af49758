/*
 * Dispatches the cover's current gesture offset as "int_data" in a pooled Bundle. A negative
 * offset means nothing is sent.
 */
package app.player.cover.impl;

import android.os.Bundle;

import com.calvemex.android.player.cover.GestureCover;

import app.playerkit.event.BundlePool;

public class GestureCoverRunnable implements Runnable {

    public final GestureCover cover;

    public GestureCoverRunnable(GestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        if (GestureCover.getGestureOffset(cover) < 0) return;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", GestureCover.getGestureOffset(cover));
        cover.dispatchEvent(bundle);
    }
}
