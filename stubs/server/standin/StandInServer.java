/*
 * Stand-in for the app's HTTP API server, which can't be had: a small working server on loopback
 * (JDK HttpServer). Its state lives in memory, seeded from the JSON files in stubs/server/data;
 * each endpoint computes its answer from the request and that state. Replies follow the app's
 * protocol: {"code":0,"msg":"...","data":...}. Each area of the API registers its endpoints from
 * its own class (ConfigApi, LoginApi, ...).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Endpoint> prefixes = new LinkedHashMap<>();
    public final State state;
    private final HttpServer http;

    private StandInServer(int port, State state) throws IOException {
        this.state = state;
        HttpServer server = null;
        // Another run on this machine may hold the port for a moment: wait for it.
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            } catch (BindException e) {
                if (tries > 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        http = server;
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        ConfigApi.register(this);
        LoginApi.register(this);
        SettingsApi.register(this);
        FansApi.register(this);
        MyselfApi.register(this);
        OrdersApi.register(this);
        GoodsApi.register(this);
        FeedsApi.register(this);
        WebApi.register(this);
        ServicesApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port with the state seeded from the data folder. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, State.load());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** An endpoint at an exact path, such as "/api/app_design". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An endpoint for every path that starts with prefix (the longest registered prefix wins). */
    public void onPrefix(String prefix, Endpoint endpoint) {
        prefixes.put(prefix, endpoint);
    }

    private Endpoint find(String path) {
        Endpoint endpoint = endpoints.get(path);
        String best = null;
        if (endpoint == null) {
            for (String prefix : prefixes.keySet()) {
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            endpoint = best == null ? null : prefixes.get(best);
        }
        return endpoint;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(this, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange.getRequestHeaders());
            call.readParams(exchange.getRequestURI().getRawQuery());
            call.readParams(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Endpoint endpoint = find(call.path);
            Object answer;
            if (endpoint == null) {
                answer = Reply.status(404, "text/plain", "no such endpoint: " + call.path);
            } else {
                synchronized (state) {
                    try {
                        answer = endpoint.handle(call);
                    } catch (Call.Refused refused) {
                        answer = Reply.fail(refused.code, refused.getMessage());
                    }
                }
            }
            if (answer instanceof Reply.Raw) {
                Reply.Raw raw = (Reply.Raw) answer;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
