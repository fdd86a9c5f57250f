// Stand-in for Box's chunked upload API (upload.box.com/api/2.0, not reachable here), served by
// DriveServer over its folder: an upload session for a new file, its parts (checked against their
// SHA-1 digest and range), the commit that joins them into the file, and the abort.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoxApi {
    private final DriveServer drive;
    /** Open sessions by id: the file they make and their parts by offset. */
    private final Map<String, File> targets = new HashMap<>();
    private final Map<String, TreeMap<Long, byte[]>> parts = new HashMap<>();

    private BoxApi(DriveServer drive) {
        this.drive = drive;
    }

    static void mount(DriveServer drive, HttpServer server) {
        BoxApi api = new BoxApi(drive);
        server.createContext("/api/2.0/files", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException | NoSuchAlgorithmException e) {
                DriveServer.send(exchange, 400, new byte[0], null);
            }
        });
    }

    private static String sha1(byte[] data) throws NoSuchAlgorithmException {
        return "sha=" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException, JSONException {
        DriveServer.json(exchange, status, new JSONObject().put("type", "error").put("status", status).put("code", code).put("message", message));
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException, NoSuchAlgorithmException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        drive.requests.add(method + " " + path.replace(drive.baseUrl(), "") + (range == null ? "" : " " + range));
        if (!drive.authorized(exchange)) {
            error(exchange, 401, "unauthorized", "Unauthorized");
            return;
        }
        byte[] body = DriveServer.body(exchange);
        String id = path.replaceFirst("^/api/2.0/files/upload_sessions/?", "").replaceFirst("/commit$", "");
        if (path.endsWith("/upload_sessions")) {
            JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String folderPath = drive.boxFolder(request.optString("folder_id", "0"));
            File target = new File(drive.file(folderPath), request.getString("file_name"));
            if (folderPath == null) {
                error(exchange, 404, "not_found", "Folder not found");
            } else if (target.exists()) {
                error(exchange, 409, "item_name_in_use", "Item with the same name already exists");
            } else {
                String session = Integer.toHexString(target.getPath().hashCode());
                targets.put(session, target);
                parts.put(session, new TreeMap<>());
                String url = drive.baseUrl() + "/api/2.0/files/upload_sessions/" + session;
                long size = request.getLong("file_size");
                DriveServer.json(exchange, 201, new JSONObject().put("id", session).put("part_size", drive.boxPartSize)
                        .put("total_parts", (size + drive.boxPartSize - 1) / drive.boxPartSize)
                        .put("session_endpoints", new JSONObject().put("upload_part", url).put("commit", url + "/commit").put("abort", url)));
            }
        } else if (!targets.containsKey(id)) {
            error(exchange, 404, "not_found", "Upload session not found");
        } else if (method.equals("PUT")) {
            long offset = Long.parseLong(range.replaceAll("bytes (\\d+)-.*", "$1"));
            if (!sha1(body).equals(exchange.getRequestHeaders().getFirst("Digest"))) {
                error(exchange, 412, "sha1_mismatch", "The digest does not match the part");
            } else if (parts.get(id).containsKey(offset)) {
                error(exchange, 416, "range_overlaps_existing_part", "Part overlaps an uploaded part");
            } else {
                parts.get(id).put(offset, body);
                DriveServer.json(exchange, 200, new JSONObject().put("part", new JSONObject().put("part_id", Long.toHexString(offset + 1))
                        .put("offset", offset).put("size", body.length).put("sha1", sha1(body).substring(4))));
            }
        } else if (method.equals("DELETE")) {
            targets.remove(id);
            parts.remove(id);
            DriveServer.send(exchange, 204, new byte[0], null);
        } else {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (byte[] part : parts.get(id).values()) {
                file.write(part);
            }
            if (!sha1(file.toByteArray()).equals(exchange.getRequestHeaders().getFirst("Digest"))
                    || new JSONObject(new String(body, StandardCharsets.UTF_8)).getJSONArray("parts").length() != parts.get(id).size()) {
                error(exchange, 422, "sha1_mismatch", "The file does not match its parts");
                return;
            }
            File target = targets.remove(id);
            parts.remove(id);
            Files.write(target.toPath(), file.toByteArray());
            JSONObject entry = new JSONObject().put("type", "file").put("id", Integer.toHexString(drive.pathOf(target).hashCode()))
                    .put("name", target.getName()).put("size", target.length()).put("modified_at", "2024-01-01T00:00:00+00:00");
            DriveServer.json(exchange, 201, new JSONObject().put("total_count", 1).put("entries", new JSONArray().put(entry)));
        }
    }
}
