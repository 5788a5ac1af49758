/*
 * Stand-in for the startup-task library the app uses (AppStartFaster, called obfuscated as e.D.a.b),
 * which no registry serves: one task of the start, run by StartupTaskManager.
 */
package app.startup;

public abstract class StartupTask {

    public abstract void run();

    /** True to run on the thread that calls start(); false to run on a worker thread. */
    public abstract boolean isRunOnMainThread();

    /** True when await() waits for this task. */
    public boolean needWait() {
        return !isRunOnMainThread();
    }
}
