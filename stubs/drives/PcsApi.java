// Stand-in for Baidu Netdisk's open API and its sign-in (openapi.baidu.com, pan.baidu.com, not reachable
// here), served by DriveServer over its folder: the sign-in page and its code's token, the user,
// the quota, and files: list, search, metadata with download links, the download, uploads in slices
// (precreate, superfile2 parts checked by MD5, create) and the file manager's move, copy, rename and
// delete. Files are named by DriveServer.idOf.
package drives;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PcsApi {
    private final DriveServer drive;
    /** Open uploads by upload id: their slices by part number. */
    private final Map<String, java.util.TreeMap<Integer, byte[]>> uploads = new HashMap<>();

    private PcsApi(DriveServer drive) {
        this.drive = drive;
    }

    static void mount(DriveServer drive, HttpServer server) {
        PcsApi api = new PcsApi(drive);
        server.createContext("/oauth/2.0/", api::signIn);
        for (String path : new String[]{"/rest/2.0/xpan/", "/rest/2.0/pcs/", "/api/quota", "/pcs-file/"}) {
            server.createContext(path, exchange -> {
                try {
                    api.handle(exchange);
                } catch (JSONException e) {
                    DriveServer.send(exchange, 400, new byte[0], null);
                }
            });
        }
    }

    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> query = DriveServer.query(exchange);
        if (exchange.getRequestURI().getPath().endsWith("/authorize")) {
            exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "/?code=" + drive.code);
            DriveServer.send(exchange, 302, new byte[0], null);
            return;
        }
        boolean valid = drive.code.equals(query.get("code")) || ("r" + drive.token).equals(query.get("refresh_token"));
        DriveServer.send(exchange, valid ? 200 : 400, (valid ? "{\"access_token\": \"" + drive.token + "\", \"refresh_token\": \"r" + drive.token
                + "\", \"expires_in\": 2592000}" : "{\"error\": \"invalid_grant\"}").getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JSONObject entry(File file) throws JSONException {
        return new JSONObject().put("path", drive.pathOf(file)).put("server_filename", file.getName()).put("fs_id", Long.parseLong(drive.idOf(file), 16))
                .put("size", file.isFile() ? file.length() : 0).put("isdir", file.isDirectory() ? 1 : 0).put("server_mtime", file.lastModified() / 1000);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>(DriveServer.query(exchange));
        for (String pair : new String(DriveServer.body(exchange), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The content of the first part of a multipart body. */
    private static byte[] part(HttpExchange exchange, byte[] body) {
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start));
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Map<String, String> args = DriveServer.query(exchange);
            byte[] slice = part(exchange, DriveServer.body(exchange));
            java.util.TreeMap<Integer, byte[]> slices = uploads.get(args.get("uploadid"));
            if (!drive.token.equals(args.get("access_token")) || slices == null) {
                DriveServer.json(exchange, 404, new JSONObject().put("error_code", 31299).put("error_msg", "upload not found"));
                return;
            }
            slices.put(Integer.parseInt(args.get("partseq")), slice);
            DriveServer.json(exchange, 200, new JSONObject().put("md5", md5(slice)).put("partseq", args.get("partseq")));
            return;
        }
        Map<String, String> args = form(exchange);
        if (!drive.token.equals(args.get("access_token"))) {
            DriveServer.json(exchange, 401, new JSONObject().put("error_code", 111).put("error_msg", "Access token invalid or no longer valid"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String method = args.getOrDefault("method", "");
        if (path.startsWith("/pcs-file/")) {
            File file = drive.byId(path.substring("/pcs-file/".length()));
            byte[] bytes = file == null || !file.isFile() ? null : Files.readAllBytes(file.toPath());
            DriveServer.send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
        } else if (path.equals("/api/quota")) {
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("total", drive.quota).put("used", drive.used()));
        } else if (method.equals("uinfo")) {
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("baidu_name", drive.user).put("uk", 1));
        } else if (method.equals("list") || method.equals("search")) {
            File dir = drive.file(args.get("dir"));
            File[] children = dir.listFiles();
            JSONArray list = new JSONArray();
            for (File child : children == null ? new File[0] : children) {
                if (method.equals("list") || child.getName().contains(args.get("key"))) {
                    list.put(entry(child));
                }
            }
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("list", list));
        } else if (method.equals("filemetas")) {
            JSONArray ids = new JSONArray(args.get("fsids"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                File file = drive.byId(Long.toHexString(ids.getLong(i)));
                if (file != null) {
                    list.put(entry(file).put("dlink", drive.baseUrl() + "/pcs-file/" + drive.idOf(file) + "?dl=1"));
                }
            }
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("list", list));
        } else if (method.equals("precreate")) {
            String id = "u" + Integer.toHexString(args.get("path").hashCode());
            uploads.put(id, new java.util.TreeMap<>());
            JSONArray blocks = new JSONArray();
            for (int i = 0; i < new JSONArray(args.get("block_list")).length(); i++) {
                blocks.put(i);
            }
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("return_type", 1).put("uploadid", id).put("block_list", blocks));
        } else if (method.equals("create")) {
            File file = drive.file(args.get("path"));
            if ("1".equals(args.get("isdir"))) {
                file.mkdirs();
            } else {
                java.util.TreeMap<Integer, byte[]> slices = uploads.remove(args.get("uploadid"));
                JSONArray md5s = new JSONArray(args.get("block_list"));
                java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
                int i = 0;
                for (byte[] slice : slices == null ? java.util.Collections.<byte[]>emptyList() : slices.values()) {
                    if (!md5(slice).equals(md5s.optString(i++))) {
                        DriveServer.json(exchange, 200, new JSONObject().put("errno", 31363).put("errmsg", "block miss in superfile2"));
                        return;
                    }
                    content.write(slice);
                }
                Files.write(file.toPath(), content.toByteArray());
            }
            DriveServer.json(exchange, 200, entry(file).put("errno", 0));
        } else if (method.equals("filemanager")) {
            JSONArray operands = new JSONArray(args.get("filelist"));
            for (int i = 0; i < operands.length(); i++) {
                String opera = args.get("opera");
                Object operand = operands.get(i);
                File source = drive.file(operand instanceof JSONObject ? ((JSONObject) operand).getString("path") : (String) operand);
                if (!source.exists()) {
                    DriveServer.json(exchange, 200, new JSONObject().put("errno", -9).put("info", new JSONArray()));
                    return;
                }
                if (opera.equals("delete")) {
                    YandexDiskApi.delete(source);
                    continue;
                }
                JSONObject move = (JSONObject) operand;
                File target = new File(opera.equals("rename") ? source.getParentFile() : drive.file(move.getString("dest")), move.getString("newname"));
                if (opera.equals("copy")) {
                    YandexDiskApi.copy(source, target);
                } else {
                    Files.move(source.toPath(), target.toPath());
                }
            }
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 0).put("info", new JSONArray()));
        } else {
            DriveServer.json(exchange, 200, new JSONObject().put("errno", 2).put("errmsg", "unsupported method " + method));
        }
    }
}
