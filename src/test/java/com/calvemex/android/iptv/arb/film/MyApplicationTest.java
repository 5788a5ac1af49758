/*
 * Checks the side effects of the application's onCreate, which Robolectric has already run before
 * the test. These are the static instance, the device identity in AppConfig.Device copied onto the
 * application, the message service start, the HomeService binding, the database and shared stores,
 * and Fresco.
 */
package com.calvemex.android.iptv.arb.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Robolectric creates the manifest's application: onCreate runs through its startup tasks and libraries. */
    @Test
    public void onCreateRunsTheStartupTasks() {
        // The manifest names MyApplication, so the cast holds; getInstance must return this same
        // object.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());

        // initDeviceInfo
        assertEquals(app.getPackageName(), AppConfig.Device.packageName);
        assertFalse(AppConfig.Device.deviceKey.isEmpty());
        // PrimaryInitTask (main thread) handed the identity to the application
        assertEquals(AppConfig.Device.deviceKey, app.deviceKey);
        assertEquals(AppConfig.Device.deviceId, app.machineId);
        // SecondaryInitTask started the message service; onCreate bound HomeService
        List<String> started = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so the loop drains the queue and
        // ends on null.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(MsgService.class.getName()));
        // Compares against the connection the application itself keeps in serviceConnection.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(app.serviceConnection));
        // the stores and Fresco
        assertNotNull(MyApplication.db);
        assertNotNull(MyApplication.sharedStore);
        assertTrue(Fresco.hasBeenInitialized());
    }
}
