package com.android.evai.service;

import android.app.Instrumentation;

/** Sends one key press (down and up) to the window in front, off the main thread. */
public class KeyInjectTask implements Runnable {
    public final MonitorService service;
    public final int keyCode;

    public KeyInjectTask(MonitorService service, int keyCode) {
        this.service = service;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            new Instrumentation().sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
