/*
 * Stand-in for the app's servers, which are not here: one small JDK HTTP server on this machine.
 * Every answer is computed from the request and the data set in Catalog. Each part of the app adds
 * its endpoints in its own *Routes class. Started by the start command and by the tests.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The port the app's base URL setting points at. */
    public static final int PORT = Integer.getInteger("standin.port", 18080);

    /** One endpoint: computes the answer for a request. */
    public interface Route {
        void handle(Request request) throws IOException;
    }

    /** A request with its parsed query and form parameters, and the means to answer it. */
    public static final class Request {
        public final HttpExchange exchange;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            this.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    params.put(key, value);
                }
            }
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public void send(int code, String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        public void json(String text) throws IOException {
            send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public void text(String text) throws IOException {
            send(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Adds an endpoint; the longest registered prefix of the request path answers it. */
    public static synchronized void route(String pathPrefix, Route route) {
        ROUTES.put(pathPrefix, route);
    }

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        CoreRoutes.register();
        LiveRoutes.register();
        PlayerRoutes.register();
        VodRoutes.register();
        SearchRoutes.register();
        ToolRoutes.register();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            // Another copy of this server already serves the port: the one of an earlier Robolectric
            // sandbox in this JVM (each sandbox loads this class anew), or the start command's.
            return;
        }
        server.createContext("/", StandInServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Binds a port of this machine for a stand-in engine. A copy of that engine that an earlier Robolectric sandbox of
     * the same JVM loaded (each sandbox loads these classes anew) may hold it with its own state: that one is stopped
     * and the port taken over.
     */
    public static HttpServer takePort(int port) throws IOException {
        String key = "standin.engine." + port;
        Object old = System.getProperties().get(key);
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        System.getProperties().put(key, created);
        return created;
    }

    /** The base URL of the server, as the app's setting names it. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + PORT;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Route best = null;
            int bestLength = -1;
            synchronized (StandInServer.class) {
                for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
                    if (request.path.startsWith(e.getKey()) && e.getKey().length() > bestLength) {
                        best = e.getValue();
                        bestLength = e.getKey().length();
                    }
                }
            }
            if (best == null) {
                request.send(404, "text/plain", ("no route for " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                best.handle(request);
            }
        } catch (RuntimeException e) {
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            exchange.getResponseBody().write(msg);
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + baseUrl());
        Thread.currentThread().join();
    }
}
