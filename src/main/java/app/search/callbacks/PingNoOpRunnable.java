package app.search.callbacks;

/**
 * Empty runnable used when a ping line has no packet-loss summary.
 */
public class PingNoOpRunnable implements Runnable {
    public final PingTask pingTask;

    public PingNoOpRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    /**
     * Does nothing, so state from earlier lines stays on screen.
     */
    @Override
    public void run() {
        // no-op
    }
}
