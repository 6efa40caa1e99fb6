package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the store platform's REST backend (the server app/venn/VennApiClient calls): a small
 * HTTP server on a free loopback port that answers from the data files in stubs/data. The tests and
 * the start command start it and point the app's backend base URL at {@link #baseUrl()}.
 */
public final class StubBackend {

    /** Where the data files are; the build runs with the project root as working directory. */
    public static final Path DATA = Paths.get(System.getProperty("stubs.data", "stubs/data"));

    /** The areas' endpoints, asked in turn for each request the paths above don't answer. */
    private static final java.util.List<Routes> ROUTES = java.util.List.of(
            new ContentRoutes(),
            new ProductRoutes(),
            new CatalogRoutes(),
            new BasketRoutes(),
            new AccountRoutes(),
            new OrdersRoutes()
    );

    private final HttpServer server;

    /** Data files a test replaced, by name. */
    private final Map<String, String> edited = new java.util.concurrent.ConcurrentHashMap<>();

    /** Paths a test made answer with a server error. */
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The headers of the request this thread answers, for the routes that read them. */
    private final ThreadLocal<com.sun.net.httpserver.Headers> headers = new ThreadLocal<>();

    /** A header of the request being answered, or null. */
    public String header(String name) {
        com.sun.net.httpserver.Headers current = headers.get();
        return current == null ? null : current.getFirst(name);
    }

    private StubBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubBackend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubBackend backend = new StubBackend(server);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return backend;
    }

    /** The base URL the app's Retrofit service resolves its relative paths against. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the data files as they are, every path answering. */
    public void reset() {
        edited.clear();
        failing.clear();
    }

    /** Serves the data file as the given function changes it, until reset. */
    public void edit(String name, java.util.function.UnaryOperator<String> change) throws IOException {
        edited.put(name, change.apply(read(name)));
    }

    /** Makes a path answer 500 until reset. */
    public void fail(String path) {
        failing.add(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/", "");
            Map<String, String> query = query(uri.getRawQuery());
            String method = exchange.getRequestMethod();
            headers.set(exchange.getRequestHeaders());
            if (failing.contains(path)) {
                respond(exchange, 500, "{\"error\":\"unavailable\"}");
            } else if (method.equals("GET") && path.equals("info")) {
                respond(exchange, 200, read("info.json"));
            } else if (method.equals("GET") && path.equals("shopify/available-shipping-destinations")) {
                respond(exchange, 200, read("shipping-destinations.json"));
            } else if (method.equals("GET") && path.equals("shopify/blog-post")) {
                String post = blogPost(query.get("blogHandle"), query.get("articleHandle"));
                if (post == null) respond(exchange, 404, "{\"error\":\"no such post\"}");
                else respond(exchange, 200, post);
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (Routes routes : ROUTES) {
                    Routes.Answer answer = routes.answer(this, method, path, query, body);
                    if (answer != null) {
                        respond(exchange, answer.status, answer.body);
                        return;
                    }
                }
                respond(exchange, 404, "{\"error\":\"no such endpoint: " + method + " " + path + "\"}");
            }
        } catch (RuntimeException | IOException e) {
            respond(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    /** The post of blog-posts.json whose url ends with /blogs/{blog}/{article}, as JSON; null if none. */
    private String blogPost(String blog, String article) throws IOException {
        String suffix = "/blogs/" + blog + "/" + article + "\"";
        for (String post : objects(read("blog-posts.json"))) {
            if (post.contains(suffix)) {
                return post;
            }
        }
        return null;
    }

    /** The top-level objects of a JSON array, as text. */
    static java.util.List<String> objects(String array) {
        java.util.List<String> out = new java.util.ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < array.length(); i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) start = i;
            } else if (c == '}') {
                if (--depth == 0) out.add(array.substring(start, i + 1));
            }
        }
        return out;
    }

    /** A data file, as a test may have replaced it. */
    String read(String name) throws IOException {
        String replaced = edited.get(name);
        if (replaced != null) return replaced;
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
