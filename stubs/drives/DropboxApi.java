// Stand-in for Dropbox's API v2 and its sign-in (api/content.dropboxapi.com, www.dropbox.com, not reachable
// here), served by DriveServer over its folder in the forms the Dropbox SDK reads: the web sign-in (/1/connect)
// and its code's token (/oauth2/token), the account and its space, and files: list, metadata, make folder,
// delete and move (first and _v2 forms), copy, upload, download and shared links.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DropboxApi {
    private final DriveServer drive;
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private final String accountId = "dbid:" + "a".repeat(35);

    private DropboxApi(DriveServer drive) {
        this.drive = drive;
        dates.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    static void mount(DriveServer drive, HttpServer server) {
        DropboxApi api = new DropboxApi(drive);
        server.createContext("/1/connect", api::connect);
        server.createContext("/oauth2/token", api::token);
        server.createContext("/2/", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException e) {
                DriveServer.send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
    }

    /** The web sign-in: back to the app's db-<key> scheme with a code for the token. */
    private void connect(HttpExchange exchange) throws IOException {
        Map<String, String> query = DriveServer.query(exchange);
        exchange.getResponseHeaders().set("Location", "db-" + query.get("k") + "://1/connect?oauth_token=oauth2code:&oauth_token_secret="
                + drive.code + "&uid=1&state=" + query.get("state"));
        DriveServer.send(exchange, 302, new byte[0], null);
    }

    private void token(HttpExchange exchange) throws IOException {
        String form = new String(DriveServer.body(exchange), StandardCharsets.UTF_8);
        if (!form.contains("code=" + drive.code)) {
            DriveServer.send(exchange, 400, "{\"error\": \"invalid_grant\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        DriveServer.send(exchange, 200, ("{\"access_token\": \"" + drive.token + "\", \"token_type\": \"bearer\", \"expires_in\": 14400, \"refresh_token\": \"r"
                + drive.token + "\", \"uid\": \"1\", \"account_id\": \"" + accountId + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        if (!drive.authorized(exchange)) {
            DriveServer.json(exchange, 401, new JSONObject().put("error_summary", "invalid_access_token/").put("error", new JSONObject().put(".tag", "invalid_access_token")));
            return;
        }
        String route = exchange.getRequestURI().getPath().substring(3);
        String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        byte[] body = DriveServer.body(exchange);
        JSONObject args = arg != null ? new JSONObject(arg) : body.length > 0 && body[0] == '{' ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        File file = drive.file(args.optString("path", args.optString("to_path")));
        File from = drive.file(args.optString("from_path"));
        switch (route) {
            case "users/get_current_account":
                JSONObject name = new JSONObject().put("given_name", drive.user).put("surname", "").put("familiar_name", drive.user)
                        .put("display_name", drive.user).put("abbreviated_name", drive.user.substring(0, 1));
                DriveServer.json(exchange, 200, new JSONObject().put("account_id", accountId).put("name", name).put("email", "user@localhost")
                        .put("email_verified", true).put("disabled", false).put("locale", "en").put("referral_link", drive.baseUrl())
                        .put("is_paired", false).put("account_type", new JSONObject().put(".tag", "basic"))
                        .put("root_info", new JSONObject().put(".tag", "user").put("root_namespace_id", "1").put("home_namespace_id", "1")));
                return;
            case "users/get_space_usage":
                DriveServer.json(exchange, 200, new JSONObject().put("used", drive.used()).put("allocation", new JSONObject().put(".tag", "individual").put("allocated", drive.quota)));
                return;
            case "files/list_folder":
                if (!file.isDirectory()) {
                    notFound(exchange, "path");
                    return;
                }
                JSONArray entries = new JSONArray();
                File[] children = file.listFiles();
                Arrays.sort(children);
                for (File child : children) {
                    entries.put(metadata(child, true));
                }
                DriveServer.json(exchange, 200, new JSONObject().put("entries", entries).put("cursor", "end").put("has_more", false));
                return;
            case "files/get_metadata":
                if (file.exists()) {
                    DriveServer.json(exchange, 200, metadata(file, true));
                } else {
                    notFound(exchange, "path");
                }
                return;
            case "files/create_folder_v2":
                if (file.exists() || !file.mkdirs()) {
                    DriveServer.json(exchange, 409, new JSONObject().put("error_summary", "path/conflict/").put("error", new JSONObject().put(".tag", "path")
                            .put("path", new JSONObject().put(".tag", "conflict").put("conflict", new JSONObject().put(".tag", "folder")))));
                    return;
                }
                DriveServer.json(exchange, 200, new JSONObject().put("metadata", metadata(file, false)));
                return;
            case "files/delete_v2":
            case "files/delete":
            case "files/copy_v2":
            case "files/move_v2":
            case "files/move":
                // The first delete and move (the SDK's delete and move) answer the metadata itself, the _v2 ones wrap it.
                boolean delete = route.startsWith("files/delete");
                File subject = delete ? file : from;
                if (!subject.exists()) {
                    notFound(exchange, delete ? "path_lookup" : "from_lookup");
                    return;
                }
                JSONObject before = metadata(subject, true);
                if (delete) {
                    YandexDiskApi.delete(file);
                } else if (route.equals("files/copy_v2")) {
                    YandexDiskApi.copy(from, file);
                } else {
                    Files.move(from.toPath(), file.toPath());
                }
                JSONObject result = delete ? before : metadata(file, true);
                DriveServer.json(exchange, 200, route.endsWith("_v2") ? new JSONObject().put("metadata", result) : result);
                return;
            case "files/upload":
                Files.write(file.toPath(), body);
                DriveServer.json(exchange, 200, metadata(file, false));
                return;
            case "files/download":
                if (!file.isFile()) {
                    notFound(exchange, "path");
                    return;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                String range = exchange.getRequestHeaders().getFirst("Range");
                int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(file, false).toString());
                DriveServer.send(exchange, range == null ? 200 : 206, Arrays.copyOfRange(bytes, Math.min(start, bytes.length), bytes.length), "application/octet-stream");
                return;
            case "sharing/create_shared_link_with_settings":
                if (!file.exists()) {
                    notFound(exchange, "path");
                    return;
                }
                String url = drive.baseUrl() + "/s/" + Integer.toHexString(file.getPath().hashCode()) + "/" + file.getName();
                drive.links.put(drive.pathOf(file), url);
                JSONObject link = metadata(file, true).put("url", url).put("link_permissions", new JSONObject().put("can_revoke", true).put("visibility_policies", new JSONArray()).put("can_set_expiry", false)
                        .put("can_remove_expiry", false).put("allow_download", true).put("can_allow_download", true).put("can_disallow_download", false)
                        .put("allow_comments", false).put("team_restricts_comments", false));
                link.remove("path_display");
                DriveServer.json(exchange, 200, link);
                return;
            default:
                DriveServer.send(exchange, 404, new byte[0], null);
        }
    }

    private void notFound(HttpExchange exchange, String where) throws IOException, JSONException {
        DriveServer.json(exchange, 409, new JSONObject().put("error_summary", where + "/not_found/")
                .put("error", new JSONObject().put(".tag", where).put(where, new JSONObject().put(".tag", "not_found"))));
    }

    /** A file's or folder's metadata, tagged with its kind where the route answers either. */
    private JSONObject metadata(File file, boolean tagged) throws JSONException {
        String path = drive.pathOf(file);
        // The SDK reads a union's tag only as the object's first field.
        JSONObject json = tagged || file.isDirectory() ? new JSONObject().put(".tag", file.isDirectory() ? "folder" : "file") : new JSONObject();
        json.put("name", file.getName()).put("id", "id:" + Integer.toHexString(path.hashCode()))
                .put("path_lower", path.toLowerCase()).put("path_display", path);
        if (file.isFile()) {
            String date = dates.format(new Date(file.lastModified()));
            json.put("client_modified", date).put("server_modified", date)
                    .put("rev", String.format("%09x", file.lastModified() & 0xfffffffffL)).put("size", file.length());
        }
        return json;
    }
}
