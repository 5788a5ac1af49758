/*
 * Background startup task that writes a completion line, stamped with the current time in ms,
 * through DebugLog's error output.
 */
package app.main.core.launch;

import app.debug.log.DebugLog;
import app.startup.StartupTask;

/** Marks the end of the startup tasks in the log. */
public class FinalInitTask extends StartupTask {

    @Override
    public void run() {
        DebugLog.printfError("FinalInitTask", "startup tasks done " + System.currentTimeMillis());
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }
}
