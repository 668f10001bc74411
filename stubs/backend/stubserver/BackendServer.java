/*
 * Stand-in for the app's backend: a small HTTP server on the loopback interface that takes the
 * requests the app sends through HttpRequest (redirected here by the system property
 * "backend.url"), keeps what they carry in a Store, and computes every answer from that Store and
 * the request, in the {ret, data, msg} envelope the app parses.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.handlers.FeedbackHandlers;
import stubserver.handlers.GoodsHandlers;
import stubserver.handlers.HomeHandlers;
import stubserver.handlers.MineHandlers;
import stubserver.handlers.NearbyHandlers;
import stubserver.handlers.StartupHandlers;
import stubserver.handlers.UserHandlers;
import stubserver.handlers.ParkHandlers;
import stubserver.handlers.MoveHandlers;
import stubserver.handlers.ExpressHandlers;
import stubserver.handlers.NewsHandlers;
import stubserver.handlers.InterHandlers;
import stubserver.handlers.SignInHandlers;
import stubserver.handlers.VoiceHandlers;
import stubserver.handlers.VehicleHandlers;

/**
 * The server. Requests are dispatched by the last segment of their path (the endpoint, compared
 * without case, e.g. "update.ashx"), and, where an endpoint serves several kinds of request, by the value of
 * one parameter (e.g. remindType=getImg). A GET whose path names a file put in the Store gets the
 * file's bytes.
 *
 * <pre>
 *   BackendServer server = new BackendServer();   // handlers registered, empty store
 *   server.store().setLatestVersion(12, false);   // seed
 *   server.start();                              // sets System property backend.url
 *   ... run the app ...
 *   server.store().records("addinfo");           // read what the app sent
 *   server.stop();
 * </pre>
 */
public class BackendServer {

    public static final String URL_PROPERTY = "backend.url";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static class Route {
        final String endpoint;
        final String param;
        final String value;
        final Handler handler;

        Route(String endpoint, String param, String value, Handler handler) {
            this.endpoint = endpoint;
            this.param = param;
            this.value = value;
            this.handler = handler;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String previousUrl;

    public BackendServer() {
        this(new Store());
    }

    public BackendServer(Store store) {
        this.store = store;
        // Each group registers the endpoints of one area of the app; add new groups here.
        StartupHandlers.register(this);
        FeedbackHandlers.register(this);
        UserHandlers.register(this);
        HomeHandlers.register(this);
        NearbyHandlers.register(this);
        MineHandlers.register(this);
        GoodsHandlers.register(this);
        stubserver.handlers.GoodsMoreHandlers.register(this);
        ParkHandlers.register(this);
        MoveHandlers.register(this);
        ExpressHandlers.register(this);
        NewsHandlers.register(this);
        InterHandlers.register(this);
        VoiceHandlers.register(this);
        SignInHandlers.register(this);
        stubserver.handlers.MineMoreHandlers.register(this);
        VehicleHandlers.register(this);
        stubserver.handlers.LineCarHandlers.register(this);
        // pub
        stubserver.handlers.PublishHandlers.register(this);
        // native
        stubserver.handlers.PublishNativeHandlers.register(this);
        // manage
        stubserver.handlers.GoodsManageHandlers.register(this);
        // cars
        stubserver.handlers.AllotHandlers.register(this);
        stubserver.handlers.LineManageHandlers.register(this);
        // acct
        stubserver.handlers.AccountHandlers.register(this);
        // msgs
        stubserver.handlers.MineExtraHandlers.register(this);
        // tools
        stubserver.handlers.ToolsHandlers.register(this);
        // ins
        stubserver.handlers.InsureHandlers.register(this);
        // sweep
        stubserver.handlers.VisitHandlers.register(this);
        // home
    }

    public Store store() {
        return store;
    }

    /** Handles every request to this endpoint (last path segment) that no parameter route takes. */
    public synchronized BackendServer on(String endpoint, Handler handler) {
        return on(endpoint, null, null, handler);
    }

    /**
     * Handles requests to this endpoint whose parameter {@code param} equals {@code value}. Such
     * routes are tried before the endpoint's plain route. Registering the same endpoint, parameter
     * and value again replaces the handler.
     */
    public synchronized BackendServer on(String endpoint, String param, String value, Handler handler) {
        String key = endpoint.toLowerCase(Locale.ROOT);
        for (int i = 0; i < routes.size(); i++) {
            Route r = routes.get(i);
            if (r.endpoint.equals(key) && eq(r.param, param) && eq(r.value, value)) {
                routes.set(i, new Route(key, param, value, handler));
                return this;
            }
        }
        routes.add(new Route(key, param, value, handler));
        return this;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    synchronized Handler find(StubRequest request) {
        String key = request.endpoint().toLowerCase(Locale.ROOT);
        Handler plain = null;
        for (Route r : routes) {
            if (!r.endpoint.equals(key)) continue;
            if (r.param == null) {
                plain = r.handler;
            } else if (r.value.equals(request.param(r.param))) {
                return r.handler;
            }
        }
        return plain;
    }

    /** Starts on 127.0.0.1 with a free port and points the app at it (System property backend.url). */
    public synchronized BackendServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        previousUrl = System.getProperty(URL_PROPERTY);
        System.setProperty(URL_PROPERTY, url());
        return this;
    }

    /** Stops the server and puts back the earlier value of backend.url. */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        if (previousUrl == null) {
            System.clearProperty(URL_PROPERTY);
        } else {
            System.setProperty(URL_PROPERTY, previousUrl);
        }
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** Base address, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            StubRequest request = StubRequest.from(exchange);
            store.log(request);
            Reply reply;
            byte[] file = "GET".equals(request.method()) ? store.file(request.path()) : null;
            if (file != null) {
                reply = Reply.file(file, Reply.contentTypeFor(request.path()));
            } else {
                Handler handler = find(request);
                if (handler == null) {
                    reply = Reply.status(404, Reply.error(-1, "no handler for " + request.path()));
                } else {
                    try {
                        reply = handler.handle(request, store);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.status(500, Reply.error(-1, "handler failed: " + e));
                    }
                }
            }
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body;
        String type;
        if (reply.isRaw()) {
            body = reply.bytes();
            type = reply.contentType();
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ret", reply.ret());
            envelope.add("data", GSON.toJsonTree(reply.data()));
            envelope.addProperty("msg", reply.msg());
            body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
