/*
 * Stand-in server endpoints (see StandInServer): the tool screens. /speedtest/<name> is the speed-test
 * file of the one-key cruise screen (the setting venus.speedtest.url names it): n MiB of data for a
 * name with the number n in it, 50 MiB otherwise, sent from the byte a "Range: bytes=<from>-" header
 * asks for.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ToolRoutes {
    private static final Pattern TEST_FILE = Pattern.compile("\\D*(\\d*)\\D*");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private ToolRoutes() {
    }

    static void register() {
        StandInServer.route("/speedtest/", ToolRoutes::testFile);
    }

    private static void testFile(StandInServer.Request request) throws IOException {
        Matcher name = TEST_FILE.matcher(request.path.substring("/speedtest/".length()));
        long size = (name.matches() && !name.group(1).isEmpty() ? Long.parseLong(name.group(1)) : 50) << 20;
        String range = request.exchange.getRequestHeaders().getFirst("Range");
        Matcher from = RANGE.matcher(range == null ? "" : range);
        long start = from.matches() ? Math.min(size, Long.parseLong(from.group(1))) : 0;
        request.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        request.exchange.sendResponseHeaders(start > 0 ? 206 : 200, size - start == 0 ? -1 : size - start);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = request.exchange.getResponseBody()) {
            for (long left = size - start; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }
}
