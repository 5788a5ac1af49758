/*
 * A flag switches scrolling off: touches are neither intercepted nor consumed, and scrollTo
 * requests are dropped. Because View.scrollBy calls scrollTo, both paths stop while it is off.
 * Children still receive their touches, and the current offset is kept when scrolling is switched
 * back on.
 */
package com.calvemex.android.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** A scroll view whose scrolling can be switched off (while the player fills the screen). */
public class LockableNestedScrollView extends NestedScrollView {

    private boolean scrollingEnabled = true;

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollingEnabled) super.scrollTo(x, y);
    }
}
