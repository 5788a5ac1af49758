package app.channel.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread shared by the live menus for work off the main thread. */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
