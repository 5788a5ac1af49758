/*
 * Runs a single-line ad as a looping TranslateAnimation across the screen for a limited time. init
 * must run first so screenWidth holds the display width; otherwise the text starts at x = 0.
 * startScroll sets the speed from the text's measured width and arms the hider to fire after the
 * given time. Calling it again restarts both the animation and the countdown.
 */
package com.bx.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import app.widget.GGTextViewHider;

/**
 * Ad line: the text runs from the right edge of the screen to the left, again and again, until
 * the given time is over; then GGTextViewHider stops it and hides the view.
 */
public class GGTextView extends TextView {
    public int screenWidth;
    public GGTextViewHider hider = new GGTextViewHider(this);

    public GGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    public void startScroll(long millis) {
        // Cancels an earlier countdown so a new startScroll gets its full millis instead of being
        // cut off by the old timer.
        removeCallbacks(hider);
        setVisibility(View.VISIBLE);
        float textWidth = getPaint().measureText(getText().toString());
        TranslateAnimation animation = new TranslateAnimation(screenWidth, -textWidth, 0, 0);
        // 10 ms per pixel travelled. On a 1920 px screen with 480 px of text, one pass takes (1920
        // + 480) × 10 = 24000 ms.
        animation.setDuration((long) ((screenWidth + textWidth) * 10));
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
        postDelayed(hider, millis);
    }

    /**
     * Only stops the motion. Visibility and any pending hider are left unchanged.
     */
    public void stopScroll() {
        clearAnimation();
    }
}
