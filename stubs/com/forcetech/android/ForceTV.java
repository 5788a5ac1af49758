/*
 * Stand-in for the ForceTV P2P engine (native libforcetv), which is not here. Like the engine, it
 * listens on 127.0.0.1:port and answers the local HTTP API its callers use:
 *   /cmd.xml?cmd=switch_chan&id=<id>&server=<server>&userid=...  switches to a channel,
 *   /api?func=stop_all_chan                                     stops every channel,
 *   /<id>                                                       the stream of the switched channel.
 * It fetches nothing from the network: the stream of the switched channel is a short HLS playlist
 * naming the channel; any other id answers 404.
 */
package com.forcetech.android;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import server.StandInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class ForceTV {
    /** The engine's local port; the VOD player (PlayController) uses 9906 for the same engine. */
    public static int port = 9906;

    /** The channel id and server of the last switch_chan; null once stop_all_chan has run. */
    private static volatile String channelId;
    private static volatile String channelServer;

    private static HttpServer server;

    /** Starts the engine once (initForceClient); later calls return at once. */
    public synchronized int dJ() {
        if (server != null) {
            return 0;
        }
        try {
            server = StandInServer.takePort(port);
        } catch (IOException e) {
            return -1;
        }
        server.createContext("/", ForceTV::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "forcetv");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return 0;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.equals("/cmd.xml")) {
                if ("switch_chan".equals(param(query, "cmd"))) {
                    channelId = param(query, "id");
                    channelServer = param(query, "server");
                    send(exchange, 200, "text/xml", "<result><ret>0</ret><chan>" + channelId + "</chan></result>");
                } else {
                    send(exchange, 400, "text/xml", "<result><ret>-1</ret></result>");
                }
            } else if (path.equals("/api")) {
                if ("stop_all_chan".equals(param(query, "func"))) {
                    channelId = null;
                    channelServer = null;
                    send(exchange, 200, "text/plain", "ok");
                } else {
                    send(exchange, 400, "text/plain", "unknown func");
                }
            } else if (channelId != null && path.equals("/" + channelId)) {
                send(exchange, 200, "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                                + "# channel " + channelId + " from " + channelServer + "\n#EXT-X-ENDLIST\n");
            } else {
                send(exchange, 404, "text/plain", "no channel " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
