/*
 * Runs a background service whose only work is to log its creation and to cancel its timer when
 * destroyed.
 */
package com.calvemex.android.iptv.arb.film;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.extra.tools.android.util.AppLogger;

import java.util.Timer;

public class MsgService extends Service {

    /**
     * true makes the timer thread a daemon, so it does not keep the process alive; onDestroy
     * cancels it.
     */
    public Timer updateTimer = new Timer(true);

    public AppLogger logger =AppLogger.getInstance();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.i("get update and app message service create");

    }

    @Override
    public void onDestroy() {
        try{
            updateTimer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

}
