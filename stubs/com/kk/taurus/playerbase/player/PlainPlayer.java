/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kk.taurus.playerbase.entity.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The plain renderer behind the video view: it draws nothing. It loads the media of the data
 * source over HTTP with the source's headers (measuring the speed), counts one second of playing
 * time for each BYTES_PER_SECOND bytes of media, then runs a play clock and reports the player
 * events (buffering, render start, status, position once a second, completion) and load errors.
 */
public class PlainPlayer {

    public static final int STATE_END = -2, STATE_ERROR = -1, STATE_IDLE = 0, STATE_INITIALIZED = 1,
            STATE_STARTED = 3, STATE_PAUSED = 4, STATE_STOPPED = 5, STATE_PLAYBACK_COMPLETE = 6;
    public static final int EVENT_DATA_SOURCE_SET = -99001, EVENT_STOP = -99007, EVENT_BUFFERING_START = -99010,
            EVENT_BUFFERING_END = -99011, EVENT_SEEK_TO = -99013, EVENT_SEEK_COMPLETE = -99014,
            EVENT_RENDER_START = -99015, EVENT_PLAY_COMPLETE = -99016, EVENT_PREPARED = -99018,
            EVENT_TIMER_UPDATE = -99019, EVENT_STATUS_CHANGE = -99031, ERROR_IO = -88011;
    /** Media bytes that make one second of playing time. */
    public static final int BYTES_PER_SECOND = 1000;

    /** Told of player and error events, on the main thread. */
    public interface Listener {
        void onPlayerEvent(int eventCode, Bundle bundle);

        void onErrorEvent(int eventCode, Bundle bundle);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private DataSource dataSource;
    private volatile int state = STATE_IDLE;
    private volatile boolean buffering;
    private volatile long netSpeed;
    private int position;
    private int duration;
    private float speed = 1f;
    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) return;
            position = Math.min(duration, position + Math.round(1000 * speed));
            Bundle b = new Bundle();
            b.putInt("int_arg1", position);
            b.putInt("int_arg2", duration);
            listener.onPlayerEvent(EVENT_TIMER_UPDATE, b);
            if (position >= duration) {
                state = STATE_PLAYBACK_COMPLETE;
                listener.onPlayerEvent(EVENT_PLAY_COMPLETE, null);
            } else {
                main.postDelayed(this, 1000);
            }
        }
    };

    public PlainPlayer(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        halt();
        this.dataSource = dataSource;
        state = STATE_INITIALIZED;
        Bundle b = new Bundle();
        b.putSerializable("serializable_data", dataSource);
        listener.onPlayerEvent(EVENT_DATA_SOURCE_SET, b);
    }

    /** Loads the media and plays from startPos ms. */
    public void start(final int startPos) {
        if (dataSource == null) return;
        halt();
        final int gen = ++generation;
        final String url = dataSource.getData();
        final Map<String, String> headers = dataSource.getExtra();
        buffering = true;
        listener.onPlayerEvent(EVENT_BUFFERING_START, null);
        new Thread(() -> {
            long total = -1;
            try {
                long t0 = System.currentTimeMillis();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                if (conn.getResponseCode() / 100 == 2) {
                    total = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = conn.getInputStream()) {
                        for (int n; (n = in.read(buf)) > 0; ) total += n;
                    }
                    netSpeed = total * 1000 / Math.max(1, System.currentTimeMillis() - t0);
                }
                conn.disconnect();
            } catch (Exception e) {
                total = -1;
            }
            final long bytes = total;
            main.post(() -> {
                if (gen != generation) return;
                buffering = false;
                if (bytes <= 0) {
                    state = STATE_ERROR;
                    listener.onErrorEvent(ERROR_IO, null);
                    return;
                }
                duration = (int) (bytes * 1000 / BYTES_PER_SECOND);
                position = Math.max(0, Math.min(startPos, duration));
                state = STATE_STARTED;
                listener.onPlayerEvent(EVENT_PREPARED, null);
                listener.onPlayerEvent(EVENT_BUFFERING_END, null);
                listener.onPlayerEvent(EVENT_RENDER_START, null);
                status(STATE_STARTED);
                main.postDelayed(tick, 1000);
            });
        }, "plain-player").start();
    }

    private void status(int newState) {
        Bundle b = new Bundle();
        b.putInt("int_data", newState);
        listener.onPlayerEvent(EVENT_STATUS_CHANGE, b);
    }

    public void pause() {
        if (state != STATE_STARTED) return;
        main.removeCallbacks(tick);
        state = STATE_PAUSED;
        status(STATE_PAUSED);
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        state = STATE_STARTED;
        status(STATE_STARTED);
        main.postDelayed(tick, 1000);
    }

    public void seekTo(int msc) {
        Bundle b = new Bundle();
        b.putInt("int_data", msc);
        listener.onPlayerEvent(EVENT_SEEK_TO, b);
        position = Math.max(0, Math.min(msc, duration));
        listener.onPlayerEvent(EVENT_SEEK_COMPLETE, null);
    }

    public void stop() {
        halt();
        state = STATE_STOPPED;
        listener.onPlayerEvent(EVENT_STOP, null);
    }

    public void destroy() {
        halt();
        state = STATE_END;
    }

    private void halt() {
        generation++;
        buffering = false;
        main.removeCallbacks(tick);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getState() {
        return state;
    }

    public boolean isLoading() {
        return buffering;
    }

    public long getNetSpeed() {
        return netSpeed;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public DataSource getDataSource() {
        return dataSource;
    }
}
