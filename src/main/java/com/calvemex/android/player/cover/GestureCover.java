/*
 * Turns one touch gesture into one of three actions, chosen on its first scroll and kept until the
 * gesture ends. onDown records the start volume and brightness and resets the choice. onScroll
 * computes each new value from those start values plus the total finger travel, not step by step,
 * and shows it in infoText. onEndGesture hides the text and, for a seek, posts seekRunnable after
 * 300 ms. The view size must be known first; the layout listener set up in onViewCreated is what
 * provides it, and until then onScroll does nothing.
 */
package com.calvemex.android.player.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.yby.v12.venus.mobile.R;

import app.player.cover.impl.GestureCoverDataListener;
import app.player.cover.impl.GestureCoverLayoutListener;
import app.player.cover.impl.GestureCoverRunnable;

/**
 * Touch gestures over the player: a horizontal swipe seeks (300 ms after the finger stops), a
 * vertical swipe changes the volume on the right half and the brightness on the left half.
 */
public class GestureCover extends BaseCover implements OnTouchGestureListener {

    public TextView infoText;
    public int viewWidth, viewHeight;
    /**
     * Target position in ms of the current horizontal swipe. It is -1 until one is computed, and
     * getGestureOffset exposes it.
     */
    public int seekProgress = -1;
    public boolean gestureEnable = true;
    /**
     * Null means the direction of the current gesture is not decided yet. onDown and onEndGesture
     * reset it.
     */
    public Boolean horizontalSlide;
    public boolean rightVerticalSlide;
    /**
     * Captured once in onDown, so each onScroll computes from the gesture's start, and repeated
     * events do not add up.
     */
    public float startVolume, startBrightness;
    /**
     * Main-looper handler, so the delayed seek runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable seekRunnable = new GestureCoverRunnable(this);
    public final GestureCoverDataListener dataListener = new GestureCoverDataListener(this);

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        infoText = (TextView) findViewById(R.id.cover_player_gesture_operation_text);
        // The listener is removed again in onRelease. Adding and removing must stay paired to
        // avoid callbacks after release.
        getStateBundle().addListener(dataListener);
        onLandscapeChanged(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getStateBundle().removeListener(dataListener);
        // Drops a seek still waiting from the last gesture, so it cannot fire after the cover is
        // released.
        handler.removeCallbacks(seekRunnable);
    }

    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    public static void setViewWidth(GestureCover cover, int width) {
        cover.viewWidth = width;
    }

    public static void setViewHeight(GestureCover cover, int height) {
        cover.viewHeight = height;
    }

    /** Measures the view again once it is laid out. */
    public static void onLandscapeChanged(GestureCover cover) {
        cover.getView().getViewTreeObserver().addOnGlobalLayoutListener(new GestureCoverLayoutListener(cover));
    }

    public static int getGestureOffset(GestureCover cover) {
        return cover.seekProgress;
    }

    /** Seeks to int_data. */
    public void dispatchEvent(Bundle bundle) {
        requestSeek(bundle);
    }

    @Override
    public int getLevel() {
        return levelLow(0);
    }

    @Override
    public void onDown(MotionEvent event) {
        horizontalSlide = null;
        seekProgress = -1;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        startVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (getContext() instanceof Activity) {
            float b = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window follows the system setting, and 0.5 is
            // used as the start in that case.
            startBrightness = b < 0 ? 0.5f : b;
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Does nothing while gestures are off or before the view has been measured, which also
        // keeps the divisions below away from zero.
        if (!gestureEnable || e1 == null || e2 == null || viewWidth <= 0 || viewHeight <= 0) return;
        float dx = e2.getX() - e1.getX();
        // Screen y grows downward, so start minus current y makes an upward swipe positive.
        float dy = e1.getY() - e2.getY();
        if (horizontalSlide == null) {
            // Decided once from the first scroll step. A tie counts as horizontal, and the start x
            // picks the right or left half.
            horizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            rightVerticalSlide = e1.getX() > viewWidth / 2f;
        }
        PlayerStateGetter state = fetchPlayerState();
        if (horizontalSlide) {
            if (state == null || state.getDuration() <= 0) return;
            int duration = state.getDuration();
            // With duration 600000 ms, a width of 1000 px and a 250 px swipe right from 60000 ms,
            // the target is 60000 + 0.25 × 600000 = 210000, shown as "210s / 600s". The result is
            // clamped to 0..duration.
            seekProgress = (int) Math.max(0, Math.min(duration, state.getCurrentPosition() + dx / viewWidth * duration));
            infoText.setText(seekProgress / 1000 + "s / " + duration / 1000 + "s");
        } else if (rightVerticalSlide) {
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // With max 15, a height of 1000 px and a 500 px swipe up from 5, the volume is 5 + 0.5
            // × 15 = 12.5, truncated to 12 and clamped to 0..max.
            int volume = (int) Math.max(0, Math.min(max, startVolume + dy / viewHeight * max));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            infoText.setText("Vol " + volume + "/" + max);
        } else if (getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
            // A full view height changes brightness by 1. From 0.5, a 250 px swipe up on 1000 px
            // gives 0.75. The floor of 0.01 keeps the screen from going fully dark.
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / viewHeight));
            ((Activity) getContext()).getWindow().setAttributes(lp);
            infoText.setText("Bri " + Math.round(lp.screenBrightness * 100) + "%");
        }
        infoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndGesture() {
        infoText.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(horizontalSlide)) {
            // Only one seek stays pending. A new horizontal gesture within 300 ms replaces the
            // earlier one.
            handler.removeCallbacks(seekRunnable);
            handler.postDelayed(seekRunnable, 300);
        }
        horizontalSlide = null;
    }
}
