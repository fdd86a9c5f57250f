// Stand-in for the MEGA SDK's Android API (nz.mega.sdk, native, not on Maven). MEGA's servers cannot
// be reached here: the requests go to the MEGA stand-in of the local drive server (drives.MegaServerApi,
// at the host api.mega.co.nz that the ApiHosts setting points elsewhere). It signs in with email and
// password, keeps the account's node tree as fetched, and runs the node operations and transfers
// there, each answered on its own thread through the listener as the SDK does.
package nz.mega.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MegaApiAndroid extends MegaApiJava {
    private final String basePath;
    private volatile String session;
    private volatile String email;
    /** The fetched nodes by path ("/" the root). */
    private final Map<String, MegaNode> nodes = new LinkedHashMap<>();

    public MegaApiAndroid(String appKey, String userAgent, String basePath) {
        this.basePath = basePath;
    }

    private static String server() {
        return app.core.ApiHosts.resolve("https://g.api.mega.co.nz/mega/");
    }

    /** One call to the server: its JSON answer, or an error code. */
    private Object call(String method, String route, Map<String, String> args, byte[] body) {
        try {
            StringBuilder url = new StringBuilder(server()).append(route).append("?sid=").append(session == null ? "" : session);
            for (Map.Entry<String, String> arg : args.entrySet()) {
                url.append('&').append(arg.getKey()).append('=').append(URLEncoder.encode(arg.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                return status == 404 ? MegaError.API_ENOENT : status == 401 ? MegaError.API_EACCESS : MegaError.API_EARGS;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return route.equals("file") && method.equals("GET") ? bytes.toByteArray() : new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return MegaError.API_EFAILED;
        }
    }

    private static Map<String, String> args(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }

    /** Runs a request on its own thread and tells the listener how it ended. */
    private void request(int type, MegaRequestListenerInterface listener, java.util.function.Function<MegaRequest, Integer> work) {
        new Thread(() -> {
            MegaRequest request = new MegaRequest(type);
            int code = work.apply(request);
            if (listener != null) {
                listener.onRequestFinish(this, request, new MegaError(code));
            }
        }, "MegaApi").start();
    }

    private int refresh() {
        Object answer = call("GET", "nodes", args(), null);
        if (!(answer instanceof JSONObject)) {
            return (Integer) answer;
        }
        JSONArray list = ((JSONObject) answer).optJSONArray("nodes");
        synchronized (nodes) {
            nodes.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject node = list.optJSONObject(i);
                nodes.put(node.optString("path"), new MegaNode(node.optString("path"), node.optString("name"), node.optBoolean("folder"),
                        node.optLong("size"), node.optLong("ctime"), node.optLong("mtime")));
            }
        }
        return MegaError.API_OK;
    }

    /** A node operation on the server, then the tree fetched again. */
    private int operate(MegaRequest request, String op, Map<String, String> args) {
        args.put("op", op);
        Object answer = call("POST", "op", args, null);
        if (!(answer instanceof JSONObject)) {
            return (Integer) answer;
        }
        request.link = ((JSONObject) answer).optString("link", null);
        return refresh();
    }

    public int isLoggedIn() {
        return session == null ? 0 : 1;
    }

    public String getMyEmail() {
        return email;
    }

    public String dumpSession() {
        return session;
    }

    public void login(String email, String password, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_LOGIN, listener, request -> {
            Object answer = call("POST", "login", args("email", email, "password", password), null);
            if (!(answer instanceof JSONObject)) {
                return (Integer) answer;
            }
            this.session = ((JSONObject) answer).optString("sid");
            this.email = email;
            return MegaError.API_OK;
        });
    }

    public void fastLogin(String session, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_LOGIN, listener, request -> {
            this.session = session;
            Object answer = call("GET", "whoami", args(), null);
            if (!(answer instanceof JSONObject)) {
                this.session = null;
                return (Integer) answer;
            }
            this.email = ((JSONObject) answer).optString("email");
            return MegaError.API_OK;
        });
    }

    public void logout(MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_LOGOUT, listener, request -> {
            session = null;
            email = null;
            synchronized (nodes) {
                nodes.clear();
            }
            return MegaError.API_OK;
        });
    }

    public void fetchNodes(MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_FETCH_NODES, listener, request -> refresh());
    }

    public MegaNode getNodeByPath(String path) {
        if (path == null) {
            return null;
        }
        String key = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        synchronized (nodes) {
            return nodes.get(key.isEmpty() ? "/" : key);
        }
    }

    public String getNodePath(MegaNode node) {
        return node == null ? null : node.path;
    }

    public ArrayList<MegaNode> getChildren(MegaNode parent) {
        ArrayList<MegaNode> children = new ArrayList<>();
        synchronized (nodes) {
            for (MegaNode node : nodes.values()) {
                if (parent != null && !node.path.equals("/") && node.path.substring(0, node.path.lastIndexOf('/') + 1).equals(parent.path.equals("/") ? "/" : parent.path + "/")) {
                    children.add(node);
                }
            }
        }
        return children;
    }

    public void createFolder(String name, MegaNode parent, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_CREATE_FOLDER, listener, request -> parent == null ? MegaError.API_ENOENT
                : operate(request, "mkdir", args("path", parent.path, "name", name)));
    }

    public void copyNode(MegaNode node, MegaNode parent, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_COPY, listener, request -> node == null || parent == null ? MegaError.API_ENOENT
                : operate(request, "copy", args("path", node.path, "target", parent.path)));
    }

    public void moveNode(MegaNode node, MegaNode parent, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_MOVE, listener, request -> node == null || parent == null ? MegaError.API_ENOENT
                : operate(request, "move", args("path", node.path, "target", parent.path)));
    }

    public void renameNode(MegaNode node, String name, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_RENAME, listener, request -> node == null ? MegaError.API_ENOENT
                : operate(request, "rename", args("path", node.path, "name", name)));
    }

    public void remove(MegaNode node, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_REMOVE, listener, request -> node == null ? MegaError.API_ENOENT
                : operate(request, "rm", args("path", node.path)));
    }

    public void exportNode(MegaNode node, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_EXPORT, listener, request -> node == null ? MegaError.API_ENOENT
                : operate(request, "export", args("path", node.path)));
    }

    public void disableExport(MegaNode node, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_EXPORT, listener, request -> node == null ? MegaError.API_ENOENT
                : operate(request, "unexport", args("path", node.path)));
    }

    public void getSpecificAccountDetails(boolean storage, boolean transfer, boolean pro, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_ACCOUNT_DETAILS, listener, request -> {
            Object answer = call("GET", "account", args(), null);
            if (!(answer instanceof JSONObject)) {
                return (Integer) answer;
            }
            request.accountDetails = new MegaAccountDetails(((JSONObject) answer).optLong("max"), ((JSONObject) answer).optLong("used"));
            return MegaError.API_OK;
        });
    }

    /** Saves the node's thumbnail to file: the stand-in server keeps none, so the request fails. */
    public void getThumbnail(MegaNode node, String file, MegaRequestListenerInterface listener) {
        request(MegaRequest.TYPE_GET_ATTR_FILE, listener, request -> {
            request.file = file;
            return MegaError.API_ENOENT;
        });
    }

    /** Uploads the local file into parent as name (the file's own name when null). */
    public void startUpload(String localPath, MegaNode parent, String name, long mtime, String appData, boolean temporary, boolean first,
                            MegaCancelToken cancelToken, MegaTransferListenerInterface listener) {
        new Thread(() -> {
            int code;
            long size = new File(localPath).length();
            try {
                String path = (parent == null ? "" : parent.path.equals("/") ? "" : parent.path) + "/" + (name != null ? name : new File(localPath).getName());
                Object answer = parent == null || cancelToken != null && cancelToken.isCancelled() ? (Object) MegaError.API_EINCOMPLETE
                        : call("PUT", "file", args("path", path), Files.readAllBytes(new File(localPath).toPath()));
                code = answer instanceof JSONObject ? refresh() : (Integer) answer;
            } catch (IOException e) {
                code = MegaError.API_EREAD;
            }
            MegaTransfer transfer = new MegaTransfer(size, code == MegaError.API_OK ? size : 0, size);
            listener.onTransferStart(this, transfer);
            listener.onTransferFinish(this, transfer, new MegaError(code));
        }, "MegaUpload").start();
    }

    /** Streams size bytes of the node from offset to the listener's onTransferData. */
    public void startStreaming(MegaNode node, long offset, long size, MegaTransferListenerInterface listener) {
        new Thread(() -> {
            Object answer = node == null ? (Object) MegaError.API_ENOENT : call("GET", "file", args("path", node.path, "offset", String.valueOf(offset)), null);
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer : new byte[0];
            byte[] data = java.util.Arrays.copyOf(bytes, (int) Math.min(bytes.length, Math.max(size, 0)));
            MegaTransfer transfer = new MegaTransfer(data.length, data.length, size);
            listener.onTransferStart(this, transfer);
            if (data.length > 0) {
                listener.onTransferData(this, transfer, data);
            }
            listener.onTransferFinish(this, transfer, new MegaError(answer instanceof byte[] ? MegaError.API_OK : (Integer) answer));
        }, "MegaStream").start();
    }
}
