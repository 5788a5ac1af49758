/* Stand-in server endpoints (see StandInServer): the core part, the first calls of a start. */
package server;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register() {
        // External IP lookup (ApiConfig.UrlConfig.ipUrl): the caller's address as this server sees it.
        StandInServer.route("/ip/json", r -> r.json("{\"status\":\"success\",\"query\":\""
                + r.exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        // Remote config (ApiConfig.UrlConfig.configUrl): the addresses of the next calls, on the host the
        // request was sent to.
        StandInServer.route("/config/app.json", r -> r.json(config(base(r))));
    }

    static String base(StandInServer.Request r) {
        String host = r.exchange.getRequestHeaders().getFirst("Host");
        return host == null ? StandInServer.baseUrl() : "http://" + host;
    }

    static String config(String base) {
        return "{\"bindUrl\":\"" + base + "/user/bind?data=\","
                + "\"vod_config\":\"" + base + "/config/domain\","
                + "\"ad_img\":\"" + base + "/img/banner_1.png," + base + "/img/banner_2.png\","
                + "\"upgradeUrl\":\"" + base + "/app/upgrade\","
                + "\"registerUrl\":\"" + base + "/user/register\","
                + "\"loginUrl\":\"" + base + "/user/login\","
                + "\"listUrl\":\"" + base + "/live/list\"}";
    }
}
