/*
 * Stand-in server endpoints (see StandInServer): the player part.
 *   /vod/detail/<id>          the programme's detail from Catalog, AES-encrypted as the app decrypts it
 *                             (AES/CBC/PKCS5, key = IV = chars 8..24 of md5("com.bx.live.mobile"), Base64);
 *                             an unknown id answers code 1
 *   /media/<id>_<ep>.mp4      the episode's media: bytes computed from the name (PlainPlayer counts
 *                             1000 bytes as one second), 20 s plus 5 s per episode number
 *   /torrent/<id>_<ep>.torrent  a torrent of that media (bencode, SHA-1 pieces, web seed in url-list)
 *   /subtitle/<id>_<ep>.srt   an SRT with one cue naming the episode
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PlayerRoutes {

    private PlayerRoutes() {
    }

    static void register() {
        StandInServer.route("/vod/detail/", r -> {
            String id = r.path.substring("/vod/detail/".length());
            Catalog.Programme p;
            try {
                p = Catalog.programme(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                p = null;
            }
            r.text(encrypt(p == null ? "{\"code\":1,\"msg\":\"no programme " + esc(id) + "\"}" : detail(p)));
        });
        StandInServer.route("/media/", r -> {
            String name = r.path.substring("/media/".length());
            byte[] media = media(name);
            if (media == null) r.send(404, "text/plain", new byte[0]);
            else r.send(200, "video/mp4", media);
        });
        StandInServer.route("/torrent/", r -> {
            String name = r.path.substring("/torrent/".length()).replace(".torrent", "");
            byte[] media = media(name + ".mp4");
            if (media == null) r.send(404, "text/plain", new byte[0]);
            else r.send(200, "application/x-bittorrent", torrent(name, media));
        });
        StandInServer.route("/subtitle/", r -> {
            String name = r.path.substring("/subtitle/".length()).replace(".srt", "");
            r.send(200, "text/plain; charset=utf-8", ("1\n00:00:01,000 --> 00:00:09,000\n" + name + "\n\n")
                    .getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The detail JSON of a programme: its info, its episodes and the other programmes of its class. */
    static String detail(Catalog.Programme p) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"data\":{");
        sb.append("\"videoid\":").append(p.id).append(",\"ishttp\":1")
                .append(",\"showname\":\"").append(esc(p.name)).append('"')
                .append(",\"year\":\"").append(p.year).append('"')
                .append(",\"regisseur\":\"").append(esc(p.director)).append('"')
                .append(",\"protagonist\":\"").append(esc(p.actors)).append('"')
                .append(",\"drama\":\"").append(esc(p.intro)).append('"')
                .append(",\"logo\":\"").append(p.pic()).append('"')
                .append(",\"list\":[");
        for (int i = 0; i < p.episodes.size(); i++) {
            Catalog.Episode e = p.episodes.get(i);
            String base = StandInServer.baseUrl() + "/media/" + p.id + "_" + (i + 1) + ".mp4";
            boolean torrent = e.url.endsWith(".torrent");
            String sub = "{\\\"subinfo\\\":[{\\\"name\\\":\\\"English\\\",\\\"url\\\":\\\"" + StandInServer.baseUrl() + "/subtitle/" + p.id + "_" + (i + 1) + ".srt\\\"}]}";
            if (i > 0) sb.append(',');
            sb.append("{\"title\":\"").append(esc(e.name)).append("\",\"name\":\"").append(esc(e.name)).append('"')
                    .append(",\"url\":\"").append(torrent ? base : e.url).append('"')
                    .append(",\"dlurl\":\"").append(torrent ? e.url : "").append('"')
                    .append(",\"httpsource\":\"").append(torrent ? base : "").append('"')
                    .append(",\"tracker\":\"").append(torrent ? "udp://" + host() + ":6969/announce|http://" + host() + ":6969/announce" : "").append('"')
                    .append(",\"publishid\":\"").append(p.id).append('_').append(i + 1).append('"')
                    .append(",\"otherurl\":\"").append(sub).append("\"}");
        }
        sb.append("],\"recommend\":[");
        int n = 0;
        for (Catalog.Programme o : Catalog.PROGRAMMES) {
            if (o.classId != p.classId || o.id == p.id || n == 6) continue;
            if (n++ > 0) sb.append(',');
            sb.append("{\"id\":").append(o.id).append(",\"name\":\"").append(esc(o.name)).append("\",\"iconUrl\":\"").append(o.pic())
                    .append("\",\"grade\":\"").append(5 + o.id % 5).append(".0\"}");
        }
        sb.append("],\"subtitle\":[{\"name\":\"English\",\"url\":\"\"}]}}");
        return sb.toString();
    }

    private static String host() {
        return StandInServer.baseUrl().replaceAll("^https?://", "").replaceAll(":\\d+$", "");
    }

    /** The media of "<id>_<ep>.mp4", or null for an episode the Catalog does not have. */
    static byte[] media(String name) {
        if (!name.matches("\\d+_\\d+\\.mp4")) return null;
        String[] parts = name.replace(".mp4", "").split("_");
        Catalog.Programme p = Catalog.programme(Integer.parseInt(parts[0]));
        int ep = Integer.parseInt(parts[1]);
        if (p == null || ep < 1 || ep > p.episodes.size()) return null;
        byte[] data = new byte[(20 + 5 * ep) * 1000];
        new Random(p.id * 1000L + ep).nextBytes(data);
        return data;
    }

    static byte[] torrent(String name, byte[] media) {
        try {
            int pieceLength = 16384;
            ByteArrayOutputStream pieces = new ByteArrayOutputStream();
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < media.length; off += pieceLength) {
                sha1.update(media, off, Math.min(pieceLength, media.length - off));
                pieces.write(sha1.digest());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String seed = StandInServer.baseUrl() + "/media/" + name + ".mp4";
            String announce = "http://" + host() + ":6969/announce";
            out.write(("d8:announce" + announce.length() + ":" + announce
                    + "4:infod6:lengthi" + media.length + "e4:name" + (name.length() + 4) + ":" + name + ".mp4"
                    + "12:piece lengthi" + pieceLength + "e6:pieces" + pieces.size() + ":").getBytes(StandardCharsets.UTF_8));
            out.write(pieces.toByteArray());
            out.write(("e8:url-list" + seed.length() + ":" + seed + "e").getBytes(StandardCharsets.UTF_8));
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC/PKCS5 with key = IV = chars 8..24 of md5(VodRoutes.SEED), Base64: what the app decrypts. */
    static String encrypt(String text) {
        try {
            byte[] key = VodRoutes.md5Hex(VodRoutes.SEED).substring(8, 24).getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
