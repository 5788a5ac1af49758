/*
 * Stand-in for the Tordarel P2P SDK's stream server (cn.tordarel.p2ptrans, JNI over a native BT
 * engine), which is not here. Like the engine, it serves each started torrent as a local HTTP
 * stream on 127.0.0.1:<port>/stream/<info hash>: it reads the torrent file (bencode), and takes
 * the data from the stream's web seeds (the http source and the torrent's url-list), checking
 * every piece against the torrent's SHA-1 hashes. It has no peer-to-peer network: the peer counts
 * it reports are those of the web seeds it used.
 */
package cn.tordarel.p2ptrans;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import server.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class P2PTrans {

    public static class StartStreamResult {
        private final int code;
        private final StreamInfo stream;

        StartStreamResult(int code, StreamInfo stream) {
            this.code = code;
            this.stream = stream;
        }

        public int getCode() { return code; }
        public StreamInfo getStream() { return stream; }

        @Override
        public String toString() {
            return "code=" + code + (stream == null ? "" : ",id=" + stream.id);
        }
    }

    /** One started torrent. */
    public static class StreamInfo {
        final String id;
        final String handle;
        final byte[] pieceHashes;
        final int pieceLength;
        final long totalBytes;
        final List<String> webSeeds = new ArrayList<>();
        volatile int errorCode;
        volatile String errorInfo = "";
        volatile int btStatus = 1;
        volatile int connections;

        StreamInfo(String id, String handle, byte[] pieceHashes, int pieceLength, long totalBytes) {
            this.id = id;
            this.handle = handle;
            this.pieceHashes = pieceHashes;
            this.pieceLength = pieceLength;
            this.totalBytes = totalBytes;
        }

        public int getErrorCode() { return errorCode; }
        public String getErrorInfo() { return errorInfo; }
        public int getTotalCurrentPeerCount() { return webSeeds.size(); }
        public int getTotalCurrentSeedCount() { return webSeeds.size(); }
        public int getDownConnectionCount() { return connections; }
        public int getConnectionCount() { return connections; }
        public String getId() { return id; }
        /** The downloader handle, a number. */
        public String getHandle() { return handle; }
        public long getTotalBytes() { return totalBytes; }
        public int getBtStatus() { return btStatus; }
    }

    public static class DLConnectionsResult {
        private final List<DLConnection> connections;

        DLConnectionsResult(List<DLConnection> connections) {
            this.connections = connections;
        }

        public int getCode() { return connections == null ? -1 : 0; }
        public List<DLConnection> getConnections() { return connections; }
    }

    public static class DLConnection {
        private final String url;

        DLConnection(String url) {
            this.url = url;
        }

        public String getUrl() { return url; }
    }

    /** A peer of a stream; this stand-in's peers are the web seeds it takes the data from. */
    public static class Peer {
        private final String url;

        Peer(String url) {
            this.url = url;
        }

        public String getUrl() { return url; }
    }

    public static class PeersResult {
        private final List<Peer> peers;

        PeersResult(List<Peer> peers) {
            this.peers = peers;
        }

        public List<Peer> getPeers() { return peers; }
    }

    /** The peers of a stream (its web seeds); no list for a stream that is not started. */
    public static synchronized PeersResult getPeersResult(int port, String streamId) {
        StreamInfo s = streamId == null ? null : STREAMS.get(streamId);
        if (s == null) return new PeersResult(null);
        List<Peer> out = new ArrayList<>();
        for (String u : s.webSeeds) out.add(new Peer(u));
        return new PeersResult(out);
    }

    /** The tracker's answer to the app's authorisation. This stand-in contacts no tracker, so there is none: "". */
    public static String getTrackerAuthCallBack() {
        return "";
    }

    private static final Map<String, StreamInfo> STREAMS = new LinkedHashMap<>();
    private static final Map<Integer, HttpServer> SERVERS = new LinkedHashMap<>();
    private static long nextHandle = 1;

    /** The local URL the stream of this torrent is served under. */
    public static String getTorrentPlayPath(int port, String torrentPath) {
        try {
            return "http://127.0.0.1:" + port + "/stream/" + infoHash(Bencode.decode(Files.readAllBytes(new File(torrentPath).toPath())));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTorrentPlayPath(int port, String torrentPath, String httpSource) {
        return getTorrentPlayPath(port, torrentPath);
    }

    public static StartStreamResult startStream(String torrentPath, String taskName, int port) {
        return startStream(torrentPath, taskName, port, null);
    }

    /** Starts serving a torrent; the http source, when given, is its first web seed. */
    @SuppressWarnings("unchecked")
    public static synchronized StartStreamResult startStream(String torrentPath, String taskName, int port, String httpSource) {
        try {
            Map<String, Object> torrent = (Map<String, Object>) Bencode.decode(Files.readAllBytes(new File(torrentPath).toPath()));
            Map<String, Object> info = (Map<String, Object>) torrent.get("info");
            String id = infoHash(torrent);
            StreamInfo stream = STREAMS.get(id);
            if (stream == null) {
                stream = new StreamInfo(id, String.valueOf(nextHandle++), (byte[]) info.get("pieces"),
                        ((Number) info.get("piece length")).intValue(), ((Number) info.get("length")).longValue());
                STREAMS.put(id, stream);
            }
            if (httpSource != null && !httpSource.isEmpty() && !stream.webSeeds.contains(httpSource)) stream.webSeeds.add(httpSource);
            Object urlList = torrent.get("url-list");
            if (urlList instanceof byte[]) urlList = Arrays.asList(urlList);
            if (urlList instanceof List) {
                for (Object u : (List<Object>) urlList) {
                    String s = new String((byte[]) u, "UTF-8");
                    if (!stream.webSeeds.contains(s)) stream.webSeeds.add(s);
                }
            }
            listen(port);
            return new StartStreamResult(0, stream);
        } catch (Exception e) {
            return new StartStreamResult(-1, null);
        }
    }

    public static synchronized StartStreamResult getStreamInfo(int port, String streamId) {
        StreamInfo stream = streamId == null ? null : STREAMS.get(streamId);
        return stream == null ? new StartStreamResult(-1, null) : new StartStreamResult(0, stream);
    }

    public static synchronized String stopAllStream(int port) {
        int n = STREAMS.size();
        STREAMS.clear();
        return "{\"code\":0,\"stopped\":" + n + "}";
    }

    public static synchronized String stopStreamByStreamId(int port, String streamId) {
        return "{\"code\":" + (STREAMS.remove(streamId) == null ? -1 : 0) + "}";
    }

    /** Drops the web seeds of every stream. */
    public static synchronized String stopHttpStream(int port) {
        for (StreamInfo s : STREAMS.values()) s.webSeeds.clear();
        return "{\"code\":0}";
    }

    /** Uploading changes nothing here (no peers): only whether the stream is known is told. */
    public static synchronized String setOnlyUpload(int port, String streamId, boolean onlyUpload) {
        return "{\"code\":" + (streamId == null || !STREAMS.containsKey(streamId) ? -1 : 0) + "}";
    }

    /** The web seeds a stream takes data from. */
    public static synchronized DLConnectionsResult getHttpConnectionsResult(int port, String streamId) {
        StreamInfo s = streamId == null ? null : STREAMS.get(streamId);
        if (s == null) return new DLConnectionsResult(null);
        List<DLConnection> out = new ArrayList<>();
        for (String u : s.webSeeds) out.add(new DLConnection(u));
        return new DLConnectionsResult(out);
    }

    /** The stream started under a downloader handle (the DLBT side of the engine). */
    public static synchronized StreamInfo byHandle(long handle) {
        for (StreamInfo s : STREAMS.values()) if (s.handle.equals(String.valueOf(handle))) return s;
        return null;
    }

    public static synchronized void addWebSeed(StreamInfo s, String url) {
        if (url != null && !url.isEmpty() && !s.webSeeds.contains(url)) s.webSeeds.add(url);
    }

    public static synchronized void removeWebSeed(StreamInfo s, String url) {
        s.webSeeds.remove(url);
    }

    static String infoHash(Object torrent) throws Exception {
        byte[] raw = Bencode.encode(((Map<?, ?>) torrent).get("info"));
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(raw)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static void listen(int port) throws IOException {
        if (SERVERS.containsKey(port)) return;
        HttpServer server = StandInServer.takePort(port);
        server.createContext("/stream/", P2PTrans::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "p2ptrans");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        SERVERS.put(port, server);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String id = exchange.getRequestURI().getPath().substring("/stream/".length());
            StreamInfo stream;
            List<String> seeds;
            synchronized (P2PTrans.class) {
                stream = STREAMS.get(id);
                seeds = stream == null ? null : new ArrayList<>(stream.webSeeds);
            }
            byte[] data = null;
            if (stream != null) {
                for (String seed : seeds) {
                    data = fetchVerified(stream, seed);
                    if (data != null) break;
                }
                if (data == null) {
                    stream.errorCode = 404;
                    stream.errorInfo = seeds.isEmpty() ? "no peers" : "no web seed has the data";
                }
            }
            if (data == null) {
                exchange.sendResponseHeaders(stream == null ? 404 : 503, -1);
                return;
            }
            stream.btStatus = 3;
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        } finally {
            exchange.close();
        }
    }

    /** The whole content from one web seed, or null when it fails or a piece does not match its hash. */
    private static byte[] fetchVerified(StreamInfo stream, String seed) {
        try {
            stream.connections++;
            HttpURLConnection conn = (HttpURLConnection) new URL(seed).openConnection();
            if (conn.getResponseCode() != 200) return null;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            try (InputStream in = conn.getInputStream()) {
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            byte[] data = buf.toByteArray();
            if (data.length != stream.totalBytes) return null;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            for (int p = 0; p * (long) stream.pieceLength < data.length; p++) {
                int from = p * stream.pieceLength;
                sha1.update(data, from, (int) Math.min(stream.pieceLength, data.length - from));
                byte[] expect = Arrays.copyOfRange(stream.pieceHashes, p * 20, p * 20 + 20);
                if (!Arrays.equals(sha1.digest(), expect)) return null;
            }
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            stream.connections--;
        }
    }
}
