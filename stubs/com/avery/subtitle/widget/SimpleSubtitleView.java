/*
 * Stand-in for SimpleSubtitleView of the avery subtitle library (com.avery.subtitle), which no
 * registry serves: a text view that loads an SRT file (URL or path) on a background thread and
 * shows the cue at the position it is given.
 */
package com.avery.subtitle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleSubtitleView extends AppCompatTextView {

    private static final Pattern TIME = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile List<long[]> times = new ArrayList<>();
    private volatile List<String> texts = new ArrayList<>();
    private int generation;

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearTxt() {
        setText("");
    }

    /** Loads the cues of an SRT URL or file; an empty path drops them. */
    public void setSubtitlePath(final String path, boolean unused) {
        final int gen = ++generation;
        times = new ArrayList<>();
        texts = new ArrayList<>();
        if (path == null || path.isEmpty()) return;
        new Thread(() -> {
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
                List<long[]> t = new ArrayList<>();
                List<String> x = new ArrayList<>();
                for (String block : new String(out.toByteArray(), StandardCharsets.UTF_8).replace("\r", "").split("\n\n")) {
                    Matcher m = TIME.matcher(block);
                    if (!m.find()) continue;
                    t.add(new long[]{ms(m, 1), ms(m, 5)});
                    x.add(block.substring(block.indexOf('\n', m.end()) + 1).trim());
                }
                main.post(() -> {
                    if (gen != generation) return;
                    times = t;
                    texts = x;
                });
            } catch (Exception ignored) {
            }
        }, "subtitle").start();
    }

    private static long ms(Matcher m, int g) {
        return ((Long.parseLong(m.group(g)) * 60 + Long.parseLong(m.group(g + 1))) * 60 + Long.parseLong(m.group(g + 2))) * 1000
                + Long.parseLong(m.group(g + 3));
    }

    /** Shows the cue at the play position (ms), or nothing between cues. */
    public void calibrationTime(long position) {
        List<long[]> t = times;
        for (int i = 0; i < t.size(); i++) {
            if (position >= t.get(i)[0] && position <= t.get(i)[1]) {
                setText(texts.get(i));
                return;
            }
        }
        setText("");
    }
}
