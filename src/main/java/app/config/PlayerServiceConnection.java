package app.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.debug.log.DebugLog;

/** The application's binding to HomeService. */
public class PlayerServiceConnection implements ServiceConnection {

    public final MyApplication app;

    public PlayerServiceConnection(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DebugLog.printfError("PlayerServiceConnection", "connected " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        DebugLog.printfError("PlayerServiceConnection", "disconnected " + name);
    }
}
