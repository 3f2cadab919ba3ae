/*
 * Stands in for the newsletter service that NewsLetterSignUpActivity calls: the OAuth server that
 * issues an access token for a refresh token, and the campaign service's list-subscribe call. A small
 * local HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1; it records every subscription in memory.
 * Point the app at it with the system properties "newsletter.token.url" and "newsletter.subscribe.url".
 */
package simply.learn.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsletterServer {

    public static final String TOKEN_PATH = "/oauth/v2/token";
    public static final String SUBSCRIBE_PATH = "/api/v1.1/json/listsubscribe";

    private final HttpServer server;
    private final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());
    private final List<Map<String, String>> subscriptions =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final AtomicInteger requestCount = new AtomicInteger();

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public NewsletterServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(TOKEN_PATH, this::token);
        server.createContext(SUBSCRIBE_PATH, this::subscribe);
        server.start();
    }

    public String getTokenUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + TOKEN_PATH;
    }

    public String getSubscribeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + SUBSCRIBE_PATH;
    }

    /** Each recorded subscription: the query parameters, the contact fields and the "token" used. */
    public List<Map<String, String>> getSubscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions);
        }
    }

    /** How many requests reached the server, answered or refused. */
    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String refreshToken = query.get("refresh_token");
        // Any non-empty refresh token gets an access token here; a real OAuth server checks that
        // the refresh token is valid and belongs to the calling client before issuing one.
        if (!"refresh_token".equals(query.get("grant_type")) || refreshToken == null || refreshToken.isEmpty()) {
            answer(exchange, 400, "{\"error\":\"invalid_code\"}");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        // Issued tokens stay valid until the server stops, although the answer says they expire
        // after 3600 seconds, as a real OAuth server's tokens do.
        issuedTokens.add(accessToken);
        answer(exchange, 200, "{\"access_token\":" + quote(accessToken)
                + ",\"token_type\":\"Bearer\",\"expires_in\":3600}");
    }

    private void subscribe(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? null : authorization.replaceFirst("^Zoho-oauthtoken ", "");
        if (token == null || !issuedTokens.contains(token)) {
            answer(exchange, 401, "{\"status\":\"error\",\"message\":\"Missing or invalid access token\"}");
            return;
        }
        Map<String, String> record = parseQuery(exchange.getRequestURI().getRawQuery());
        record.putAll(parseContactInfo(record.get("contactinfo")));
        String email = record.get("Contact Email");
        if (email == null || email.isEmpty()) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"Contact email is missing\"}");
            return;
        }
        record.put("token", token);
        subscriptions.add(record);
        answer(exchange, 200, "{\"status\":\"success\",\"message\":" + quote("Subscribed " + email) + "}");
    }

    /** "{First Name:Ann,UID:u1,Contact Email:a@b.c}" -> its fields. */
    private static Map<String, String> parseContactInfo(String info) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (info == null) return fields;
        String body = info.replaceFirst("^\\{", "").replaceFirst("}$", "");
        for (String pair : body.split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) fields.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
        }
        return fields;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getRequestBody().close();
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
