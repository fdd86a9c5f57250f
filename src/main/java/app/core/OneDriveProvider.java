/*
 * Implements the app's cloud file system interface for OneDrive accounts against the Microsoft
 * Graph drive endpoints, backed by a local SQLite cache (CacheDatabase) that maps each account's
 * paths to drive item ids. A typical operation resolves a path to a cached CacheEntry through
 * findCacheEntry, gets a usable access token through getAccessToken, sends one or two requests
 * through execute, and then updates the cache to match the result. Access tokens, refresh tokens
 * and expiry times per account live in shared maps, each guarded by synchronizing on the map.
 * loadConfig and saveConfig mirror the first two maps to Skydrv.cfg in configDir, which init sets.
 * Paths become known to the cache mainly through listChildren, so listing a directory is what
 * makes its children reachable by the path-based operations. Uploads run on a background thread
 * fed through a pipe, which uses either a single PUT or a chunked upload session depending on
 * size.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloud file system backed by the OneDrive Graph API.
 */
public final class OneDriveProvider implements CloudFileSystem {
    /**
     * Null until execute first runs, then reused for every later request.
     */
    public OkHttpClient httpClient;
    /**
     * Account name to current access token. loadConfig replaces the whole map object, so code
     * locks on whatever map the field holds at that moment. saveConfig writes one config line per
     * key of this map.
     */
    public HashMap tokenCache = new HashMap<>();
    /**
     * Account name to token type, read by getTokenType, which falls back to "Bearer" for an
     * account with no entry.
     */
    public final HashMap tokenTypes = new HashMap<>();
    /**
     * Account name to refresh token, also replaced wholesale by loadConfig. openStream, logout and
     * listFiles take an empty map as the cue to read the config file first.
     */
    public HashMap refreshTokens = new HashMap<>();
    /**
     * Account name to the access token's expiry in epoch milliseconds. Only authorize and
     * getAccessToken fill it, and it is never written to or read from the config file. An account
     * restored by loadConfig therefore has no expiry, and its first getAccessToken call goes
     * through a refresh.
     */
    public final HashMap tokenExpiries = new HashMap<>();
    /**
     * Parses Graph lastModifiedDateTime values. DateFormat.parse(String) ignores text after the
     * seconds, so a fraction or a trailing "Z" is skipped, and the time is read in UTC.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Directory holding Skydrv.cfg; set by init, and loadConfig, saveConfig and importConfig build
     * the file path from it.
     */
    public String configDir = null;

    public static int getServerId(String account) {
        String serverName = StringJoinUtils.join(account, "@Skydrv");
        int serverId = CacheDatabase.getInstance().findServerId(serverName);
        if (serverId == 0) {
            CacheDatabase.getInstance().addServer(serverName);
            return CacheDatabase.getInstance().findServerId(serverName);
        }
        return serverId;
    }

    /**
     * Only a non-root path ending in "/" is handed to StringHelpers.dropLastChars; root and paths
     * without a trailing slash come back unchanged.
     */
    public static String trimTrailingSlash(String path) {
        return (!path.endsWith("/") || path.equals("/")) ? path : StringHelpers.dropLastChars(1, 0, path);
    }

    /**
     * Sends the stream in chunks to an upload session, retrying failed chunks with a growing delay.
     */
    public static boolean uploadChunked(OneDriveProvider provider, String uploadUrl, InputStream inputStream, long totalSize, String account) throws IOException {
        // The chunk buffer size comes from free heap. 20 MB or more gives 10 MiB, 10 to 19 gives 5
        // MiB, 1 or less gives 512 KiB, and anything between gives half the free megabytes, so 7
        // MB free gives 3 MiB. If the probe throws, the 1 MiB default stays.
        int bufferSize = 1048576;
        try {
            int freeMb = (int) (Runtime.getRuntime().freeMemory() / 1048576L);
            bufferSize = freeMb >= 20 ? 10485760 : freeMb >= 10 ? 5242880 : freeMb <= 1 ? 524288 : 1048576 * (freeMb / 2);
        } catch (Throwable th) {
        }
        byte[] buffer = new byte[bufferSize];
        // bytesRead counts bytes pulled from the stream, while chunkStart is the file offset of
        // the chunk now in the buffer; both advance by whole chunks.
        long bytesRead = 0L;
        long chunkStart = 0L;
        chunks:
        while (true) {
            long remaining = totalSize - bytesRead;
            int chunkSize;
            // The last chunk is the remainder: a 25 MiB file with a 10 MiB buffer goes up as
            // chunks of 10, 10 and 5 MiB.
            if (remaining > bufferSize) {
                chunkSize = bufferSize;
            } else {
                chunkSize = (int) remaining;
            }
            int filled;
            int read;
            // Loops because one read may return fewer bytes than asked. A stream that ends before
            // totalSize bytes have been read makes the whole upload return false.
            for (filled = 0; filled < chunkSize; filled += read) {
                read = inputStream.read(buffer, filled, chunkSize - filled);
                if (read == -1) {
                    return false;
                }
            }
            bytesRead += (long) chunkSize;
            // Retry state per chunk. delay doubles before each wait, so the first wait is 4 s,
            // then 8 s and so on. attempts caps retries at six. sent is how many leading bytes of
            // this chunk the server already holds.
            int delay = 2000;
            int attempts = 0;
            int sent = 0;
            while (true) {
                if (attempts < 6) {
                    // The chunk PUT carries no Authorization header; this token lookup only stops
                    // the upload once the account can no longer get a token.
                    if (provider.getAccessToken(account) == null) {
                        break;
                    }
                    long rangeStart = sent + chunkStart;
                    int length = filled - sent;
                    // 0: upload complete, 1: chunk accepted, 2: rejected, 3: retry
                    int result = 3;
                    try {
                        Request.Builder builder = new Request.Builder();
                        builder.url(uploadUrl);
                        // Content-Range covers only the unsent tail of the chunk. For example,
                        // chunkStart 0, sent 0 and a 10485760-byte chunk of a 26214400-byte file
                        // give "bytes 0-10485759/26214400".
                        builder.addHeader("Content-Range", "bytes " + rangeStart + "-" + (rangeStart + length - 1L) + "/" + totalSize);
                        // Sends the buffer slice starting at sent for length bytes, so a resumed
                        // chunk does not resend bytes the server already has.
                        builder.method("PUT", RequestBody.create(buffer, null, sent, length));
                        Response chunkResponse = provider.execute(builder.build());
                        int code = chunkResponse.code();
                        chunkResponse.close();
                        // 200 or 201 means the file is complete; 202 accepts this range and asks
                        // for more; other codes below 500 abort. 5xx replies and exceptions keep
                        // result 3 and go to the retry path.
                        if (code == 200 || code == 201) {
                            result = 0;
                        } else if (code == 202) {
                            result = 1;
                        } else if (code < 500) {
                            result = 2;
                        }
                    } catch (Exception e) {
                    }
                    if (result == 0) {
                        return true;
                    }
                    // A 202 skips this block and drops to the chunk advance below. A last chunk
                    // answered with 202 still ends with chunkStart reaching totalSize and a true
                    // result.
                    if (result != 1) {
                        if (result == 2) {
                            break;
                        }
                        // Retry path: wait, then ask the session which byte it expects next,
                        // rather than resending the whole chunk.
                        delay *= 2;
                        attempts++;
                        long serverOffset;
                        while (true) {
                            if (attempts >= 6) {
                                serverOffset = 0L;
                                break;
                            }
                            try {
                                Thread.sleep(delay);
                            } catch (Exception e) {
                            }
                            if (provider.getAccessToken(account) == null) {
                                return false;
                            }
                            try {
                                // A failed status query counts as another attempt and doubles the
                                // wait again before the next query.
                                serverOffset = provider.queryUploadOffset(uploadUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                attempts++;
                                delay *= 2;
                                continue;
                            }
                            // An offset equal to totalSize means nothing is left to send. -1 means
                            // the query failed or the session listed no expected range, and the
                            // upload is abandoned.
                            if (serverOffset == totalSize) {
                                return true;
                            }
                            if (serverOffset == -1L) {
                                return false;
                            }
                            break;
                        }
                        if (attempts >= 6) {
                            break;
                        }
                        // Worked case: a chunk starting at 10485760 with 10485760 bytes ends at
                        // 20971520. A server offset of 15000000 sets sent to 4514240 and resends
                        // only that tail. An offset equal to chunkEnd means the whole chunk
                        // arrived and falls through to the next chunk. Any offset outside the
                        // chunk aborts.
                        long chunkEnd = filled + chunkStart;
                        if (serverOffset != chunkEnd) {
                            // resend only the part of the chunk the server is missing
                            if (serverOffset >= chunkStart && serverOffset < chunkEnd) {
                                sent = (int) (serverOffset - chunkStart);
                                continue;
                            }
                            break;
                        }
                    }
                }
                // Reached after an accepted chunk; the next outer pass reads the following chunk
                // into the same buffer.
                chunkStart += (long) filled;
                if (chunkStart < totalSize) {
                    continue chunks;
                }
                return true;
            }
            // Each break from the retry loop lands here: no token, a 4xx rejection, retries used
            // up, or a server offset outside the current chunk.
            return false;
        }
    }

    /**
     * Uploads a small file in one request by PUTting the whole stream to uploadUrl. When the reply
     * is an item without an error field, a cache row is written under the parent's row, replacing
     * any row already cached for that path. The parent directory must already be cached. A
     * non-success status, an empty body or malformed JSON returns false.
     */
    public static boolean uploadSmall(OneDriveProvider provider, String uploadUrl, InputStream inputStream, long size, String accessToken, String account, String parentPath, String path) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(uploadUrl);
        builder.addHeader("Authorization", "bearer ".concat(accessToken));
        builder.method("PUT", new StreamRequestBody(path, size, inputStream, 1));
        Response response = provider.execute(builder.build());
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                String content = body.string();
                try {
                    JSONObject json = new JSONObject(content);
                    if (!json.has("error")) {
                        CacheEntry parent = findCacheEntry(account, parentPath);
                        CacheEntry entry = new CacheEntry();
                        entry.serverId = parent.serverId;
                        entry.parentId = parent.id;
                        entry.path = path;
                        entry.isDir = 0;
                        if (json.has("size")) {
                            entry.size = json.optLong("size");
                        }
                        entry.itemId = json.getString("id");
                        CacheDatabase database = CacheDatabase.getInstance();
                        int serverId = entry.serverId;
                        CacheEntry existing = database.findByPath(serverId, path);
                        if (existing != null) {
                            database.remove(serverId, existing, true);
                        }
                        CacheDatabase.getInstance().insert(entry);
                        return true;
                    }
                } catch (JSONException e) {
                }
            }
        }
        return false;
    }

    /**
     * Builds the file-info view of a cache row. mtime is stored in seconds and becomes
     * milliseconds here (1000 gives 1000000). The name is the last path segment, a leading dot
     * marks it hidden, and every entry is reported readable and writable. A null row gives null.
     */
    public static ExtrasHolder toFileInfo(CacheEntry entry) {
        if (entry == null) {
            return null;
        }
        ExtrasHolder info = new ExtrasHolder();
        info.path = entry.path;
        String fileName = getFileName(info.path);
        info.name = fileName;
        info.lastModified = entry.mtime * 1000L;
        info.readable = true;
        info.writable = true;
        info.hidden = fileName.startsWith(".");
        info.isDirectory = entry.isDir == 1;
        info.size = entry.size;
        info.type = 0;
        return info;
    }

    /**
     * Reads one cached row for an account's path. findEntryId turns the path into a row id, then
     * the row is selected by server and id and copied field by field in the order of the column
     * list. Returns null when the database is not open, no row matches or the query throws; the
     * cursor is closed on every exit.
     */
    public static CacheEntry findCacheEntry(String account, String path) {
        int serverId = getServerId(account);
        if (serverId == 0) {
            return null;
        }
        int fileId = CacheDatabase.getInstance().findEntryId(serverId, path);
        SQLiteDatabase database = CacheDatabase.getInstance().database;
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query("file_cache", new String[]{"path", "parent_id", "isdir", "hash", "mtime", "size", "checktime", "dir_type", "url", "present", "urlid"}, "server_id=" + serverId + " AND id=" + fileId, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                CacheEntry entry = new CacheEntry();
                entry.id = fileId;
                entry.serverId = serverId;
                entry.path = cursor.getString(0);
                entry.parentId = cursor.getInt(1);
                entry.isDir = cursor.getInt(2);
                entry.hash = cursor.getString(3);
                entry.mtime = cursor.getInt(4);
                entry.size = cursor.getLong(5);
                entry.checkTime = cursor.getInt(6);
                entry.dirType = cursor.getInt(7);
                entry.url = cursor.getString(8);
                entry.present = cursor.getInt(9);
                entry.itemId = cursor.getString(10);
                return entry;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the Graph address segment for a path: "/" maps to the drive root alias, and any other
     * path needs a cached row and becomes the items address by id. Uncached paths, and any
     * exception, give null.
     */
    public static String getItemPath(String account, String path) {
        try {
            if (path.equals("/")) {
                return "/me/drive/root";
            }
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null) {
                return "/me/drive/items/" + entry.itemId;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the text up to and including the last occurrence of the character searched for,
     * after one trailing "/" is dropped. Root, or a path where that character does not occur,
     * gives null, which getFileInfo checks before listing a parent.
     */
    public static String getParentPath(String path) {
        if (!path.equals("/")) {
            String trimmed = path;
            if (path.endsWith("/")) {
                trimmed = StringHelpers.dropLastChars(1, 0, path);
            }
            int lastIndexOf = trimmed.lastIndexOf(47);
            if (lastIndexOf >= 0) {
                return trimmed.substring(0, lastIndexOf + 1);
            }
        }
        return null;
    }

    /**
     * Returns the text after the last occurrence of the searched character, after trailing-slash
     * trimming. Root, or a path without that character, gives null. rename and createDirectory
     * send this value as the item name.
     */
    public static String getFileName(String path) {
        if (path.equals("/")) {
            return null;
        }
        String trimmed = trimTrailingSlash(path);
        int lastIndexOf = trimmed.lastIndexOf(47);
        if (lastIndexOf >= 0) {
            return trimmed.substring(lastIndexOf + 1);
        }
        return null;
    }

    /**
     * Asks Graph for the drive root item and returns its id. Returns null when the reply carries
     * an error object, has no body, or the request throws. listChildren stores the result on the
     * cached root row.
     */
    public final String fetchRootId(String accessToken) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url("https://graph.microsoft.com/v1.0/me/drive/root");
            builder.addHeader("Authorization", "bearer " + accessToken);
            builder.get();
            ResponseBody body = execute(builder.build()).body();
            if (body != null) {
                JSONObject json = new JSONObject(body.string());
                if (json.optJSONObject("error") == null) {
                    return json.getString("id");
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final boolean copy(String account, String password, String sourcePath, String targetPath) {
        return copyOrMove(account, sourcePath, targetPath, false);
    }

    /**
     * Root always exists. Any other path is checked against the cache only, because refresh is
     * passed as false, so an item that has not been listed yet reads as missing.
     */
    @Override
    public final boolean exists(String account, String password, String path, boolean refresh) {
        return path.equals("/") || getFileInfo(account, password, path, false) != null;
    }

    /**
     * Reads Skydrv.cfg first when no refresh tokens are in memory, so a fresh instance can still
     * get a token. A nonzero offset adds an open-ended Range header so the download resumes at
     * that byte; offset 5000 sends "bytes=5000-".
     */
    @Override
    public final InputStream openStream(String account, String password, String path, long offset) {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        try {
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null && entry.isDir == 0 && entry.itemId != null) {
                String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId + "/content";
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    Request request;
                    if (offset != 0L) {
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        builder.addHeader("Authorization", "bearer ".concat(accessToken));
                        builder.addHeader("Range", "bytes=" + offset + "-");
                        builder.get();
                        request = builder.build();
                    } else {
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        builder.addHeader("Authorization", "bearer ".concat(accessToken));
                        builder.get();
                        request = builder.build();
                    }
                    // On success the body stream is wrapped together with its response and
                    // returned. Directories, uncached paths, a missing token and failed requests
                    // give null.
                    Response response = execute(request);
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            return new ResponseStream(body.byteStream(), response, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Signs an account out locally. Its tokens leave memory, its server row and all its cached
     * file rows are deleted, and the config file is rewritten without it. No request is sent to
     * the sign-in service.
     */
    @Override
    public final void logout(String account, String password) {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        synchronized (tokenCache) {
            tokenCache.remove(account);
        }
        synchronized (refreshTokens) {
            refreshTokens.remove(account);
        }
        CacheDatabase database = CacheDatabase.getInstance();
        String serverName = StringJoinUtils.join(account, "@Skydrv");
        if (database.database != null) {
            int serverId = database.findServerId(serverName);
            if (serverId != 0) {
                try {
                    database.database.execSQL("DELETE FROM server_id WHERE id=" + serverId);
                    database.database.execSQL("DELETE FROM file_cache WHERE server_id=" + serverId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        saveConfig();
    }

    /**
     * Sends DELETE for the cached item id. On success it removes the row from the cache with the
     * same true flag that a move passes. An uncached path, no token or a failed request returns
     * false.
     */
    @Override
    public final boolean refreshEntry(String account, String password, String path) {
        try {
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null) {
                String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId;
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.delete();
                    Response response = execute(builder.build());
                    response.close();
                    if (response.isSuccessful()) {
                        CacheDatabase.getInstance().remove(entry.serverId, entry, true);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Finishes sign-in by exchanging the code from getAuthUrl's redirect for tokens, then reading
     * the /me profile. The account name is displayName, else userPrincipalName, else id, else
     * "OneDrive_" plus a random int. That name keys all token maps and the cache server row and is
     * returned; any error gives null.
     */
    @Override
    public final String authorize(String code) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("client_id", "YOUR_CLIENT_ID");
            form.add("grant_type", "authorization_code");
            form.add("scope", "openid offline_access https://graph.microsoft.com/Files.ReadWrite https://graph.microsoft.com/Files.ReadWrite.All");
            form.add("code", code);
            form.add("redirect_uri", "https://login.microsoftonline.com/common/oauth2/nativeclient");
            FormBody formBody = form.build();
            Request.Builder builder = new Request.Builder();
            builder.url("https://login.microsoftonline.com/common/oauth2/v2.0/token");
            builder.method("POST", formBody);
            ResponseBody body = execute(builder.build()).body();
            if (body != null) {
                JSONObject response = new JSONObject(body.string());
                if (!response.has("error")) {
                    String accessToken = response.getString("access_token");
                    String tokenType = response.optString("token_type");
                    String refreshToken = response.optString("refresh_token");
                    int expiresIn = response.optInt("expires_in");
                    Request.Builder profileBuilder = new Request.Builder();
                    profileBuilder.url("https://graph.microsoft.com/v1.0/me?suppress_response_codes=true&suppress_redirects=true");
                    profileBuilder.addHeader("Authorization", tokenType + " " + accessToken);
                    profileBuilder.get();
                    ResponseBody profileBody = execute(profileBuilder.build()).body();
                    if (profileBody != null) {
                        JSONObject profile = new JSONObject(profileBody.string());
                        String user = profile.optString("displayName");
                        if (TextUtils.isEmpty(user)) {
                            user = profile.optString("userPrincipalName");
                            if (TextUtils.isEmpty(user)) {
                                user = profile.optString("id");
                                if (TextUtils.isEmpty(user)) {
                                    user = "OneDrive_" + new Random().nextInt();
                                }
                            }
                        }
                        synchronized (tokenCache) {
                            // Reads the config file first when memory is empty, so the saveConfig
                            // below, which writes only what tokenCache holds, keeps the other
                            // saved accounts.
                            if (tokenCache.size() == 0) {
                                loadConfig();
                            }
                            tokenCache.put(user, accessToken);
                            CacheDatabase.getInstance().addServer(user + "@Skydrv");
                        }
                        synchronized (refreshTokens) {
                            refreshTokens.put(user, refreshToken);
                        }
                        // expires_in is in seconds: 3600 puts the expiry 3600000 ms after now. A
                        // missing value gives 0, which makes the expiry already due.
                        long expiry = expiresIn * 1000L + System.currentTimeMillis();
                        synchronized (tokenExpiries) {
                            tokenExpiries.put(user, expiry);
                        }
                        saveConfig();
                        return user;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A token with 30 s left, or with no recorded expiry, goes to a refresh-token grant. The grant
     * stores the new access token and expiry, replaces the refresh token only when the reply
     * brings a different non-empty one, and saves the config. No refresh token, an error reply or
     * an exception gives null.
     */
    public final String getAccessToken(String account) {
        String accessToken;
        synchronized (tokenCache) {
            accessToken = (String) tokenCache.get(account);
        }
        if (accessToken != null) {
            Long expiry;
            synchronized (tokenExpiries) {
                expiry = (Long) tokenExpiries.get(account);
            }
            if (expiry != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // reuse the token while it is valid for more than another minute
                if (expiry - currentTimeMillis > 60000L) {
                    return accessToken;
                }
            }
        }
        String refreshToken;
        synchronized (refreshTokens) {
            refreshToken = (String) refreshTokens.get(account);
        }
        if (refreshToken != null) {
            try {
                FormBody.Builder form = new FormBody.Builder();
                form.add("client_id", "YOUR_CLIENT_ID");
                form.add("grant_type", "refresh_token");
                form.add("refresh_token", refreshToken);
                form.add("scope", "openid offline_access https://graph.microsoft.com/Files.ReadWrite https://graph.microsoft.com/Files.ReadWrite.All");
                form.add("redirect_uri", "https://login.microsoftonline.com/common/oauth2/nativeclient");
                FormBody formBody = form.build();
                Request.Builder builder = new Request.Builder();
                builder.url("https://login.microsoftonline.com/common/oauth2/v2.0/token");
                builder.method("POST", formBody);
                ResponseBody body = execute(builder.build()).body();
                if (body != null) {
                    JSONObject json = new JSONObject(body.string());
                    if (!json.has("error")) {
                        String newToken = json.getString("access_token");
                        synchronized (tokenCache) {
                            tokenCache.put(account, newToken);
                        }
                        String newRefreshToken = json.optString("refresh_token");
                        if (!TextUtils.isEmpty(newRefreshToken) && !newRefreshToken.equals(refreshToken)) {
                            synchronized (refreshTokens) {
                                refreshTokens.put(account, newRefreshToken);
                            }
                        }
                        long expiry = json.optInt("expires_in") * 1000L + System.currentTimeMillis();
                        synchronized (tokenExpiries) {
                            tokenExpiries.put(account, expiry);
                        }
                        saveConfig();
                        return newToken;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public final String getTokenType(String account) {
        synchronized (tokenTypes) {
            String tokenType = (String) tokenTypes.get(account);
            if (tokenType != null) {
                return tokenType;
            }
        }
        return "Bearer";
    }

    /**
     * Asks the upload session which byte it wants next. A first nextExpectedRanges entry of
     * "10485760-" or "10485760-20971519" yields 10485760. An unsuccessful reply, no body or no
     * ranges gives -1; bad JSON or numbers throw to the caller.
     */
    public final long queryUploadOffset(String uploadUrl) throws JSONException, IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(uploadUrl);
        builder.get();
        Response response = execute(builder.build());
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                JSONArray ranges = new JSONObject(body.string()).optJSONArray("nextExpectedRanges");
                if (ranges != null && ranges.length() > 0) {
                    String[] parts = ranges.getString(0).split("-");
                    if (parts.length > 0) {
                        return Long.parseLong(parts[0]);
                    }
                }
            }
        }
        return -1L;
    }

    public final HashMap listChildren(String account, String path, HashMap options) {
        // dirEntry is read before the request so that a directory without a row can be given one
        // after the listing succeeds.
        int serverId = getServerId(account);
        CacheEntry dirEntry = findCacheEntry(account, path);
        try {
            String accessToken = getAccessToken(account);
            if (accessToken == null) {
                return null;
            }
            String itemPath = getItemPath(account, path);
            int limit;
            int offset;
            HashMap totalEntries;
            boolean paged;
            // Paging needs both keys and a positive limit; otherwise no paging parameters are sent
            // and the listing is saved in one go.
            if (options != null && options.containsKey("limit") && options.containsKey("offset")) {
                limit = (Integer) options.get("limit");
                offset = (Integer) options.get("offset");
                if (limit > 0) {
                    if (!options.containsKey("total_entries")) {
                        options.put("total_entries", new HashMap<>());
                    }
                    totalEntries = (HashMap) options.get("total_entries");
                    paged = true;
                } else {
                    totalEntries = null;
                    paged = false;
                }
            } else {
                limit = 10000;
                totalEntries = null;
                offset = 0;
                paged = false;
            }
            String url;
            // A stored next link is used instead of building a URL, even with paging off, so the
            // call continues from where the previous one stopped.
            if (options != null && options.containsKey("@odata.nextLink")) {
                url = (String) options.get("@odata.nextLink");
            } else {
                url = "https://graph.microsoft.com/v1.0" + itemPath + "/children?suppress_response_codes=true&suppress_redirects=true";
                if (paged) {
                    // Limit 200 and offset 400 append "&limit=200&offset=400&top=200".
                    url = url + "&limit=" + limit + "&offset=" + offset + "&top=" + limit;
                }
            }
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.addHeader("Authorization", "bearer ".concat(accessToken));
            builder.get();
            ResponseBody body = execute(builder.build()).body();
            JSONObject json;
            if (body != null) {
                json = new JSONObject(body.string());
                if (json.has("error")) {
                    JSONObject error = json.optJSONObject("error");
                    if (error != null) {
                        // Only an expired-token error is retried. The cached token is dropped so
                        // that getAccessToken must refresh, and the same URL is requested once
                        // more. Any other error object gives null.
                        if (!"request_token_expired".equals(error.optString("code"))) {
                            return null;
                        }
                        synchronized (tokenCache) {
                            tokenCache.remove(account);
                        }
                        accessToken = getAccessToken(account);
                        Request.Builder retryBuilder = new Request.Builder();
                        retryBuilder.url(url);
                        retryBuilder.addHeader("Authorization", "bearer " + accessToken);
                        retryBuilder.get();
                        ResponseBody retryBody = execute(retryBuilder.build()).body();
                        if (retryBody != null) {
                            json = new JSONObject(retryBody.string());
                            if (json.has("error")) {
                                return null;
                            }
                        }
                    }
                }
            } else {
                json = null;
            }
            if (json == null) {
                return null;
            }
            JSONArray items = json.optJSONArray("value");
            if (items == null) {
                return null;
            }
            // The next link is kept for the following call, or removed once the service stops
            // sending one, so the call after that starts from the first page again.
            String nextLink = json.optString("@odata.nextLink");
            if (!TextUtils.isEmpty(nextLink)) {
                if (options != null) {
                    options.put("@odata.nextLink", nextLink);
                }
            } else if (options != null && options.containsKey("@odata.nextLink")) {
                options.remove("@odata.nextLink");
            }
            HashMap children = new HashMap<>();
            int length = items.length();
            for (int index = 0; index < length; index++) {
                // Items that parseItem cannot read come back null and are skipped.
                CacheEntry child = parseItem(path, items.optJSONObject(index));
                if (child != null) {
                    children.put(child.path, child);
                    if (paged) {
                        totalEntries.put(child.path, child);
                    }
                }
            }
            boolean isRoot = "/".equals(path);
            // A directory listed for the first time gets a row. Root has parent 0 and takes its
            // item id from fetchRootId; other paths take the parent's row id. The row is read back
            // so dirEntry.id holds the inserted row's id.
            if (dirEntry == null) {
                CacheEntry newEntry = new CacheEntry();
                newEntry.serverId = serverId;
                newEntry.path = path;
                newEntry.isDir = 1;
                if (isRoot) {
                    newEntry.parentId = 0;
                    newEntry.itemId = fetchRootId(accessToken);
                } else {
                    newEntry.parentId = CacheDatabase.getInstance().findEntryId(serverId, getParentPath(path));
                }
                CacheDatabase.getInstance().insert(newEntry);
                dirEntry = CacheDatabase.getInstance().findByPath(serverId, path);
            } else if (isRoot) {
                String itemId = dirEntry.itemId;
                if ((itemId == null || itemId.length() == 0) && (dirEntry.itemId = fetchRootId(accessToken)) != null) {
                    CacheDatabase.getInstance().update(dirEntry);
                }
            }
            if (paged) {
                // Worked case with limit 200: a page of 200 is saved with the true flag and
                // returned while total_entries keeps growing. A page of 57 ends the load: the
                // entries accumulated from every page are saved with the false flag, the
                // accumulator is removed and loadFinished is set.
                if (children.size() != 0 && children.size() >= limit && nextLink != null) {
                    CacheDatabase.getInstance().saveChildren(serverId, dirEntry.id, children, true);
                    return children;
                }
                CacheDatabase.getInstance().saveChildren(serverId, dirEntry.id, totalEntries, false);
                totalEntries.clear();
                options.remove("total_entries");
                options.put("loadFinished", Boolean.TRUE);
                return children;
            }
            // An unpaged listing saves its children once, with the false flag.
            CacheDatabase.getInstance().saveChildren(serverId, dirEntry.id, children, false);
            return children;
        } catch (Exception e) {
        }
        // After a failure the stored next link is dropped so a retry starts from the first page.
        if (options != null && options.containsKey("@odata.nextLink")) {
            options.remove("@odata.nextLink");
        }
        return null;
    }

    /**
     * Rebuilds tokenCache and refreshTokens from Skydrv.cfg, one account per line. The maps are
     * replaced, not merged, so in-memory accounts missing from the file disappear. A missing file
     * yields empty maps, while a read error leaves the old ones in place. Expiry times are not
     * part of the file.
     */
    public final void loadConfig() {
        HashMap accessTokens = new HashMap<>();
        HashMap savedRefreshTokens = new HashMap<>();
        try {
            File file = new File(configDir + "/Skydrv.cfg");
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                InputStream dataInputStream = new DataInputStream(fileInputStream);
                BufferedReader reader = new BufferedReader(new InputStreamReader(dataInputStream));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // account#####access token#####refresh token
                    String[] parts = line.split("#####");
                    // Lines that do not split into exactly three fields are skipped. String.split
                    // drops trailing empty fields, so a line ending in an empty refresh token
                    // counts as two fields.
                    if (parts.length != 3) {
                        continue;
                    }
                    accessTokens.put(parts[0], parts[1]);
                    savedRefreshTokens.put(parts[0], parts[2]);
                }
                dataInputStream.close();
            }
            synchronized (tokenCache) {
                tokenCache = accessTokens;
            }
            synchronized (refreshTokens) {
                refreshTokens = savedRefreshTokens;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A move sends PATCH with the new parentReference, and a copy sends POST to /copy. Both need
     * the target's parent in the cache, and a source that is not cached ends in the catch and
     * returns false. Only a move updates the cache (a moved folder's rows below it go); a copy
     * shows up once the target directory is listed again.
     */
    public final boolean copyOrMove(String account, String sourcePath, String targetPath, boolean move) {
        try {
            CacheEntry source = findCacheEntry(account, sourcePath);
            String accessToken = getAccessToken(account);
            if (accessToken != null) {
                // The target parent's row supplies the Graph id sent as parentReference. Only
                // parentReference is sent, so the drive item keeps its current name.
                CacheEntry targetParent = findCacheEntry(account, getParentPath(targetPath));
                if (targetParent != null) {
                    String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + source.itemId;
                    Request.Builder builder = new Request.Builder();
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.addHeader("Content-Type", "application/json");
                    JSONObject json = new JSONObject();
                    JSONObject parentReference = new JSONObject();
                    parentReference.put("id", targetParent.itemId);
                    json.put("parentReference", parentReference);
                    String content = json.toString();
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.get("application/json; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                    }
                    // MiscUtils.obtainCoroutineFlow builds the RequestBody from the JSON text and
                    // media type.
                    RequestBody requestBody = MiscUtils.obtainCoroutineFlow(content, mediaType);
                    Request request;
                    if (move) {
                        builder.url(url);
                        builder.method("PATCH", requestBody);
                        request = builder.build();
                    } else {
                        builder.url(url.concat("/copy"));
                        builder.method("POST", requestBody);
                        request = builder.build();
                    }
                    Response response = execute(request);
                    response.close();
                    if (response.isSuccessful()) {
                        // The moved row is removed and reinserted with the target parent's row id
                        // and targetPath; its other fields, including the item id, carry over.
                        if (move) {
                            CacheDatabase database = CacheDatabase.getInstance();
                            database.remove(source.serverId, source, true);
                            source.parentId = targetParent.id;
                            source.path = targetPath;
                            database.insert(source);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Rewrites Skydrv.cfg from scratch, one line per tokenCache key in the format loadConfig
     * reads, ending in CRLF, which readLine strips. An account with a refresh token but no access
     * token in memory is not written. Write errors are swallowed.
     */
    public final void saveConfig() {
        synchronized (tokenCache) {
            File file = new File(configDir + "/Skydrv.cfg");
            file.delete();
            try {
                FileWriter fileWriter = new FileWriter(file);
                BufferedWriter writer = new BufferedWriter(fileWriter);
                for (Map.Entry entry : (Set<Map.Entry>) tokenCache.entrySet()) {
                    String key = (String) entry.getKey();
                    writer.write(key + "#####" + (String) entry.getValue() + "#####" + (String) refreshTokens.get(key) + "\r\n");
                }
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean isRemote() {
        return true;
    }

    /**
     * Root always gives null here, while exists handles "/" itself. Without refresh, a cached row
     * is answered from the cache alone. With refresh, a cached item is fetched by id and its row
     * rewritten in place, keeping row id, parent and path. An uncached path instead triggers a
     * listing of its parent and a second lookup.
     */
    @Override
    public final ExtrasHolder getFileInfo(String account, String password, String path, boolean refresh) {
        if (!path.equals("/")) {
            try {
                CacheEntry entry = findCacheEntry(account, path);
                if (entry != null) {
                    if (!refresh) {
                        return toFileInfo(entry);
                    }
                    String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId;
                    String accessToken = getAccessToken(account);
                    if (accessToken != null) {
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        builder.addHeader("Authorization", "bearer ".concat(accessToken));
                        builder.get();
                        Response response = execute(builder.build());
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                String content = body.string();
                                JSONObject json = new JSONObject(content);
                                if (!json.has("error")) {
                                    CacheEntry parent = findCacheEntry(account, getParentPath(path));
                                    // parseItem gets an empty parent because the path is
                                    // overwritten with the known one just below.
                                    CacheEntry updated = parseItem("", json);
                                    updated.serverId = entry.serverId;
                                    updated.parentId = parent.id;
                                    updated.path = path;
                                    updated.isDir = json.has("folder") ? 1 : 0;
                                    updated.id = entry.id;
                                    CacheDatabase.getInstance().update(updated);
                                    return toFileInfo(updated);
                                }
                            }
                        }
                    }
                } else if (refresh) {
                    String parentPath = getParentPath(path);
                    if (parentPath != null) {
                        listChildren(account, parentPath, null);
                        CacheEntry listed = findCacheEntry(account, path);
                        if (listed != null) {
                            return toFileInfo(listed);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Creates a resumable upload session for a named child of the parent item. Parent
     * "/me/drive/root" and name "big.bin" post to
     * ".../me/drive/root:/big.bin:/createUploadSession" with an empty body. Returns the session's
     * uploadUrl, or null if the reply fails or lacks one; network and JSON errors go to the
     * caller.
     */
    public final String createUploadSession(String parentItemPath, String accessToken, String encodedName) throws JSONException, IOException {
        String url = "https://graph.microsoft.com/v1.0".concat(parentItemPath).concat(":/").concat(encodedName).concat(":/createUploadSession");
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        RequestBody requestBody = RequestBody.create("", mediaType);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Authorization", "bearer ".concat(accessToken));
        builder.addHeader("Content-Type", "application/json");
        builder.method("POST", requestBody);
        Response response = execute(builder.build());
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                String content = body.string();
                JSONObject json = new JSONObject(content);
                if (json.has("uploadUrl")) {
                    return json.getString("uploadUrl");
                }
            }
        }
        return null;
    }

    /**
     * Sets where Skydrv.cfg lives and points the cache database at baseDir with a trailing slash;
     * token loading and saving depend on configDir being set here.
     */
    @Override
    public final void init(String baseDir, String configDir) {
        this.configDir = configDir;
        CacheDatabase.databaseDir = StringJoinUtils.join(baseDir, "/");
    }

    /**
     * PATCH sends only the last segment of newPath as the new name, leaving the parent unchanged.
     * On success the cached row takes newPath. An uncached path, no token or a failed request
     * returns false.
     */
    @Override
    public final boolean rename(String account, String password, String path, String newPath) {
        try {
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null) {
                String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId;
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    String newName = getFileName(newPath);
                    JSONObject json = new JSONObject();
                    json.put("name", newName);
                    String content = json.toString();
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.get("application/json; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                    }
                    RequestBody requestBody = MiscUtils.obtainCoroutineFlow(content, mediaType);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.addHeader("Content-Type", "application/json");
                    builder.method("PATCH", requestBody);
                    Response response = execute(builder.build());
                    response.close();
                    if (response.isSuccessful()) {
                        CacheDatabase database = CacheDatabase.getInstance();
                        entry.path = newPath;
                        database.update(entry);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Succeeds only when a token is available, either cached and unexpired or obtainable by
     * refresh, and then adds the account's server row.
     */
    @Override
    public final boolean register(String account, String password) {
        if (getAccessToken(account) != null) {
            CacheDatabase.getInstance().addServer(account + "@Skydrv");
            return true;
        }
        return false;
    }

    /**
     * Every Graph and sign-in request in this class goes through here. The shared client is built
     * on first use with the ApiHosts interceptor and 30-second connect, read and write timeouts.
     */
    public final Response execute(Request request) {
        OkHttpClient client = this.httpClient;
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(ApiHosts.INTERCEPTOR);
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            client = this.httpClient = builder.build();
        }
        // The call's IOException reaches the caller undeclared.
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            throw CloudSource.<RuntimeException>raise(e);
        }
    }

    /**
     * Creates an edit-type sharing link for the cached item and returns its link.webUrl. An
     * uncached path, no token, an error reply or an exception gives null. hasShareLink calls this,
     * so checking for a link also creates one.
     */
    @Override
    public final String getShareLink(String account, String password, String path) {
        try {
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null) {
                String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId + "/createLink";
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    JSONObject json = new JSONObject();
                    json.put("type", "edit");
                    String content = json.toString();
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.get("application/json; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                    }
                    RequestBody requestBody = MiscUtils.obtainCoroutineFlow(content, mediaType);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.addHeader("Content-Type", "application/json");
                    builder.method("POST", requestBody);
                    ResponseBody body = execute(builder.build()).body();
                    if (body != null) {
                        JSONObject result = new JSONObject(body.string());
                        if (!result.has("error")) {
                            JSONObject link = result.optJSONObject("link");
                            if (link != null) {
                                return link.getString("webUrl");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Makes two requests. The authorized one reads the medium thumbnail's metadata for its url;
     * the second fetches that url without an Authorization header and returns the raw body stream.
     * Directories, uncached items and any failure give null.
     */
    @Override
    public final InputStream getThumbnail(String account, String password, String path) {
        try {
            CacheEntry entry = findCacheEntry(account, path);
            if (entry != null && entry.isDir == 0 && entry.itemId != null) {
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    String url = "https://graph.microsoft.com/v1.0/me/drive/items/" + entry.itemId + "/thumbnails/0/medium";
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.get();
                    Response response = execute(builder.build());
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String thumbnailUrl = new JSONObject(body.string()).optString("url");
                            if (!TextUtils.isEmpty(thumbnailUrl)) {
                                Request.Builder thumbnailBuilder = new Request.Builder();
                                thumbnailBuilder.url(thumbnailUrl);
                                thumbnailBuilder.get();
                                Request request = thumbnailBuilder.build();
                                try {
                                    Response thumbnailResponse = execute(request);
                                    if (thumbnailResponse.isSuccessful()) {
                                        ResponseBody thumbnailBody = thumbnailResponse.body();
                                        if (thumbnailBody != null) {
                                            return thumbnailBody.byteStream();
                                        }
                                    }
                                } catch (Exception e) {
                                    // the HTTP call can throw an undeclared IOException
                                    if (e instanceof IOException) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Starts an upload and returns the stream the caller writes the file into. Writes travel
     * through a pipe with a 64 KiB buffer to an UploadThread, which reads the other end in the
     * background. size chooses the upload method and becomes the total for a session, so it has to
     * be the real length. Returns null if the parent is not cached, no token is available or setup
     * fails.
     */
    @Override
    public final OutputStream openOutputStream(String account, String password, String path, long size) {
        try {
            String filePath = trimTrailingSlash(path);
            String parentPath = getParentPath(filePath);
            String parentItemPath = getItemPath(account, parentPath);
            if (parentItemPath != null) {
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    StreamPipe outputStream = new StreamPipe();
                    java.io.PipedInputStream pipe = new java.io.PipedInputStream(65536);
                    pipe.connect(outputStream);
                    // files of 4 MiB or more go through an upload session
                    boolean useSession = size >= 4194304L;
                    // URLEncoder form-encodes the name, turning a space into "+", and any "%25" in
                    // the result becomes "%2525", so "50%.txt" becomes "50%2525.txt".
                    String encodedName = URLEncoder.encode(getFileName(filePath)).replace("%25", "%2525");
                    // A small file is PUT straight to the content address under the parent, such
                    // as ".../me/drive/root:/notes.txt:/content"; a large one gets a session URL
                    // first.
                    String uploadUrl = useSession ? createUploadSession(parentItemPath, accessToken, encodedName) : "https://graph.microsoft.com/v1.0" + parentItemPath + ":/" + encodedName + ":/content";
                    // The pipe's output side gets references to its worker thread and to the input
                    // end before the thread starts.
                    Thread thread = outputStream.worker = new UploadThread(this, useSession, uploadUrl, pipe, size, account, password, accessToken, parentPath, filePath, outputStream);
                    outputStream.pipe = pipe;
                    thread.start();
                    return outputStream;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Root counts as created. With isDirectory false this creates an empty file by opening an
     * upload of size 0 and closing it at once; if no stream opens, the null call lands in the
     * catch and false is returned. A directory already in the cache also counts as created.
     */
    @Override
    public final boolean createDirectory(String account, String password, String path, boolean isDirectory) {
        if (!path.equals("/")) {
            String dirPath = trimTrailingSlash(path);
            try {
                if (!isDirectory) {
                    openOutputStream(account, password, dirPath, 0L).close();
                    return true;
                }
                if (exists(account, password, dirPath, false)) {
                    return true;
                }
                int serverId = getServerId(account);
                String parentPath = getParentPath(dirPath);
                CacheEntry parent = findCacheEntry(account, parentPath);
                String accessToken = getAccessToken(account);
                if (accessToken != null) {
                    // POSTs a child with an empty folder facet under the parent's item address. On
                    // success the new item id is cached, with parent row 0 when the parent is not
                    // cached and mtime 0.
                    String url = "https://graph.microsoft.com/v1.0" + getItemPath(account, parentPath) + "/children";
                    String name = getFileName(dirPath);
                    JSONObject json = new JSONObject();
                    json.put("name", name);
                    json.put("folder", new JSONObject());
                    String content = json.toString();
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.get("application/json; charset=utf-8");
                    } catch (IllegalArgumentException e) {
                    }
                    RequestBody requestBody = MiscUtils.obtainCoroutineFlow(content, mediaType);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    builder.addHeader("Authorization", "bearer ".concat(accessToken));
                    builder.addHeader("Content-Type", "application/json");
                    builder.method("POST", requestBody);
                    Response response = execute(builder.build());
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String result = body.string();
                            JSONObject created = new JSONObject(result);
                            if (!created.has("error")) {
                                String itemId = created.getString("id");
                                CacheEntry entry = new CacheEntry();
                                entry.serverId = serverId;
                                entry.parentId = parent == null ? 0 : parent.id;
                                entry.path = dirPath;
                                entry.isDir = 1;
                                entry.mtime = 0;
                                entry.itemId = itemId;
                                CacheDatabase.getInstance().insert(entry);
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the drive quota's remaining bytes, or 0 when no token is available, the reply has an
     * error or no quota, or the request throws. A 401 drops the cached token and repeats the
     * request once with a refreshed one.
     */
    @Override
    public final long getFreeSpace(String account, String password, String path) {
        try {
            String accessToken = getAccessToken(account);
            if (accessToken != null) {
                String tokenType = getTokenType(account);
                String url = "https://graph.microsoft.com/v1.0".concat("/me/drive");
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.addHeader("Authorization", tokenType + " " + accessToken);
                builder.get();
                Response response = execute(builder.build());
                if (response.code() == 401) {
                    response.close();
                    synchronized (this.tokenCache) {
                        this.tokenCache.remove(account);
                    }
                    String newToken = getAccessToken(account);
                    String newTokenType = getTokenType(account);
                    Request.Builder retryBuilder = new Request.Builder();
                    retryBuilder.url(url);
                    retryBuilder.addHeader("Authorization", newTokenType + " " + newToken);
                    retryBuilder.get();
                    response = execute(retryBuilder.build());
                }
                ResponseBody body = response.body();
                if (body != null) {
                    JSONObject json = new JSONObject(body.string());
                    if (TextUtils.isEmpty(json.optString("error")) && json.has("quota")) {
                        return json.getJSONObject("quota").optLong("remaining");
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Lists a directory for the caller. It normalizes the path, loads saved tokens on first use,
     * and lets listChildren refresh the cache. Each child row becomes an ExtrasHolder keyed by
     * path, with the row's url attached as the "intent_file_url" extra when present. options goes
     * straight to listChildren, so paging works the same way; null means the listing failed.
     */
    @Override
    public final Map listFiles(String account, String password, String path, MixedHelper helper, TypeValueMap options) {
        // The cache keeps a folder without its trailing slash ("/docs"), as parseItem names it.
        path = trimTrailingSlash(path);
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        // getServerId makes sure the account's server row exists before listing.
        getServerId(account);
        findCacheEntry(account, path);
        try {
            HashMap children = listChildren(account, path, options);
            if (children != null) {
                HashMap files = new HashMap<>();
                for (String childPath : (Set<String>) children.keySet()) {
                    CacheEntry entry = (CacheEntry) children.get(childPath);
                    ExtrasHolder info = toFileInfo(entry);
                    if (info != null) {
                        files.put(childPath, info);
                        String url = entry.url;
                        if (url != null) {
                            info.putExtra("intent_file_url", url);
                        }
                        files.put(childPath, info);
                    }
                }
                return files;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Turns one Graph item into an unsaved CacheEntry with no row id, server or parent. The path
     * joins parentPath and name with exactly one "/", so "/docs" or "/docs/" with "a.txt" both
     * give "/docs/a.txt". Folders get size 0, and a file without a readable size keeps the
     * default. A missing name or id gives null, while a bad lastModifiedDateTime only leaves mtime
     * unset.
     */
    public final CacheEntry parseItem(String parentPath, JSONObject json) {
        CacheEntry entry;
        try {
            entry = new CacheEntry();
            entry.isDir = json.has("folder") ? 1 : 0;
            String name = json.getString("name");
            entry.path = parentPath.endsWith("/") ? parentPath + name : parentPath + "/" + name;
            if (entry.isDir == 0) {
                try {
                    entry.size = json.getLong("size");
                } catch (Exception e) {
                }
            } else {
                entry.size = 0L;
            }
            entry.itemId = json.getString("id");
        } catch (Exception e) {
            return null;
        }
        try {
            String modified = json.getString("lastModifiedDateTime");
            // Stored as whole seconds since the epoch in an int, matching toFileInfo, which
            // multiplies by 1000.
            entry.mtime = (int) (this.dateFormat.parse(modified).getTime() / 1000L);
        } catch (Exception e) {
        }
        return entry;
    }

    @Override
    public final boolean hasShareLink(String account, String password, String path) {
        return getShareLink(account, password, path) != null;
    }

    /**
     * Moves Skydrv.cfg from inputDir over the current file (copies it where it cannot be moved),
     * then adds back current accounts that the imported file lacks. For accounts present in both,
     * the imported tokens are kept.
     */
    @Override
    public final void importConfig(String inputDir) {
        // Captures the accounts currently saved, before the maps are emptied for the import.
        loadConfig();
        HashMap oldTokens = this.tokenCache;
        HashMap oldRefreshTokens = this.refreshTokens;
        this.tokenCache = new HashMap<>();
        this.refreshTokens = new HashMap<>();
        File targetFile = new File(configDir, "Skydrv.cfg");
        try {
            File inputFile = new File(inputDir, "Skydrv.cfg");
            if (inputFile.exists()) {
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                if (!inputFile.renameTo(targetFile)) {
                    try {
                        FileOperations.copyTree(inputFile, targetFile);
                    } catch (IOException e) {
                    }
                }
                // Fills the emptied maps from the imported file; the old accounts are merged back
                // only after this.
                loadConfig();
                // keep accounts that are not in the imported file
                for (Map.Entry entry : (Set<Map.Entry>) oldTokens.entrySet()) {
                    if (!this.tokenCache.containsKey(entry.getKey())) {
                        this.tokenCache.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) oldRefreshTokens.entrySet()) {
                    if (!this.refreshTokens.containsKey(entry.getKey())) {
                        this.refreshTokens.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                saveConfig();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the address where the user signs in. With response_mode query, the code comes back as
     * a query parameter on the native-client redirect, and that code is what authorize expects.
     * The offline_access scope is what makes the token reply include a refresh token.
     */
    @Override
    public final String getAuthUrl() {
        return "https://login.microsoftonline.com/common/oauth2/v2.0/authorize" + HttpUtils.buildQuery("",
                new Object[]{"client_id", "YOUR_CLIENT_ID", "response_type", "code",
                "redirect_uri", "https://login.microsoftonline.com/common/oauth2/nativeclient", "scope",
                "openid offline_access https://graph.microsoft.com/Files.ReadWrite https://graph.microsoft.com/Files.ReadWrite.All",
                "response_mode", "query"}, true);
    }

    /**
     * Answers from the cache only, so an uncached path gives false, and so does "/" because
     * getFileInfo returns null for root.
     */
    @Override
    public final boolean isDirectory(String account, String password, String path) {
        ExtrasHolder info = getFileInfo(account, password, path, false);
        if (info == null) {
            return false;
        }
        return info.isDirectory;
    }

    @Override
    public final boolean move(String account, String password, String sourcePath, String targetPath) {
        return copyOrMove(account, sourcePath, targetPath, true);
    }
}
