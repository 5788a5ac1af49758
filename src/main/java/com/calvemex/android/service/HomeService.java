/*
 * Returns the same plain Binder to every client. It carries no methods, so binding only keeps the
 * service alive while bound.
 */
package com.calvemex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service the application binds to when it starts. */
public class HomeService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
