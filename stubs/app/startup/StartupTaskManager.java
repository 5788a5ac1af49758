/*
 * Stand-in for the startup-task library the app uses (AppStartFaster, called obfuscated as e.D.a.b),
 * which no registry serves: runs the added tasks in order, main-thread ones at once in start(), the
 * others on worker threads; await() waits for those that need waiting, up to the time-out.
 */
package app.startup;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StartupTaskManager {

    private static final String TAG = "StartupTaskManager";
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private Context context;
    private boolean debug;
    private long timeout = 10000L;
    private final List<StartupTask> tasks = new ArrayList<>();
    private CountDownLatch waits = new CountDownLatch(0);

    /** A new manager for each start (the tasks of one start do not carry over to the next). */
    public static StartupTaskManager getInstance() {
        return new StartupTaskManager();
    }

    public StartupTaskManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public StartupTaskManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public StartupTaskManager setTimeout(long millis) {
        this.timeout = millis;
        return this;
    }

    public StartupTaskManager addTask(StartupTask task) {
        if (task != null) tasks.add(task);
        return this;
    }

    public StartupTaskManager start() {
        int waiting = 0;
        for (StartupTask task : tasks) {
            if (task.needWait()) waiting++;
        }
        final CountDownLatch latch = new CountDownLatch(waiting);
        waits = latch;
        for (final StartupTask task : tasks) {
            Runnable run = () -> {
                long begin = System.currentTimeMillis();
                try {
                    task.run();
                } finally {
                    if (debug) Log.i(TAG, task.getClass().getSimpleName() + " ran in " + (System.currentTimeMillis() - begin) + " ms");
                    if (task.needWait()) latch.countDown();
                }
            };
            if (task.isRunOnMainThread()) {
                run.run();
            } else {
                POOL.execute(run);
            }
        }
        return this;
    }

    /** Waits for the tasks that need waiting, at most the time-out. */
    public void await() {
        try {
            if (!waits.await(timeout, TimeUnit.MILLISECONDS) && debug) {
                Log.w(TAG, "tasks still running after " + timeout + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
