package app.search.callbacks;

/**
 * Empty runnable used for non-latency lines in the ping output.
 */
public class PingIdleRunnable implements Runnable {
    public final PingTask pingTask;

    public PingIdleRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    /**
     * Does nothing, so the latency pane keeps its earlier state.
     */
    @Override
    public void run() {
        // intentionally blank
    }
}
