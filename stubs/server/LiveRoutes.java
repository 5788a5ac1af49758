/* Stand-in server endpoints (see StandInServer): the live part. The fallback config, the upgrade answer
 * with its APK, registration, login and bind (which always refuse: the licence stays in force), the
 * encrypted live list computed from Catalog.CHANNELS, the encrypted domain list and the banner images. */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class LiveRoutes {

    /** The newest app version; an upgrade is offered to a request with a lower "version". */
    static final int LATEST_VERSION = 1;
    /** The key the app's DomainUpdateCallback decrypts the domain list with (the key string itself, AES/ECB). */
    static final String DOMAIN_KEY = "YOUR_DECRYPT_KEY";

    private LiveRoutes() {
    }

    static void register() {
        StandInServer.route("/config/fallback.json", r -> r.json(CoreRoutes.config(CoreRoutes.base(r))));
        StandInServer.route("/app/upgrade", r -> r.json(upgrade(CoreRoutes.base(r), r.intParam("version", LATEST_VERSION))));
        StandInServer.route("/app/apk/", r -> r.send(200, "application/vnd.android.package-archive", apk()));
        StandInServer.route("/user/register", r -> r.json("{\"code\":-5,\"message\":\"this device has no account: enter an activation code\"}"));
        StandInServer.route("/user/login", r -> r.json("{\"code\":-1,\"message\":\"activation code refused\",\"user_days\":\"0\"}"));
        StandInServer.route("/user/bind", r -> r.json("{\"code\":-1,\"days\":0,\"message\":\"bind refused\"}"));
        StandInServer.route("/live/list", r -> r.text(VodRoutes.encrypt(liveList(), VodRoutes.SEED)));
        StandInServer.route("/config/domain", r -> r.text(encrypt(domains(CoreRoutes.base(r)), DOMAIN_KEY)));
        StandInServer.route("/img/banner_", r -> r.send(200, "image/png", banner(r.path)));
    }

    static String upgrade(String base, int version) {
        boolean update = version < LATEST_VERSION;
        return "{\"code\":0,\"data\":{\"isupdate\":" + update + ",\"version\":" + LATEST_VERSION
                + ",\"url\":\"" + base + "/app/apk/venus_" + LATEST_VERSION + ".apk\"}}";
    }

    /** A small APK: a zip holding one placeholder manifest entry. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("stand-in package, version " + LATEST_VERSION).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The live list: one category per channel type, each channel with its play URL. */
    static String liveList() {
        Map<Integer, StringBuilder> types = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        List<Catalog.Channel> channels = Catalog.CHANNELS;
        for (int i = 0; i < channels.size(); i++) {
            Catalog.Channel c = channels.get(i);
            StringBuilder sb = types.computeIfAbsent(c.typeId, k -> new StringBuilder());
            names.put(c.typeId, c.typeName);
            if (sb.length() > 0) sb.append(',');
            String url = "[{\"" + c.id + "\":\"" + c.url + "\"}]";
            sb.append("{\"id\":\"").append(c.id).append("\",\"classifyId\":").append(c.typeId)
                    .append(",\"dname\":").append(q(c.name)).append(",\"icon\":\"\",\"order\":\"").append(c.id)
                    .append("\",\"url\":").append(q(url)).append(",\"isrev\":0}");
        }
        StringBuilder out = new StringBuilder("{\"code\":0,\"data\":[");
        boolean first = true;
        for (Map.Entry<Integer, StringBuilder> e : types.entrySet()) {
            if (!first) out.append(',');
            first = false;
            out.append("{\"classifyId\":").append(e.getKey()).append(",\"classify\":").append(q(names.get(e.getKey())))
                    .append(",\"icon\":\"\",\"list\":[").append(e.getValue()).append("]}");
        }
        return out.append("]}").toString();
    }

    /** The domain list: the server's own host, at the address it answers on. */
    static String domains(String base) {
        String host = URI.create(base).getHost();
        return "[{\"name\":" + q(host) + ",\"data\":[{\"ip\":\"127.0.0.1\"}]}]";
    }

    /** Base64 of AES/ECB/PKCS5 with the key's own UTF-8 bytes, as AesDecryptor.decrypt(text, key) reads it. */
    static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A banner: one solid colour per banner number. */
    static byte[] banner(String path) throws IOException {
        int n = 0;
        try {
            n = Integer.parseInt(path.replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
        }
        Color[] colors = {new Color(0x1565C0), new Color(0x2E7D32), new Color(0xC62828), new Color(0x6A1B9A)};
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(colors[Math.abs(n) % colors.length]);
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
