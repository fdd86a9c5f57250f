// Stand-in for OneDrive's Microsoft Graph API and its sign-in (graph.microsoft.com/v1.0 and
// login.microsoftonline.com, not reachable here), served by DriveServer over its folder: the sign-in
// page and its code's token, the user and the drive's quota, and items: children, content (whole or
// by upload session), new folders, rename, move, copy, delete and share links. Items are named by
// DriveServer.idOf.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GraphApi {
    private final DriveServer drive;
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** Upload sessions: the file each makes. */
    private final Map<String, File> sessions = new HashMap<>();

    private GraphApi(DriveServer drive) {
        this.drive = drive;
        dates.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    static void mount(DriveServer drive, HttpServer server) {
        GraphApi api = new GraphApi(drive);
        server.createContext("/common/oauth2/v2.0/", api::signIn);
        server.createContext("/v1.0/", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException e) {
                DriveServer.send(exchange, 400, new byte[0], null);
            }
        });
        server.createContext("/graph-upload/", api::upload);
    }

    /** The sign-in page (a code for the redirect) and the token endpoint (the code or refresh token for the token). */
    private void signIn(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/authorize")) {
            Map<String, String> query = DriveServer.query(exchange);
            exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + drive.code);
            DriveServer.send(exchange, 302, new byte[0], null);
            return;
        }
        String form = new String(DriveServer.body(exchange), StandardCharsets.UTF_8);
        boolean valid = form.contains("code=" + drive.code) || form.contains("refresh_token=r" + drive.token);
        DriveServer.send(exchange, valid ? 200 : 400, (valid ? "{\"token_type\": \"Bearer\", \"access_token\": \"" + drive.token + "\", \"refresh_token\": \"r" + drive.token
                + "\", \"expires_in\": 3600}" : "{\"error\": \"invalid_grant\"}").getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JSONObject item(File file) throws JSONException {
        JSONObject json = new JSONObject().put("id", drive.idOf(file)).put("name", file.getName())
                .put("lastModifiedDateTime", dates.format(new Date(file.lastModified())));
        if (file.isDirectory()) {
            String[] children = file.list();
            json.put("size", 0).put("folder", new JSONObject().put("childCount", children == null ? 0 : children.length));
        } else {
            json.put("size", file.length()).put("file", new JSONObject());
        }
        return json;
    }

    private static void error(HttpExchange exchange, int status, String code) throws IOException, JSONException {
        DriveServer.json(exchange, status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", code)));
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        if (!drive.authorized(exchange)) {
            error(exchange, 401, "InvalidAuthenticationToken");
            return;
        }
        String method = exchange.getRequestMethod();
        String route = exchange.getRequestURI().getPath().substring("/v1.0".length());
        if (route.equals("/me")) {
            DriveServer.json(exchange, 200, new JSONObject().put("displayName", drive.user).put("id", "1"));
            return;
        }
        if (route.equals("/me/drive")) {
            DriveServer.json(exchange, 200, new JSONObject().put("quota", new JSONObject().put("total", drive.quota).put("used", drive.used()).put("remaining", drive.quota - drive.used())));
            return;
        }
        // "/me/drive/root..." or "/me/drive/items/{id}...", then an optional ":/{name}:" and an action
        String rest = route.startsWith("/me/drive/root") ? route.substring("/me/drive/root".length()) : route.replaceFirst("^/me/drive/items/[^/:]+", "");
        File file = route.startsWith("/me/drive/root") ? drive.root : drive.byId(route.substring("/me/drive/items/".length()).replaceFirst("[/:].*", ""));
        if (file == null) {
            error(exchange, 404, "itemNotFound");
            return;
        }
        if (rest.startsWith(":/")) {
            int end = rest.indexOf(':', 2);
            file = new File(file, rest.substring(2, end));
            rest = rest.substring(end + 1);
        }
        byte[] body = DriveServer.body(exchange);
        JSONObject request = body.length > 0 && body[0] == '{' ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        if (rest.equals("/content") && method.equals("PUT")) {
            Files.write(file.toPath(), body);
            DriveServer.json(exchange, 201, item(file));
        } else if (rest.equals("/createUploadSession")) {
            String id = drive.idOf(file);
            sessions.put(id, file);
            Files.write(file.toPath(), new byte[0]);
            DriveServer.json(exchange, 200, new JSONObject().put("uploadUrl", drive.baseUrl() + "/graph-upload/" + id).put("nextExpectedRanges", new JSONArray().put("0-")));
        } else if (!file.exists()) {
            error(exchange, 404, "itemNotFound");
        } else if (rest.equals("/content")) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            DriveServer.send(exchange, range == null ? 200 : 206, Arrays.copyOfRange(bytes, Math.min(start, bytes.length), bytes.length), "application/octet-stream");
        } else if (rest.equals("/children") && method.equals("GET")) {
            JSONArray value = new JSONArray();
            File[] children = file.listFiles();
            Arrays.sort(children);
            for (File child : children) {
                value.put(item(child));
            }
            DriveServer.json(exchange, 200, new JSONObject().put("value", value));
        } else if (rest.equals("/children")) {
            File folder = new File(file, request.getString("name"));
            if (!folder.mkdir()) {
                error(exchange, 409, "nameAlreadyExists");
                return;
            }
            DriveServer.json(exchange, 201, item(folder));
        } else if (rest.equals("/copy") || method.equals("PATCH")) {
            JSONObject parent = request.optJSONObject("parentReference");
            File folder = parent == null ? file.getParentFile() : drive.byId(parent.getString("id"));
            File target = new File(folder, request.optString("name", file.getName()));
            if (folder == null || target.exists()) {
                error(exchange, 409, "nameAlreadyExists");
            } else if (rest.equals("/copy")) {
                YandexDiskApi.copy(file, target);
                exchange.getResponseHeaders().set("Location", drive.baseUrl() + "/v1.0/me/drive/items/" + drive.idOf(target));
                DriveServer.send(exchange, 202, new byte[0], null);
            } else {
                Files.move(file.toPath(), target.toPath());
                DriveServer.json(exchange, 200, item(target));
            }
        } else if (rest.equals("/createLink")) {
            String url = drive.baseUrl() + "/s/" + drive.idOf(file);
            drive.links.put(drive.pathOf(file), url);
            DriveServer.json(exchange, 201, new JSONObject().put("link", new JSONObject().put("type", request.optString("type")).put("webUrl", url)));
        } else if (method.equals("DELETE")) {
            YandexDiskApi.delete(file);
            DriveServer.send(exchange, 204, new byte[0], null);
        } else if (rest.isEmpty()) {
            DriveServer.json(exchange, 200, item(file));
        } else {
            error(exchange, 404, "itemNotFound");
        }
    }

    /** An upload session's link: each PUT brings a byte range; a GET tells what is still expected. */
    private void upload(HttpExchange exchange) throws IOException {
        File file = sessions.get(exchange.getRequestURI().getPath().substring("/graph-upload/".length()));
        byte[] body = DriveServer.body(exchange);
        try {
            if (file == null) {
                error(exchange, 404, "itemNotFound");
                return;
            }
            if (exchange.getRequestMethod().equals("PUT")) {
                String[] range = exchange.getRequestHeaders().getFirst("Content-Range").replace("bytes ", "").split("[-/]");
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.seek(Long.parseLong(range[0]));
                    out.write(body);
                }
                if (Long.parseLong(range[1]) + 1 == Long.parseLong(range[2])) {
                    sessions.values().remove(file);
                    DriveServer.json(exchange, 201, item(file));
                    return;
                }
            }
            DriveServer.json(exchange, 202, new JSONObject().put("nextExpectedRanges", new JSONArray().put(file.length() + "-")));
        } catch (JSONException e) {
            DriveServer.send(exchange, 400, new byte[0], null);
        }
    }
}
