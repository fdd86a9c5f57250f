// Stand-in for MEGA's servers (their protocol is internal to the native MEGA SDK, whose stand-in is
// stubs/nz/mega/sdk): served by DriveServer over its folder, the calls that stand-in makes: sign-in
// with the account's email and password, the account's node tree, node operations (folders, copy,
// move, rename, delete, export links), file contents both ways and the storage figures.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MegaServerApi {
    private final DriveServer drive;

    private MegaServerApi(DriveServer drive) {
        this.drive = drive;
    }

    static void mount(DriveServer drive, HttpServer server) {
        MegaServerApi api = new MegaServerApi(drive);
        server.createContext("/mega/", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException e) {
                DriveServer.send(exchange, 400, new byte[0], null);
            }
        });
    }

    private String email() {
        return drive.user + "@localhost";
    }

    private void nodes(File file, JSONArray out) throws JSONException {
        out.put(new JSONObject().put("path", drive.pathOf(file)).put("name", file.getName()).put("folder", file.isDirectory())
                .put("size", file.isFile() ? file.length() : 0).put("ctime", file.lastModified() / 1000).put("mtime", file.lastModified() / 1000));
        File[] children = file.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                nodes(child, out);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> args = DriveServer.query(exchange);
        String route = exchange.getRequestURI().getPath().substring("/mega/".length());
        byte[] body = DriveServer.body(exchange);
        if (route.equals("login")) {
            boolean valid = email().equals(args.get("email")) && drive.password.equals(args.get("password"));
            DriveServer.json(exchange, valid ? 200 : 401, new JSONObject().put("sid", valid ? drive.token : ""));
            return;
        }
        if (!drive.token.equals(args.get("sid"))) {
            DriveServer.json(exchange, 401, new JSONObject().put("error", "EACCESS"));
            return;
        }
        File file = drive.file(args.get("path"));
        if (route.equals("whoami")) {
            DriveServer.json(exchange, 200, new JSONObject().put("email", email()));
        } else if (route.equals("account")) {
            DriveServer.json(exchange, 200, new JSONObject().put("max", drive.quota).put("used", drive.used()));
        } else if (route.equals("nodes")) {
            JSONArray list = new JSONArray();
            nodes(drive.root, list);
            DriveServer.json(exchange, 200, new JSONObject().put("nodes", list));
        } else if (route.equals("file") && exchange.getRequestMethod().equals("PUT")) {
            Files.write(file.toPath(), body);
            DriveServer.json(exchange, 200, new JSONObject().put("size", body.length));
        } else if (!file.exists()) {
            DriveServer.json(exchange, 404, new JSONObject().put("error", "ENOENT"));
        } else if (route.equals("file")) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            int offset = (int) Math.min(bytes.length, Long.parseLong(args.getOrDefault("offset", "0")));
            DriveServer.send(exchange, 200, Arrays.copyOfRange(bytes, offset, bytes.length), "application/octet-stream");
        } else {
            String op = args.get("op");
            File target = args.containsKey("target") ? new File(drive.file(args.get("target")), file.getName())
                    : args.containsKey("name") ? new File(op.equals("mkdir") ? file : file.getParentFile(), args.get("name")) : null;
            String link = null;
            boolean done;
            if (op.equals("mkdir")) {
                done = target.mkdir();
            } else if (op.equals("copy")) {
                done = !target.exists();
                if (done) {
                    YandexDiskApi.copy(file, target);
                }
            } else if (op.equals("move") || op.equals("rename")) {
                done = !target.exists() && file.renameTo(target);
            } else if (op.equals("rm")) {
                YandexDiskApi.delete(file);
                done = true;
            } else if (op.equals("export")) {
                link = drive.baseUrl() + "/mega/link/" + drive.idOf(file);
                drive.links.put(drive.pathOf(file), link);
                done = true;
            } else {
                done = drive.links.remove(drive.pathOf(file)) != null;
            }
            DriveServer.json(exchange, done ? 200 : 409, new JSONObject().put("link", link));
        }
    }
}
