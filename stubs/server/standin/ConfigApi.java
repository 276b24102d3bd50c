/*
 * Part of the stand-in API server (see StandInServer): the app's design and start-up config.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

class ConfigApi {

    static void register(StandInServer server) {
        // The Taobao channel authorisation page (OAUTHURL): the signed-in user who reaches it after
        // the Taobao sign-in gets a relation id, which is what "authorised" means to the goods calls.
        server.on("/oauth/taobao", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return Reply.status(403, "text/html; charset=utf-8", "<html><body>请先登录</body></html>");
            }
            call.server.state.object("taobao_auth").put(String.valueOf(user.get("uid")), "rel" + user.get("uid"));
            return Reply.text("text/html; charset=utf-8", "<html><head><title>淘宝渠道认证</title></head><body>授权成功</body></html>");
        });
        // type names one module of the design config, or "all" for every module.
        server.on("/api/app_design", call -> {
            Map<String, Object> modules = call.server.state.object("app_design");
            String type = call.param("type", "all");
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, Object> module : modules.entrySet()) {
                if ("all".equals(type) || module.getKey().equals(type)) {
                    Object value = module.getValue();
                    if (value instanceof String && ((String) value).startsWith("/")) {
                        value = "http://" + call.headers.getFirst("Host") + value;
                    }
                    data.put(module.getKey(), value);
                }
            }
            if (data.isEmpty()) {
                return Reply.fail(1, "没有该配置: " + type);
            }
            return Reply.ok(data);
        });

        // The latest version (data/update.json) when it is newer than the app's version, else
        // code 201. Its package is served at its url.
        server.on("/api/updateapp", call -> {
            Map<String, Object> latest = call.server.state.object("latest_version");
            if (compareVersions(String.valueOf(latest.get("version")), call.required("version", "缺少版本号")) <= 0) {
                return Reply.fail(201, "已是最新版本");
            }
            Map<String, Object> data = new LinkedHashMap<>(latest);
            data.put("url", "http://" + call.headers.getFirst("Host") + latest.get("url"));
            return Reply.ok(data);
        });
        server.onPrefix("/download/", call -> {
            Map<String, Object> latest = call.server.state.object("latest_version");
            if (!call.path.equals(latest.get("url"))) {
                return Reply.status(404, "text/plain", "no such package: " + call.path);
            }
            // The stand-in has no real package to give, only a file that names its version.
            return Reply.text("application/vnd.android.package-archive", "stand-in package of version " + latest.get("version"));
        });
    }

    /** Compares dotted version numbers part by part: "3.6.10" is newer than "3.6.8". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
