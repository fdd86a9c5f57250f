/*
 * Implements the CloudDrive operations on the Yandex Disk REST API, turning each call into one or
 * two HTTP requests that carry an "OAuth <token>" header. Each operation first looks up the token
 * by account id in tokenStore. That store is filled lazily when its map is empty and written back
 * through persist after every add or remove. Every request goes through execute, which builds one
 * shared HTTP client on first use. Downloads, thumbnails and uploads first ask the API for a link
 * (href or preview) and then call that link. Listing and stat responses become ExtrasHolder
 * entries through parseFileInfo.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.vallenix.fileprovider.impl.netfs.yandex.YandexToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YandexDrive implements CloudDrive {
    public OkHttpClient httpClient;

    /**
     * Holds one YandexToken per account, keyed by the user id that addAccount returns. Its data
     * map is locked while it is changed, and persist is called after each change.
     */
    public final TypedDelegate tokenStore = new TypedDelegate(22);
    /**
     * Format for the created and modified fields of resource JSON; the trailing Z letter expects a
     * numeric offset such as +0300.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getAuthUrl() {
        return "https://oauth.yandex.com/authorize?response_type=token&client_id=YOUR_CLIENT_ID";
    }

    @Override
    public String addAccount(String token) {
        // expected form: "<access token>#####<expiry>"
        String[] parts = token.split("#####");
        if (parts.length != 2) {
            return null;
        }

        String accessToken = parts[0];
        // A non-numeric expiry makes parseLong throw NumberFormatException, which is not caught
        // here and reaches the caller.
        Long l = Long.parseLong(parts[1]);
        long expiresAt = l;
        // The disk info request doubles as a token check: a network or JSON failure returns null
        // and rejects the account.
        JSONObject diskInfo = getDiskInfo(accessToken);
        if (diskInfo == null) {
            return null;
        }

        JSONObject user = diskInfo.optJSONObject("user");
        if (user == null) {
            return null;
        }

        String userId = user.optString("display_name");
        if (TextUtils.isEmpty(userId)) {
            userId = user.optString("login");
        }

        // When both display_name and login are empty, nothing is stored and the empty string is
        // returned instead of null.
        if (!TextUtils.isEmpty(userId)) {
            // Loads the stored tokens before the first put while the map is still empty, so
            // earlier accounts sit in the map beside the new one when persist runs.
            if (((HashMap) tokenStore.slot).size() == 0) {
                tokenStore.loadTokens();
            }
            YandexToken yandexToken = new YandexToken(accessToken, expiresAt);
            synchronized ((HashMap) tokenStore.slot) {
                ((HashMap) tokenStore.slot).put(userId, yandexToken);
            }
            tokenStore.saveTokens();
        }
        return userId;
    }

    @Override
    public void removeAccount(String accountId, String accountName) {
        synchronized ((HashMap) tokenStore.slot) {
            ((HashMap) tokenStore.slot).remove(accountId);
        }
        tokenStore.saveTokens();
    }

    @Override
    public void selectAccount(String token) {
        tokenStore.mergeTokens(token);
    }

    @Override
    public boolean saveTokens(String accountId, String accountName) {
        tokenStore.saveTokens();
        return true;
    }

    @Override
    public void setToken(String token, String func) {
        tokenStore.extra = func;
    }

    @Override
    public String getPublicLink(String accountId, String filePath, String remotePath) {
        try {
            String url = "https://cloud-api.yandex.net/v1/disk/resources/publish?path=" + Uri.encode(remotePath);
            MediaType mediaType = null;
            try {
                // If the media type cannot be parsed, mediaType stays null and the empty body is
                // built without a type.
                mediaType = MediaType.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException e) {
            }
            // The PUT carries an empty body because the path travels in the query string.
            RequestBody body = RequestBody.create("", mediaType);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Content-Type", "application/json");
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + tokenStore.getToken(accountId).getToken());
            builder.method("PUT", body);
            if (execute(builder.build()).code() == 200) {
                url = "https://cloud-api.yandex.net/v1/disk/resources?path=" + Uri.encode(remotePath);
                String token = tokenStore.getToken(accountId).getToken();
                Request.Builder builder2 = new Request.Builder();
                builder2.url(url);
                builder2.header("Accept", "application/json");
                builder2.header("Authorization", "OAuth " + token);
                builder2.get();
                Response response = execute(builder2.build());
                if (response.body() != null && response.code() == 200) {
                    // getString throws JSONException when public_url is absent; the catch below
                    // turns that into a null result.
                    return new JSONObject(response.body().string()).getString("public_url");
                }
            }
        } catch (IOException | JSONException e) {
        }
        return null;
    }

    @Override
    public boolean unpublish(String str, String token, String func) {
        String string2 = StringJoinUtils.concat("https://cloud-api.yandex.net/v1/disk/resources/unpublish?path=", Uri.encode(func));
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        RequestBody body = RequestBody.create("", mediaType);
        Request.Builder builder = new Request.Builder();
        builder.url(string2);
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        builder.header("Authorization", "OAuth " + tokenStore.getToken(str).getToken());
        builder.method("PUT", body);
        Request request = builder.build();
        try {
            if (this.execute(request).code() == 200) {
                return true;
            }
        } catch (IOException e2) {
            return false;
        }
        return false;
    }

    @Override
    public boolean createFile(String str, String token, String func, boolean z) {
        if (z) {
            String string2 = StringJoinUtils.concat("https://cloud-api.yandex.net/v1/disk/resources?path=", Uri.encode(func));
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException e) {
            }
            RequestBody body = RequestBody.create("", mediaType);
            Request.Builder builder = new Request.Builder();
            builder.url(string2);
            builder.header("Content-Type", "application/json");
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + tokenStore.getToken(str).getToken());
            builder.method("PUT", body);
            Request request = builder.build();
            try {
                if (this.execute(request).code() == 201) {
                    return true;
                }
            } catch (IOException e2) {
                return false;
            }
            return false;
        } else {
            try {
                OutputStream fileOutputStream = openForWrite(str, token, func, 0);
                // A null stream means openForWrite got no upload link or hit an error.
                if (fileOutputStream == null) {
                    return false;
                }
                fileOutputStream.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public long getFreeSpace(String accountId, String remotePath, String path) {
        String token = tokenStore.getToken(accountId).getToken();
        // getDiskInfo parses the body whatever the status, so an error reply usually lacks both
        // fields and ends at the 0 below.
        JSONObject diskInfo = getDiskInfo(token);
        if (diskInfo != null) {
            long totalSpace = diskInfo.optLong("total_space", -1);
            long usedSpace = diskInfo.optLong("used_space", -1);
            if (totalSpace != -1 && usedSpace != -1) {
                return totalSpace - usedSpace;
            }
        }
        return 0;
    }

    @Override
    public boolean move(String accountId, String remotePath, String srcPath, String dstPath) {
        String apiUrl = StringJoinUtils.concatFour("https://cloud-api.yandex.net/v1/disk/resources/move?from=", Uri.encode(srcPath),
                "&path=", Uri.encode(dstPath));
        MediaType returnType;
        try {
            returnType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            returnType = null;
        }
        RequestBody body = RequestBody.create("", returnType);
        Request.Builder builder = new Request.Builder();
        builder.url(apiUrl);
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        builder.header("Authorization", "OAuth " + tokenStore.getToken(accountId).getToken());
        builder.method("POST", body);
        Request request = builder.build();
        try {
            if (execute(request).code() == 201) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean isDirectory(String accountId, String str, String filePath) {
        JSONObject resource = getResourceJson(accountId, filePath);
        if (resource == null) return false;
        return TextUtils.equals(resource.optString("type"), "dir");
    }

    @Override
    public boolean exists(String accountId, String str, String filePath, boolean z) {
        return getResourceJson(accountId, filePath) != null;
    }

    public @Override InputStream openForRead(String str, String token, String func, long j) {
        // Downloads in two steps: a GET on resources/download returns JSON with an href, and a
        // second GET on that href streams the file. The result wraps the body's byte stream
        // together with the body. Any exception, a non-200 first reply or an empty href gives
        // null.
        try {
            String bToken = tokenStore.getToken(str).getToken();
            String url = "https://cloud-api.yandex.net/v1/disk/resources/download?path=" + Uri.encode(func);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + bToken);
            builder.get();
            Response response = execute(builder.build());
            ResponseBody responseBody = response.body();
            if (response.code() == 200 && responseBody != null) {
                url = new JSONObject(responseBody.string()).optString("href");
                if (!TextUtils.isEmpty(url)) {
                    Request.Builder builder2 = new Request.Builder();
                    builder2.url(url);
                    builder2.header("Authorization", "OAuth " + bToken);
                    builder2.get();
                    response = execute(builder2.build());
                    responseBody = response.body();
                    if (responseBody != null) {
                        return new ResponseStream(responseBody.byteStream(), responseBody, 2);
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public @Override
    InputStream getThumbnail(String accountId, String str, String filePath) {
        try {
            ResponseBody responseBody;
            String bToken = tokenStore.getToken(accountId).getToken();
            String url = "https://cloud-api.yandex.net/v1/disk/resources?path=" + Uri.encode(filePath) + "&preview_size=S";
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + bToken);
            builder.get();
            Response response = execute(builder.build());
            responseBody = response.body();
            if (responseBody != null && response.code() == 200) {
                url = new JSONObject(responseBody.string()).optString("preview");
                if (!TextUtils.isEmpty(url)) {
                    Request.Builder builder2 = new Request.Builder();
                    builder2.url(url);
                    builder2.addHeader("Authorization", "OAuth " + bToken);
                    builder2.get();
                    response = execute(builder2.build());
                    if (response.isSuccessful()) {
                        responseBody = response.body();
                        if (responseBody != null) {
                            return responseBody.byteStream();
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
        }
        return null;
    }

    @Override
    public OutputStream openForWrite(String str, String token, String func, long j) {
        try {
            String str2 = "https://cloud-api.yandex.net/v1/disk/resources/upload?path=" + Uri.encode(func) + "&overwrite=true";
            String token2 = tokenStore.getToken(str).getToken();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(str2);
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("Authorization", "OAuth " + token2);
            requestBuilder.get();
            Response response = execute(requestBuilder.build());

            ResponseBody responseBody;
            if ((responseBody = response.body()) != null) {
                if (response.code() == 200) {
                    JSONObject json = new JSONObject(responseBody.string());

                    final String operationId = json.optString("operation_id");
                    final String href = json.optString("href");

                    if (!TextUtils.isEmpty(operationId) && !TextUtils.isEmpty(href)) {
                        UploadStream upload = new UploadStream();
                        UploadSession session = new UploadSession();
                        // The session is started on the stream, and the thread and session are set
                        // on the stream, before t.start. This way the stream can reach both as
                        // soon as the background upload begins.
                        session.start(upload);
                        UploadThread t = new UploadThread(this, href, j, session, upload);
                        upload.thread = t;
                        upload.session = session;
                        t.start();
                        return upload;
                    }
                }
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Shared by every request. The first call builds the client with connect, read and write
     * timeouts of 30, and later calls reuse it. Network failures surface as IOException. Any other
     * status is returned in the Response for the caller to check.
     */
    public Response execute(Request request) throws IOException {
        if (this.httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(ApiHosts.INTERCEPTOR);
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            this.httpClient = builder.build();
        }
        return this.httpClient.newCall(request).execute();
    }

    @Override
    public boolean delete(String accountId, String str, String filePath) {
        String bUrl = StringJoinUtils.concat("https://cloud-api.yandex.net/v1/disk/resources?path=", Uri.encode(filePath),
                "&permanently=true");
        Request.Builder builder = new Request.Builder();
        builder.url(bUrl);
        builder.header("Accept", "application/json");
        builder.header("Authorization", "OAuth " + tokenStore.getToken(accountId).getToken());
        builder.delete();
        try {
            if (this.execute(builder.build()).code() == 204) {
                return true;
            }
        } catch (IOException e2) {
            return false;
        }
        return false;
    }

    @Override
    public boolean copy(String accountId, String str, String srcPath, String dstPath) {
        String apiUrl = StringJoinUtils.concatFour("https://cloud-api.yandex.net/v1/disk/resources/copy?from=", Uri.encode(srcPath),
                "&path=", Uri.encode(dstPath));
        MediaType returnType;
        try {
            returnType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            returnType = null;
        }
        RequestBody body = RequestBody.create("", returnType);
        Request.Builder builder = new Request.Builder();
        builder.url(apiUrl);
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        builder.header("Authorization", "OAuth " + tokenStore.getToken(accountId).getToken());
        builder.method("POST", body);
        Request request = builder.build();
        try {
            Response response = execute(request);

            if (response.code() == 201) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean rename(String accountId, String str, String srcPath, String dstPath) {
        return move(accountId, str, srcPath, dstPath);
    }

    @Override
    public ExtrasHolder stat(String accountId, String str, String filePath, boolean z) {
        String fileInfoUrl = StringJoinUtils.concat("https://cloud-api.yandex.net/v1/disk/resources?path=", Uri.encode(filePath));
        String token = tokenStore.getToken(accountId).getToken();
        Request.Builder builder = new Request.Builder();
        builder.url(fileInfoUrl);
        builder.header("Accept", "application/json");
        builder.header("Authorization", "OAuth " + token);
        builder.get();
        Request request = builder.build();
        try {
            Response response = execute(request);
            ResponseBody responseBody = response.body();
            if (responseBody != null && response.code() == 200) {
                JSONObject json = new JSONObject(responseBody.string());
                return parseFileInfo(json);
            }
        } catch (IOException | JSONException | ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map listFiles(String accountId, String str, String dirPath, MixedHelper recyclerScroller, TypeValueMap typeValueMap) throws DriveException {
        TypedDelegate tokenStore = this.tokenStore;
        if (((HashMap) tokenStore.slot).size() == 0) {
            tokenStore.loadTokens();
        }
        YandexToken token = tokenStore.getToken(accountId);
        if (token == null) {
            throw new DriveException("Access token error", DriveException.ERROR.ERR_AUTH_FAILED);
        }
        if (token.isExpired()) {
            throw new DriveException("Access token error", DriveException.ERROR.ERR_AUTH_FAILED);
        }
        String accessToken = token.getToken();
        HashMap map = new HashMap();
        int limit;
        int offset;
        // Paging is used only when both limit and offset keys are present. A non-Integer limit
        // turns paging off (-1), and a non-Integer offset becomes 0.
        if (typeValueMap != null && typeValueMap.containsKey("limit") && typeValueMap.containsKey("offset")) {
            Object limitValue = typeValueMap.get("limit");
            if (limitValue instanceof Integer) {
                limit = (Integer) limitValue;
            } else {
                limit = -1;
            }
            Object offsetValue = typeValueMap.get("offset");
            offset = offsetValue instanceof Integer ? (Integer) offsetValue : 0;
        } else {
            offset = 0;
            limit = -1;
        }
        try {
            String url;
            if (limit == -1) {
                url = "https://cloud-api.yandex.net/v1/disk/resources?path=".concat(Uri.encode(dirPath));
            } else {
                // For example, limit 20 and offset 40 append "&limit=20&offset=40" to the path
                // query.
                url = "https://cloud-api.yandex.net/v1/disk/resources?path=" + Uri.encode(dirPath) + "&limit=" + limit + "&offset=" + offset;
            }


            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("Authorization", "OAuth " + accessToken);
            requestBuilder.get();

            Response response = execute(requestBuilder.build());
            ResponseBody responseBody = response.body();

            if (responseBody != null && response.code() == 200) {
                JSONObject json = new JSONObject(responseBody.string());
                JSONObject embedded = json.optJSONObject("_embedded");

                if (embedded != null) {
                    int total = embedded.optInt("total");
                    int off = embedded.optInt("offset");
                    int lim = embedded.optInt("limit");

                    // The page is the last when offset plus limit reaches total. For example,
                    // total 45 with offset 40 and limit 20 gives 60 ≥ 45, so loadFinished is set.
                    // If all three fields are missing they read as 0, and 0 ≥ 0 also marks the
                    // end.
                    if (off + lim >= total) {
                        if (typeValueMap != null) {
                            typeValueMap.put("loadFinished", true);
                        }
                    }

                    JSONArray items = embedded.optJSONArray("items");
                    if (items != null) {

                        for (int i2 = 0; i2 < items.length(); i2++) {
                            JSONObject item = items.optJSONObject(i2);
                            ExtrasHolder entry = parseFileInfo(item);
                            if (entry != null) {
                                // Entries are keyed by their path with "disk:" removed; if two
                                // items share a path, the later one wins.
                                map.put(entry.path, entry);
                            }
                        }
                        return map;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Reached on a non-200 reply or when _embedded or items is missing.
        return null;
    }

    /**
     * Fetches one resource's metadata. It returns null when there is no body, the status is not
     * 200, or the request or JSON parsing fails.
     */
    public JSONObject getResourceJson(String accountId, String filePath) {
        try {
            String url = "https://cloud-api.yandex.net/v1/disk/resources?path=" + Uri.encode(filePath);
            String token = tokenStore.getToken(accountId).getToken();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + token);
            builder.get();
            Response response = execute(builder.build());

            ResponseBody responseBody = response.body();
            return ((responseBody == null || response.code() != 200) ? null : new JSONObject(response.body().string()));

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the disk summary (space figures and the user object) with a raw access token rather
     * than an account id. The status code is not checked, so any JSON body is returned.
     */
    public JSONObject getDiskInfo(String accessToken) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url("https://cloud-api.yandex.net/v1/disk");
            builder.header("Accept", "application/json");
            builder.header("Authorization", "OAuth " + accessToken);
            builder.get();
            Response response = execute(builder.build());
            ResponseBody responseBody;
            if ((responseBody = response.body()) != null) {
                return new JSONObject(responseBody.string());
            }
        } catch (IOException | JSONException e) {}
        return null;
    }

    /**
     * Builds an entry from one resource object: its name, dir when type is "dir", modified as
     * epoch milliseconds, and path. For example, "disk:/Photos/a.jpg" becomes "/Photos/a.jpg".
     * Size is read only for files, and a null item gives null.
     */
    public ExtrasHolder parseFileInfo(JSONObject item) throws ParseException {
        if (item == null) {
            return null;
        }

        ExtrasHolder entry = new ExtrasHolder();
        entry.name = item.optString("name");
        entry.isDirectory = TextUtils.equals(item.optString("type"), "dir");

        // parse throws ParseException when created is missing or malformed, so that item fails the
        // whole call.
        Date createdDate = dateFormat.parse(item.optString("created"));
        if (createdDate != null) {
            createdDate.getTime();
        }

        Date modifiedDate = dateFormat.parse(item.optString("modified"));
        if (modifiedDate != null) {
            entry.modified = modifiedDate.getTime();
        }

        entry.path = item.optString("path").replace("disk:", "");

        if (!entry.isDirectory) {
            entry.size = item.optLong("size");
        }
        return entry;
    }
}
