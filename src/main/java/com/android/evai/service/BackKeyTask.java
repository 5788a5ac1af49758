package com.android.evai.service;

import android.view.KeyEvent;

/** Sends the back key to the window in front, off the main thread. */
public class BackKeyTask extends KeyInjectTask {

    public BackKeyTask(MonitorService service) {
        super(service, KeyEvent.KEYCODE_BACK);
    }
}
