/*
 * Stand-in for the PingView widget of a network-tools library (com.yc.netlib), which no registry
 * serves: a text view that runs the system ping against a host on its own thread and shows the
 * output as it comes. pingHost may be called from any thread; an empty host is ignored.
 */
package com.yc.netlib.ping;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingView extends TextView {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PingView");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PingView(Context context) {
        super(context);
    }

    public PingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pingHost(String host) {
        if (host == null || host.trim().isEmpty()) {
            return;
        }
        WORKER.execute(() -> ping(host.trim()));
    }

    private void ping(String host) {
        StringBuilder output = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line).append('\n');
                show(output.toString());
            }
            if (process.waitFor() != 0 && output.length() == 0) {
                output.append("ping ").append(host).append(": unreachable");
            }
        } catch (IOException e) {
            output.append("ping ").append(host).append(": ").append(e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        show(output.toString());
    }

    private void show(String text) {
        mainHandler.post(() -> setText(text));
    }
}
