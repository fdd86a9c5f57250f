// Stand-in for the premium verification backend (api.billing.example, which cannot be had): an HTTP
// server on 127.0.0.1 answering POST /v1/google-play/purchases:verify from the purchase records of the
// store it asks. Google Play cannot be asked here and the store's records start empty, so every
// purchase token is unknown and revoked: the app stays unpaid. The app reaches the server through the
// setting "api_host:api.billing.example" (ApiHosts).
package billing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VerificationServer {
    /** A purchase the store knows: its product and its state (ACTIVE, PENDING, EXPIRED, REVOKED, ON_HOLD, PAUSED). */
    public static final class StorePurchase {
        public final String sku;
        public final String state;
        public final Instant expiresAt;

        public StorePurchase(String sku, String state, Instant expiresAt) {
            this.sku = sku;
            this.state = state;
            this.expiresAt = expiresAt;
        }
    }

    /** The store's purchases by purchase token. */
    public final Map<String, StorePurchase> purchases = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public VerificationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/google-play/purchases:verify", this::verify);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void verify(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = "POST".equals(exchange.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || !request.has("requestId") || !request.has("sku") || !request.has("purchaseToken")) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        String sku = request.get("sku").getAsString();
        StorePurchase purchase = purchases.get(request.get("purchaseToken").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("requestId", request.get("requestId").getAsString());
        answer.addProperty("sku", sku);
        answer.addProperty("serverVerifiedAt", Instant.now().toString());
        if (purchase == null || !purchase.sku.equals(sku)) {
            answer.addProperty("verdict", "REVOKE");
            answer.addProperty("reason", "NOT_FOUND_CONFIRMED");
            answer.addProperty("lifecycle", "REVOKED");
        } else if ("PENDING".equals(purchase.state)) {
            answer.addProperty("verdict", "KEEP_CURRENT");
            answer.addProperty("reason", "NOT_FOUND_PENDING");
            answer.addProperty("retryAfter", 3600L);
        } else {
            boolean active = "ACTIVE".equals(purchase.state) && (purchase.expiresAt == null || purchase.expiresAt.isAfter(Instant.now()));
            answer.addProperty("verdict", active ? "GRANT" : "REVOKE");
            answer.addProperty("reason", "VERIFIED");
            answer.addProperty("lifecycle", active || !"ACTIVE".equals(purchase.state) ? purchase.state : "EXPIRED");
            if (purchase.expiresAt != null) {
                answer.addProperty("expiresAt", purchase.expiresAt.toString());
            }
        }
        send(exchange, 200, answer.toString());
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
