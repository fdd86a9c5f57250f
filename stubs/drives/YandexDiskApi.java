// Stand-in for Yandex Disk's REST API (cloud-api.yandex.net/v1/disk, not reachable here), served by
// DriveServer over its folder: disk info, resources (list, stat, make folder, delete), copy, move,
// publish, unpublish, and the download and upload links (/files/...).
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class YandexDiskApi {
    private final DriveServer drive;
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    private YandexDiskApi(DriveServer drive) {
        this.drive = drive;
    }

    static void mount(DriveServer drive, HttpServer server) {
        YandexDiskApi api = new YandexDiskApi(drive);
        server.createContext("/v1/disk", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException e) {
                DriveServer.send(exchange, 500, new byte[0], null);
            }
        });
        server.createContext("/files/", api::transfer);
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        if (!drive.authorized(exchange)) {
            DriveServer.json(exchange, 401, new JSONObject().put("error", "UnauthorizedError"));
            return;
        }
        String route = exchange.getRequestURI().getPath().substring("/v1/disk".length());
        String method = exchange.getRequestMethod();
        Map<String, String> query = DriveServer.query(exchange);
        File file = drive.file(query.get("path"));
        if (route.isEmpty() || route.equals("/")) {
            JSONObject user = new JSONObject().put("login", drive.user.toLowerCase().replace(' ', '.')).put("display_name", drive.user);
            DriveServer.json(exchange, 200, new JSONObject().put("total_space", drive.quota).put("used_space", drive.used()).put("user", user));
        } else if (route.equals("/resources/download") || route.equals("/resources/upload")) {
            boolean download = route.endsWith("download");
            if (download ? !file.isFile() : !file.getParentFile().isDirectory()) {
                DriveServer.json(exchange, download ? 404 : 409, new JSONObject().put("error", "DiskNotFoundError"));
                return;
            }
            String href = drive.baseUrl() + "/files" + drive.pathOf(file);
            DriveServer.json(exchange, 200, new JSONObject().put("href", href).put("method", download ? "GET" : "PUT").put("operation_id", "op-" + file.getName()));
        } else if (route.equals("/resources/copy") || route.equals("/resources/move")) {
            File from = drive.file(query.get("from"));
            if (!from.exists() || file.exists()) {
                DriveServer.json(exchange, from.exists() ? 409 : 404, new JSONObject().put("error", "DiskResourceError"));
                return;
            }
            if (route.endsWith("move")) {
                Files.move(from.toPath(), file.toPath());
            } else {
                copy(from, file);
            }
            DriveServer.json(exchange, 201, new JSONObject().put("href", drive.baseUrl() + "/v1/disk/resources?path=" + drive.pathOf(file)));
        } else if (route.equals("/resources/publish") || route.equals("/resources/unpublish")) {
            if (!file.exists()) {
                DriveServer.json(exchange, 404, new JSONObject().put("error", "DiskNotFoundError"));
                return;
            }
            if (route.endsWith("unpublish")) {
                drive.links.remove(drive.pathOf(file));
            } else {
                drive.links.put(drive.pathOf(file), drive.baseUrl() + "/d/" + Integer.toHexString(file.getPath().hashCode()));
            }
            DriveServer.json(exchange, 200, new JSONObject().put("href", drive.baseUrl() + "/v1/disk/resources?path=" + drive.pathOf(file)));
        } else if (method.equals("GET")) {
            if (!file.exists()) {
                DriveServer.json(exchange, 404, new JSONObject().put("error", "DiskNotFoundError"));
                return;
            }
            JSONObject resource = resource(file);
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                Arrays.sort(children);
                int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
                int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
                JSONArray items = new JSONArray();
                for (int i = offset; i < Math.min(children.length, offset + limit); i++) {
                    items.put(resource(children[i]));
                }
                resource.put("_embedded", new JSONObject().put("items", items).put("total", children.length).put("offset", offset).put("limit", limit).put("path", "disk:" + drive.pathOf(file)));
            }
            DriveServer.json(exchange, 200, resource);
        } else if (method.equals("PUT")) {
            boolean made = !file.exists() && file.getParentFile().isDirectory() && file.mkdir();
            DriveServer.json(exchange, made ? 201 : 409, new JSONObject().put("href", drive.baseUrl() + "/v1/disk/resources?path=" + drive.pathOf(file)));
        } else if (method.equals("DELETE")) {
            boolean found = file.exists();
            delete(file);
            DriveServer.send(exchange, found ? 204 : 404, new byte[0], null);
        } else {
            DriveServer.send(exchange, 405, new byte[0], null);
        }
    }

    /** The download (GET) and upload (PUT) links. */
    private void transfer(HttpExchange exchange) throws IOException {
        File file = drive.file(exchange.getRequestURI().getPath().substring("/files".length()));
        if (exchange.getRequestMethod().equals("PUT")) {
            Files.write(file.toPath(), DriveServer.body(exchange));
            DriveServer.send(exchange, 201, new byte[0], null);
        } else if (file.isFile()) {
            DriveServer.send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
        } else {
            DriveServer.send(exchange, 404, new byte[0], null);
        }
    }

    private JSONObject resource(File file) throws JSONException {
        String path = drive.pathOf(file);
        String date = dates.format(new Date(file.lastModified()));
        JSONObject json = new JSONObject().put("name", file.getName()).put("path", "disk:" + path)
                .put("type", file.isDirectory() ? "dir" : "file").put("created", date).put("modified", date);
        if (file.isFile()) {
            json.put("size", file.length()).put("mime_type", "application/octet-stream");
        }
        if (drive.links.containsKey(path)) {
            json.put("public_url", drive.links.get(path));
        }
        return json;
    }

    static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdir();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }
}
