// Stand-in for the cloud drives' servers and their sign-in pages (none can be had here): a small HTTP
// server on 127.0.0.1 that keeps one account's drive in a local folder and answers the requests the
// drivers send, each API under its own path; /authorize is the sign-in page, which hands
// out the server's token (or a code for it) through the redirect the app's sign-in page reads.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class DriveServer {
    /** The drive's content. */
    public final File root;
    /** The account's display name and the token its sign-in gives. */
    public final String user;
    public final String token = UUID.randomUUID().toString();
    /** The code a code-flow sign-in gives, traded for the token. */
    public final String code = UUID.randomUUID().toString();
    /** The account's password, where a drive signs in with one (MEGA). */
    public String password = "secret";
    /** Bytes the account may hold. */
    public long quota = 1L << 30;
    /** Box's upload part size. */
    public long boxPartSize = 8 << 20;
    /** The requests Box's upload was sent: method, path and byte range. */
    public final java.util.List<String> requests = new java.util.ArrayList<>();
    /** Published paths and their links. */
    public final Map<String, String> links = new HashMap<>();
    private final HttpServer server;

    public DriveServer(File root, String user) throws IOException {
        this.root = root;
        this.user = user;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/authorize", this::authorize);
        YandexDiskApi.mount(this, server);
        DropboxApi.mount(this, server);
        BoxApi.mount(this, server);
        GraphApi.mount(this, server);
        PcsApi.mount(this, server);
        MegaServerApi.mount(this, server);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The sign-in page: a token flow (response_type=token) gets the token, any other the code. */
    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String redirect = query.getOrDefault("redirect_uri", "https://localhost/");
        String location = "token".equals(query.get("response_type"))
                ? redirect + "#access_token=" + token + "&expires_in=3600"
                : redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code;
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, new byte[0], null);
    }

    /** The file at a drive path ("/docs/a.txt", "disk:/docs"). */
    public File file(String path) {
        path = path == null ? "" : path.replaceFirst("^[a-z]+:", "").replaceFirst("^/+", "");
        return new File(root, path);
    }

    /** The drive path of a file ("/docs/a.txt"). */
    public String pathOf(File file) {
        String path = file.getAbsolutePath().substring(root.getAbsolutePath().length()).replace(File.separatorChar, '/');
        return path.isEmpty() ? "/" : path;
    }

    /** The drive path of a Box folder id: "0" is the root, others the folders' ids. */
    public String boxFolder(String id) {
        File folder = "0".equals(id) ? root : byId(id);
        return folder == null || !folder.isDirectory() ? null : pathOf(folder);
    }

    /** An item's id: the hash of its drive path. */
    public String idOf(File file) {
        return Integer.toHexString(pathOf(file).hashCode());
    }

    /** The file or folder of an id, null when there is none. */
    public File byId(String id) {
        return find(root, id);
    }

    private File find(File file, String id) {
        if (idOf(file).equals(id)) {
            return file;
        }
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            File found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public long used() {
        return size(root);
    }

    private static long size(File file) {
        long total = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            total += size(child);
        }
        return total;
    }

    /** Whether the request carries the token, in the form the API names ("OAuth", "Bearer" ...). */
    public boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.endsWith(" " + token);
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void json(HttpExchange exchange, int code, Object json) throws IOException {
        send(exchange, code, String.valueOf(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
