/*
 * Finds a hardware address by walking the network interfaces and formatting the first eth- or
 * wlan-named one that reports a non-empty address.
 */
package app.frame.base.config;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtil {

    /** MAC address of the wired or wireless interface ("aa:bb:..."), or "" when none is readable. */
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                // Loopback and every other interface are skipped; when several match, the order of
                // the interface list decides which one is returned.
                if (!name.startsWith("eth") && !name.startsWith("wlan")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two lowercase hex digits, and a negative byte such as -1
                    // gives ff rather than a signed value.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException while listing interfaces, is printed and
            // ends the search with the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
