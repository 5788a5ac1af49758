/* Part of the Tordarel P2P SDK stand-in (see cn.tordarel.p2ptrans.P2PTrans): display helpers. */
package cn.tordarel.utils.common;

import java.util.Locale;

public class Utils {

    /** A speed in bytes per second as text, e.g. "12.3KB/s"; with bits, as "98.4Kbps". */
    public static String getTextSpeed(long bytesPerSecond, boolean bits) {
        double v = bits ? bytesPerSecond * 8.0 : bytesPerSecond;
        String[] units = bits ? new String[]{"bps", "Kbps", "Mbps", "Gbps"} : new String[]{"B/s", "KB/s", "MB/s", "GB/s"};
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(Locale.US, u == 0 ? "%.0f%s" : "%.1f%s", v, units[u]);
    }

    public static String getDisplayFileSize(long bytes) {
        double v = bytes;
        String[] units = {"B", "KB", "MB", "GB"};
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return String.format(Locale.US, u == 0 ? "%.0f%s" : "%.2f%s", v, units[u]);
    }
}
