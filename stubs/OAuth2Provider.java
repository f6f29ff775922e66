/*
 * A stand-in for an OAuth2 sign-in provider, for tries and tests. It knows one account, given on
 * its command line, signs it in without asking anything and listens on 127.0.0.1 only:
 * - GET /authorize?response_type=code&client_id&redirect_uri&state: 302 to
 *   redirect_uri?code=...&state=... with a random one-time code;
 * - POST /token, form grant_type=authorization_code, code, redirect_uri, client_id, client_secret:
 *   {access_token, token_type} with a random token;
 * - GET /userinfo with Authorization: Bearer <access_token>: {sub, email, name}.
 * A wrong request answers 400, a wrong client or token 401.
 *
 * It runs with the JDK alone:
 *   java stubs/OAuth2Provider.java --port 8484 --client-id pollen --client-secret secret \
 *       --sub 42 --email jo@example.org --name Jo
 * Each option has that default; port 0 takes a free port. Its first line out is "listening on <port>".
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OAuth2Provider {

    public static void main(String[] args) throws IOException {

        Map<String, String> options = new HashMap<>(Map.of("--port", "8484", "--client-id", "pollen",
                "--client-secret", "secret", "--sub", "42", "--email", "jo@example.org", "--name", "Jo"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        String clientId = options.get("--client-id");
        Map<String, String> codes = new ConcurrentHashMap<>(); // code -> its redirect_uri
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(options.get("--port"))), 0);
        server.createContext("/authorize", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String redirect = query.get("redirect_uri");
            if (!"code".equals(query.get("response_type")) || !clientId.equals(query.get("client_id"))
                    || redirect == null) {
                answer(exchange, 400, "invalid_request");
                return;
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, redirect);
            String state = query.get("state");
            exchange.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code="
                    + code + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
            answer(exchange, 302, null);
        });
        server.createContext("/token", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!clientId.equals(form.get("client_id")) || !options.get("--client-secret").equals(form.get("client_secret"))) {
                answer(exchange, 401, "invalid_client");
                return;
            }
            String redirect = form.get("code") == null ? null : codes.remove(form.get("code"));
            if (!"POST".equals(exchange.getRequestMethod()) || !"authorization_code".equals(form.get("grant_type"))
                    || redirect == null || !redirect.equals(form.get("redirect_uri"))) {
                answer(exchange, 400, "invalid_grant");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            answer(exchange, 200, json("access_token", token, "token_type", "Bearer"));
        });
        server.createContext("/userinfo", exchange -> {
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
                answer(exchange, 401, "invalid_token");
                return;
            }
            answer(exchange, 200, json("sub", options.get("--sub"), "email", options.get("--email"), "name",
                    options.get("--name")));
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    static Map<String, String> parse(String query) {

        Map<String, String> values = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            values.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                    equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /**
     * @return a JSON object of those name and value pairs
     */
    static String json(String... pairs) {

        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i == 0 ? "" : ", ").append(quote(pairs[i])).append(": ").append(quote(pairs[i + 1]));
        }
        return json.append('}').toString();
    }

    static String quote(String text) {

        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /**
     * Answers that status with that JSON body, or with {"error": body} when the body is a bare word.
     */
    static void answer(HttpExchange exchange, int status, String body) throws IOException {

        byte[] bytes = body == null ? new byte[0]
                : (body.startsWith("{") ? body : json("error", body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
