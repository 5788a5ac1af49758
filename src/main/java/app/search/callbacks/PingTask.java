package app.search.callbacks;

import com.calvemex.android.activity.WangluoceshiActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Executes a ping and updates UI components with the parsed output.
 */
public class PingTask implements Runnable {
    public final WangluoceshiActivity owner;

    public PingTask(WangluoceshiActivity owner) {
        this.owner = owner;
    }

    /**
     * readLine blocks until ping writes or exits, so this belongs off the UI thread; every view
     * change goes through runOnUiThread.
     */
    @Override
    public void run() {
        Process process = null;
        try {
            // -c 4 makes ping stop after four requests, which ends the read loop. The setting
            // venus.ping.host points the test at this machine in runs and tests.
            process = Runtime.getRuntime().exec("ping -c 4 " + System.getProperty("venus.ping.host", "203.0.113.10"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                owner.runOnUiThread(new NetworkNormalUiRunnable(this));
                if (line.contains("packet loss")) {
                    // The loss is the word ending in "%": "0%" in "4 packets transmitted, 4 received,
                    // 0% packet loss", "100%" in "..., 0 received, +4 errors, 100% packet loss".
                    int start = line.lastIndexOf(" ", line.indexOf("%")) + 1;
                    int end = line.indexOf("%");
                    String lossRate = line.substring(start, end + 1);
                    owner.runOnUiThread(new PacketLossUiRunnable(this, lossRate));
                } else {
                    owner.runOnUiThread(new PingNoOpRunnable(this));
                }

                if (line.contains("avg")) {
                    // Searching from index 20 passes the slashes in "min/avg/max/mdev". For "rtt
                    // min/avg/max/mdev = 10.123/20.456/30.789/1.234 ms" it keeps the integer part
                    // of avg, "20".
                    int start = line.indexOf("/", 20) + 1;
                    int end = line.indexOf(".", start);
                    String latency = line.substring(start, end) + "ms";
                    owner.runOnUiThread(new LatencyUiRunnable(this, latency));
                } else {
                    owner.runOnUiThread(new PingIdleRunnable(this));
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            owner.runOnUiThread(new NetworkFailedUiRunnable(this));
        } finally {
            // Destroying the process also closes its streams, the reader's included.
            if (process != null) process.destroy();
        }
    }
}
