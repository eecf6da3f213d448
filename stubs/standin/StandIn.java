// Base of the stand-in servers in this folder: a small HTTP server on 127.0.0.1 at a free port
// (the JDK's com.sun.net.httpserver) that answers each path with JSON.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class StandIn {
    /** Thrown by a handler to refuse a request; answered with 401. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** One request: its query and form parameters, its Authorization header and its body. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String authorization;
        public String body;
    }

    public interface Handler {
        Object answer(Request request);
    }

    protected static final Gson GSON = new Gson();
    private final HttpServer server;

    protected StandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    /** The base address to point the app's setting at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    protected void handle(String path, Handler handler) {
        server.createContext(path, exchange -> {
            int status = 200;
            String reply;
            try {
                reply = GSON.toJson(handler.answer(read(exchange)));
            } catch (Refused e) {
                status = 401;
                reply = GSON.toJson(e.getMessage());
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        request.body = body.toString(StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.body, request.params);
        }
        return request;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
