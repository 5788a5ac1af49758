/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.cover.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.List;

/** Holds the covers' views over the render, by level; hands on touch gestures, and keys when enabled. */
public class SuperContainer extends FrameLayout {

    private ReceiverGroup group;
    private final java.util.Map<View, Integer> levels = new java.util.IdentityHashMap<>();
    private boolean keyEventEnable;
    private final GestureDetector detector;

    public SuperContainer(Context context) {
        super(context);
        // Only down, scroll and the end of a gesture reach the covers here; PlayerBase's container
        // also passes single and double taps on to them.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : touchCovers()) l.onDown(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                for (OnTouchGestureListener l : touchCovers()) l.onScroll(e1, e2, dx, dy);
                return true;
            }
        });
    }

    void setReceiverGroup(ReceiverGroup group) {
        this.group = group;
    }

    private java.util.List<OnTouchGestureListener> touchCovers() {
        java.util.List<OnTouchGestureListener> out = new java.util.ArrayList<>();
        if (group != null) for (BaseCover c : group.getReceivers()) if (c instanceof OnTouchGestureListener) out.add((OnTouchGestureListener) c);
        return out;
    }

    void addCover(BaseCover cover) {
        View view = cover.getView();
        if (view == null || view.getParent() == this) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        int index = 0;
        for (; index < getChildCount(); index++) {
            Integer level = levels.get(getChildAt(index));
            if (level != null && level > cover.getLevel()) break;
        }
        levels.put(view, cover.getLevel());
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void removeCover(BaseCover cover) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // The app releases the player on its IO thread: the view tree changes on the main thread only.
            post(() -> removeCover(cover));
            return;
        }
        if (cover.getView() != null) {
            levels.remove(cover.getView());
            removeView(cover.getView());
        }
    }

    /** Covers take keys only while this is on (full screen). */
    public void setKeyEventEnable(boolean enable) {
        this.keyEventEnable = enable;
    }

    boolean dispatchCoverKey(KeyEvent event) {
        if (!keyEventEnable || group == null) return false;
        List<BaseCover> covers = group.getReceivers();
        for (int i = covers.size() - 1; i >= 0; i--) {
            if (covers.get(i).dispatchKeyEvent(event)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean used = detector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : touchCovers()) l.onEndGesture();
        }
        return used;
    }
}
