/*
 * Copies the cover view's width and height into the GestureCover on the next global layout, then
 * unregisters itself, so it measures the view only once for each time it is added.
 */
package app.player.cover.impl;

import android.view.ViewTreeObserver;

import com.calvemex.android.player.cover.GestureCover;

public class GestureCoverLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GestureCover cover;

    public GestureCoverLayoutListener(GestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void onGlobalLayout() {
        GestureCover.setViewWidth(cover, cover.getView().getWidth());
        GestureCover.setViewHeight(cover, cover.getView().getHeight());
        cover.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
