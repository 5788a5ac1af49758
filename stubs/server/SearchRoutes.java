/* Stand-in server endpoints (see StandInServer): the search part. Answers are computed from Catalog. */
package server;

import java.util.List;

final class SearchRoutes {

    /** The voice and online search screens name categories 1 movies, 2 series, 39 anime, 40 kids; the lists name them 14, 13, 25, 16. */
    private static final int[][] SPEECH_IDS = {{1, 14}, {2, 13}, {39, 25}, {40, 16}};

    private SearchRoutes() {
    }

    static void register() {
        // The search screen: /search/keyword?wd=<keyword>&page=<n>&size=<n>; items carry the list category id.
        StandInServer.route("/search/keyword", r -> r.json(answer(Catalog.search(r.param("wd", ""), 0),
                r.intParam("page", 1), r.intParam("size", 100), false)));
        // Keyboard and online search: data=<keyword>, page, size and optional border (category).
        StandInServer.route("/search/speech", r -> r.json(speech(r)));
        StandInServer.route("/search", r -> r.json(answer(Catalog.search(data(r, "data", ""), classId(Integer.parseInt(data(r, "border", "0")))),
                Integer.parseInt(data(r, "page", "1")), Integer.parseInt(data(r, "size", "100")), false)));
    }

    private static String speech(StandInServer.Request r) {
        List<Catalog.Programme> found = Catalog.search(data(r, "data", ""), 0);
        found.removeIf(p -> speechId(p.classId) == 0);
        return answer(found, Integer.parseInt(data(r, "page", "1")), Integer.parseInt(data(r, "size", "100")), true);
    }

    /** A parameter sent as a query or form field, or inside the app's "k=v,k=v" parameter string. */
    private static String data(StandInServer.Request r, String name, String fallback) {
        String value = r.params.get(name);
        if (value != null && !value.isEmpty()) return value.trim();
        String raw = r.params.containsKey("params") ? r.params.get("params") : r.body;
        if (raw != null) {
            for (String pair : raw.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) return pair.substring(eq + 1).trim();
            }
        }
        return fallback;
    }

    private static int classId(int border) {
        for (int[] pair : SPEECH_IDS) if (pair[0] == border) return pair[1];
        return border;
    }

    private static int speechId(int classId) {
        for (int[] pair : SPEECH_IDS) if (pair[1] == classId) return pair[0];
        return 0;
    }

    /** {"code":0,"msg":"success","data":[{e area, g genre, i category, l poster, n name, q "1", s id}]} of one page. */
    private static String answer(List<Catalog.Programme> found, int page, int size, boolean speechIds) {
        StringBuilder out = new StringBuilder("{\"code\":0,\"msg\":\"success\",\"data\":[");
        List<Catalog.Programme> shown = Catalog.page(found, page, size);
        for (int k = 0; k < shown.size(); k++) {
            Catalog.Programme p = shown.get(k);
            out.append(k == 0 ? "" : ",").append("{\"e\":\"").append(p.area).append("\",\"g\":\"").append(p.genre)
                    .append("\",\"i\":\"").append(speechIds ? speechId(p.classId) : p.classId)
                    .append("\",\"l\":\"").append(p.pic()).append("\",\"n\":\"").append(p.name)
                    .append("\",\"q\":\"1\",\"s\":").append(p.id).append('}');
        }
        return out.append("]}").toString();
    }
}
