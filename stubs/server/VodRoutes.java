/* Stand-in server endpoints (see StandInServer): the vod part. Home tabs, second-level info, category
 * lists (encrypted as the app decrypts them), the filter query with paging, and the update APK, all
 * computed from Catalog. */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VodRoutes {

    /** The seed of the list keys (ApiConfig.apiKey = keySeed = secretKey). */
    static final String SEED = "com.bx.live.mobile";
    /** Rows of the filter grid per page, as the filter screen expects. */
    static final int FILTER_PAGE = 80;
    /** The home tab that holds recommendations rather than one class. */
    static final int RECOMMEND_ID = 8888;

    private static final Pattern SECOND = Pattern.compile("/vod/second/(\\d+)_\\w*\\.txt");
    private static final Pattern LIST = Pattern.compile("/vod/list/(?:child_)?(\\d+)_(\\d+)\\.txt");
    private static final Pattern HOME = Pattern.compile("/vod/home/(\\d+)\\.json");

    private VodRoutes() {
    }

    static void register() {
        StandInServer.route("/vod/home/", r -> r.json(home(match(HOME, r.path))));
        StandInServer.route("/vod/second/", r -> r.text(encrypt(second(match(SECOND, r.path)[0]), SEED)));
        StandInServer.route("/vod/list/", r -> {
            int[] ids = match(LIST, r.path);
            r.text(encrypt(list(ids[0], ids[1]), SEED));
        });
        StandInServer.route("/vod/filter", r -> r.json(filter(r)));
        StandInServer.route("/vod/apk/", r -> r.send(200, "application/vnd.android.package-archive", apk(r.path)));
    }

    private static int[] match(Pattern pattern, String path) {
        Matcher m = pattern.matcher(path);
        if (!m.matches()) throw new IllegalArgumentException("bad path " + path);
        int[] out = new int[m.groupCount()];
        for (int i = 0; i < out.length; i++) out[i] = Integer.parseInt(m.group(i + 1));
        return out;
    }

    /** The programmes of one class (the home tab id names it; unknown ids hold none). */
    static List<Catalog.Programme> ofClass(int classId) {
        List<Catalog.Programme> out = new ArrayList<>();
        for (Catalog.Programme p : Catalog.PROGRAMMES) if (p.classId == classId) out.add(p);
        return out;
    }

    static List<String> genres(int classId) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (Catalog.Programme p : ofClass(classId)) out.add(p.genre);
        return new ArrayList<>(out);
    }

    /** A home tab: the recommendation tab in sections, any other tab as tiles; its first tiles open genres. */
    static String home(int[] ids) {
        int id = ids[0];
        StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"success\",\"prodata\":[");
        if (id == RECOMMEND_ID) {
            for (int section = 0; section < 2; section++) {
                if (section > 0) sb.append(',');
                sb.append("{\"title\":").append(q(section == 0 ? "Popular" : "New")).append(",\"prolist\":[");
                for (int c = 0; c < 6; c++) {
                    if (c > 0) sb.append(',');
                    List<Catalog.Programme> ps = ofClass(Catalog.CATEGORIES.get(c).id);
                    tile(sb, ps.get(section), false);
                }
                sb.append("]}");
            }
        } else {
            List<String> genres = genres(id);
            List<Catalog.Programme> ps = ofClass(id);
            int count = 0;
            for (int g = 0; g < Math.min(2, genres.size()); g++, count++) {
                if (count > 0) sb.append(',');
                sb.append("{\"sid\":0,\"logo\":\"\",\"name\":").append(q(genres.get(g)))
                        .append(",\"quality\":0,\"pf\":\"\",\"hassubtitle\":false,\"updatestatus\":false,\"ismultitrack\":\"0\",\"iscate\":true}");
            }
            for (int i = 0; i < ps.size() && count < 8; i++, count++) {
                sb.append(',');
                tile(sb, ps.get(i), true);
            }
        }
        return sb.append("]}").toString();
    }

    private static void tile(StringBuilder sb, Catalog.Programme p, boolean trackAsText) {
        sb.append("{\"sid\":").append(p.id).append(",\"logo\":").append(q(p.pic())).append(",\"name\":").append(q(p.name))
                .append(",\"quality\":1,\"pf\":").append(q(p.area)).append(",\"hassubtitle\":").append(p.id % 2 == 0)
                .append(",\"updatestatus\":").append(p.episodes.size() > 1)
                .append(",\"ismultitrack\":").append(trackAsText ? "\"" + (p.id % 3 == 0 ? 1 : 0) + "\"" : String.valueOf(p.id % 3 == 0 ? 1 : 0))
                .append(",\"iscate\":false}");
    }

    /** Second-level info of a class: its genres as the left categories and as a filter row, plus years and areas. */
    static String second(int classId) {
        List<String> genres = genres(classId);
        StringBuilder spe = new StringBuilder();
        for (int i = 0; i < genres.size(); i++) {
            if (i > 0) spe.append(',');
            spe.append("{\"id\":").append(i + 1).append(",\"name\":").append(q(genres.get(i))).append('}');
        }
        List<String> years = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        for (Catalog.Programme p : ofClass(classId)) {
            if (!years.contains(String.valueOf(p.year))) years.add(String.valueOf(p.year));
            if (!areas.contains(p.area)) areas.add(p.area);
        }
        return "{\"newList\":[{\"id\":1,\"name\":\"new\"}],\"scrList\":["
                + row(2, "类型", genres) + "," + row(3, "时间", years) + "," + row(1, "Area", areas) + "],\"speList\":[" + spe + "]}";
    }

    private static String row(int code, String name, List<String> values) {
        StringBuilder sb = new StringBuilder("{\"id\":").append(code).append(",\"name\":").append(q(name)).append(",\"list\":[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append(i + 1).append(",\"name\":").append(q(values.get(i))).append('}');
        }
        return sb.append("]}").toString();
    }

    /** The list of one category of a class (catId = 1-based index of its genre) as a JSON array. */
    static String list(int classId, int catId) {
        List<String> genres = genres(classId);
        String genre = catId >= 1 && catId <= genres.size() ? genres.get(catId - 1) : null;
        List<Catalog.Programme> out = new ArrayList<>();
        for (Catalog.Programme p : ofClass(classId)) if (genre == null || p.genre.equals(genre)) out.add(p);
        return items(out);
    }

    static String items(List<Catalog.Programme> ps) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < ps.size(); i++) {
            Catalog.Programme p = ps.get(i);
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append(p.id).append(",\"name\":").append(q(p.name)).append(",\"iconUrl\":").append(q(p.pic()))
                    .append(",\"quality\":1,\"grade\":").append(q(String.format(Locale.ROOT, "%.1f", 6 + p.id % 40 / 10.0)))
                    .append(",\"ismultitrack\":").append(q(p.id % 3 == 0 ? "1" : "0"))
                    .append(",\"subtitleids\":").append(q(p.id % 2 == 0 ? "1" : ""))
                    .append(",\"updatestatus\":").append(q(p.episodes.size() > 1 ? String.valueOf(p.episodes.size()) : "")).append('}');
        }
        return sb.append(']').toString();
    }

    /** The filter query: one class, narrowed by the chosen genre (typeid), year (dateid) and area (regionid), paged by 80. */
    static String filter(StandInServer.Request r) {
        // The app sends "k=v,k=v" (FilterQuery) as one parameter: its first part is that parameter's value.
        java.util.Map<String, String> p = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            String[] parts = e.getValue().split(",");
            for (int i = 0; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) p.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
                else if (i == 0) p.put(e.getKey(), parts[i].trim());
            }
        }
        int classId = num(p, 0, "classid", "classId", "cid", "id");
        int page = Math.max(1, num(p, 1, "page", "pageindex", "pageIndex"));
        List<String> genres = genres(classId);
        List<String> years = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        for (Catalog.Programme x : ofClass(classId)) {
            if (!years.contains(String.valueOf(x.year))) years.add(String.valueOf(x.year));
            if (!areas.contains(x.area)) areas.add(x.area);
        }
        int type = num(p, 0, "typeid"), date = num(p, 0, "dateid"), region = num(p, 0, "regionid");
        List<Catalog.Programme> out = new ArrayList<>();
        for (Catalog.Programme x : ofClass(classId)) {
            if (type > 0 && (type > genres.size() || !genres.get(type - 1).equals(x.genre))) continue;
            if (date > 0 && (date > years.size() || !years.get(date - 1).equals(String.valueOf(x.year)))) continue;
            if (region > 0 && (region > areas.size() || !areas.get(region - 1).equals(x.area))) continue;
            out.add(x);
        }
        return "{\"code\":0,\"msg\":\"success\",\"data\":" + items(Catalog.page(out, page, FILTER_PAGE)) + "}";
    }

    private static int num(java.util.Map<String, String> p, int fallback, String... names) {
        for (String n : names) {
            try {
                if (p.containsKey(n)) return Integer.parseInt(p.get(n).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /** The update package: bytes made from its file name, so each name has its own MD5. */
    static byte[] apk(String path) {
        return ("stand-in apk " + path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8);
    }

    /** AES (ECB, PKCS5) with the middle 16 hex digits of MD5(seed) as key, Base64 text: the lists' encoding. */
    static String encrypt(String plain, String seed) {
        return LiveRoutes.encrypt(plain, md5Hex(seed).substring(8, 24));
    }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
