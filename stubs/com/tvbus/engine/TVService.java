/*
 * Stand-in for the TVBus engine (com.tvbus.engine, a native P2P live-stream SDK no registry serves):
 * the service that hosts the engine; starting it inits TVCore, destroying it quits.
 */
package com.tvbus.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TVService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        TVCore.getInstance().init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        TVCore.getInstance().quit();
        super.onDestroy();
    }
}
