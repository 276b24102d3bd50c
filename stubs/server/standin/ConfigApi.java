/*
 * Part of the stand-in API server (see StandInServer): the app's design and start-up config.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

class ConfigApi {

    static void register(StandInServer server) {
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
    }
}
