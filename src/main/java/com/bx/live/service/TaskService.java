/*
 * A one-minute-resolution timestamp is compared as text against every key of the shared reminder
 * map. The keys that have come due are collected and removed while the map is locked. Their
 * database rows are then deleted and the live screen is messaged outside the lock, so slow work
 * never holds the map. A reminder is dropped even when no live screen is open to receive it. The
 * timer runs on its own daemon thread, so every step here runs off the main thread and reaches the
 * UI only through MainActivity's handler.
 */
package com.bx.live.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.bx.live.activity.MainActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * Background task of the live screen (started and stopped by MainActivity): every half minute it
 * looks for a programme reminder that has come due ("<channel id>_yyyy-MM-dd HH:mm" in
 * MyApplication.schedulesById, the same wall time SubscriptionQueryTask uses), drops it, and asks the
 * live screen to play that channel (message 1021 with the channel id).
 */
public class TaskService extends Service {
    /**
     * Half a minute in milliseconds. With minute-resolution keys, a reminder fires at most about
     * 30 seconds after its minute starts.
     */
    public static final long PERIOD = 30 * 1000L;
    public Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Daemon timer, so its thread does not keep the process alive. onDestroy cancels it.
        timer = new Timer(true);
        // Initial delay 0 runs a first check at once on start, then every PERIOD.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkReminders();
            }
        }, 0, PERIOD);
    }

    public void checkReminders() {
        MyApplication app = MyApplication.getInstance();
        // Zero-padded fields ordered from year down to minute make string order match time order,
        // which lets compareTo stand in for a date comparison.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        String now = format.format(new Date());
        List<String> due = new ArrayList<>();
        synchronized (app.schedulesById) {
            for (String id : app.schedulesById.keySet()) {
                // parts[0] is the channel id and parts[1] the wall time. A key without "_" has one
                // part and is never treated as due.
                String[] parts = id.split("_");
                // "<= 0" also catches reminders whose minute has already passed, for example those
                // missed while the service was stopped.
                if (parts.length > 1 && parts[1].compareTo(now) <= 0) {
                    due.add(id);
                }
            }
            // Removal happens in a second loop because removing inside the keySet loop would throw
            // ConcurrentModificationException.
            for (String id : due) {
                app.schedulesById.remove(id);
            }
        }
        for (String id : due) {
            try {
                // A failed delete is only logged. The reminder is already gone from the map, so it
                // will not fire again this run.
                MyApplication.db.deleteSchedule(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MainActivity live = liveScreen(app);
            if (live != null) {
                // The channel id goes as the message's obj. The handler must treat what 1021 means
                // and what type obj has as agreed with this code.
                Message msg = live.mHandler.obtainMessage(1021, id.split("_")[0]);
                live.mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Returns the last MainActivity in app.activities that is not finishing, or null when there is
     * none or the list is absent.
     */
    public static MainActivity liveScreen(MyApplication app) {
        if (app.activities == null) {
            return null;
        }
        MainActivity found = null;
        // Iterates over a copy, so activities registering or leaving on the main thread cannot
        // break this loop running on the timer thread.
        for (Activity activity : new ArrayList<>(app.activities)) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                found = (MainActivity) activity;
            }
        }
        return found;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
