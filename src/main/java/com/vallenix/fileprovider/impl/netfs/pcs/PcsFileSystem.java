/*
 * Connects the app's network file-system interface to a remote cloud drive over HTTP. It covers
 * OAuth login and token refresh, directory listing, metadata lookup, rename, copy, move and
 * delete, quota, ranged download, chunked upload and share links. Tokens are kept per account id
 * in two maps that are locked on themselves and written to a Pcs.cfg file under cacheDir; most
 * operations reload that file when refreshTokens is empty and then get a token through
 * refreshAccessToken. listFiles and the search inside getFileInfo fill the fsIds and thumbUrls
 * caches, which getFileInfo and openThumbnail later read, so a listing normally comes before
 * metadata or thumbnail calls. Paths are normalized before they are sent, and responses are parsed
 * into Maps by HttpUtils.parseResponse and checked with isSuccess.
 */
package com.vallenix.fileprovider.impl.netfs.pcs;

import android.os.Build;
import android.text.TextUtils;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.DigestInputStream;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import app.core.AppPaths;
import app.core.ApiHosts;
import app.core.CommonUtils;

import app.core.DataBuffer;
import app.core.ExtrasHolder;
import app.core.FileProperties;
import app.core.FileSizeFormatter;
import app.core.FileSystemHelper;
import app.core.StringJoinUtils;
import app.core.HttpResponseStream;
import app.core.FileSystem;
import app.core.HttpUtils;
import app.core.Logger2;
import app.core.MixedHelper;
import app.core.NetFileSystem;
import app.core.OperationResult;
import app.core.PathUtils;
import app.core.PcsUploadThread;
import app.core.StreamPipe;
import app.core.StringHelpers;
import app.core.UploadSession;
import app.core.UploadStream;

/**
 * 百度网盘文件系统的文件系统实现
 */
public class PcsFileSystem implements NetFileSystem {
    /**
     * Used as a zero offset and as the loop bound when hashing file ranges and slices in
     * uploadSlices.
     */
    public static final int ZERO = 0;

    static {
        String release = Build.VERSION.RELEASE;
        String model = Build.MODEL;
    }

    /**
     * Maps account id to access token. Values stored by login are raw tokens, while those stored
     * by refreshAccessToken carry the "auth_code:" prefix, so every outgoing use passes through
     * resolveAccessToken. Each access is synchronized on the map itself.
     */
    public final HashMap accessTokens = new HashMap();
    /**
     * Maps account id to refresh token. Several methods treat an empty map as the sign that
     * Pcs.cfg has not been loaded yet and call loadConfig first.
     */
    public final HashMap refreshTokens = new HashMap();

    /**
     * Path-to-fs_id cache, filled by listFiles and by the search fallback in getFileInfo;
     * getFileInfo needs an fs_id before it can ask for metadata or a download link.
     */
    public final HashMap fsIds = new HashMap();
    /**
     * Path-to-thumbnail-URL cache filled only by listFiles from each entry's "thumbs.url2";
     * openThumbnail returns null for any path not seen in a listing.
     */
    public final HashMap thumbUrls = new HashMap();

    /**
     * Directory that holds Pcs.cfg; it must be set through setCacheDir before loadConfig or
     * saveConfig build the file path from it.
     */
    public String cacheDir = null;
    /**
     * Supplies the numeric suffix for the temporary name that openUploadStream gives an existing
     * target before uploading over it.
     */
    public final Random random = new Random();

    /**
     * Builds the one-element JSON "filelist" used by rename, copy and move. The destination is
     * split into its parent folder and its new name. Example: src "a>b.txt", dst "/x/c.txt" gives
     * [{"path":"/a/b.txt","dest":"/x","newname":"c.txt","ondup":"overwrite"}].
     */
    public static String buildOperandJson(String srcPath, String dstPath) throws JSONException {
        String destDir = PathUtils.getParentPath(dstPath);
        String newName = PathUtils.getFileName(dstPath);
        String dest = normalizePath(destDir);
        String source = normalizePath(srcPath);
        // When the normalized source equals the destination's parent folder (for example src "/x"
        // and dst "/x/y"), an empty string is returned instead of a JSON array, and performFileOp
        // then sends it as the filelist.
        if (source.equals(dest)) {
            return "";
        }
        JSONObject operand = new JSONObject();
        operand.put("path", source);
        operand.put("dest", dest);
        operand.put("newname", newName);
        // A name conflict at the destination is resolved with the "overwrite" policy.
        operand.put("ondup", "overwrite");
        JSONArray jbArray = new JSONArray();
        jbArray.put(operand);
        return jbArray.toString();
    }

    /**
     * Stored tokens that start with "auth_code:" have those 10 characters removed, the rest passed
     * through CommonUtils.decode, and only the text before the first newline kept; any other token
     * is returned unchanged.
     */
    public static String resolveAccessToken(String token) {
        return token.startsWith("auth_code:") ? CommonUtils.decode(token.substring(10)).split("\n")[0] : token;
    }

    /**
     * Drops one trailing character only when the path ends with "/" and is not the root itself, so
     * "/" is kept as it is and only a single slash is removed per call.
     */
    public static String trimTrailingSlash(String path) {
        return path.endsWith("/") && !path.equals("/") ? StringHelpers.dropLastChars(1, 0, path) : path;
    }

    // 分片上传地址
    public static String buildUploadUrl(PcsFileSystem system, String accessToken, String path, String uploadId,
                                        String partSeq) {
        // Query string for uploading one part of a chunked upload to the superfile2 endpoint;
        // partSeq is the part index as text and uploadId comes from the precreate step.
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "upload"));
        params.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
        params.add(new BasicNameValuePair("uploadid", uploadId));
        params.add(new BasicNameValuePair("path", path));
        params.add(new BasicNameValuePair("partseq", partSeq));
        params.add(new BasicNameValuePair("type", "tmpfile"));
        return "https://d.pcs.baidu.com/rest/2.0/pcs/superfile2?" + encodeParams(params);
    }

    /**
     * Form-encodes the pairs as a UTF-8 "k=v&k2=v2" string by rendering a UrlEncodedFormEntity. It
     * returns null for an empty list or when encoding fails.
     */
    public static String encodeParams(ArrayList params) {
        if (params.size() > 0) {
            try {
                return EntityUtils.toString(new UrlEncodedFormEntity(params, "utf8"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Opens a ranged GET on a dlink. The token is appended with "&", so dlink is expected to
     * already carry a query string. A 2xx response yields a stream that wraps both the body and
     * the request; any other status shuts down the client's connection manager and returns null,
     * as does any exception.
     */
    public static HttpResponseStream openDownload(long offset, String dlink, String accessToken) {
        HttpGet get = new HttpGet(StringHelpers.concat(dlink, "&access_token=", accessToken));
        get.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        get.addHeader("User-Agent", "pan.baidu.com");
        // A Range header is only sent for a non-zero offset; for example, offset 1048576 sends
        // "bytes=1048576-" to resume from the first megabyte.
        if (offset != 0L) {
            get.addHeader("Range", "bytes=" + offset + "-");
        }
        HttpClient client = createHttpClient();
        try {
            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode >= 200 && statusCode < 300) {
                return new HttpResponseStream(response.getEntity().getContent(), get);
            }
            client.getConnectionManager().shutdown();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the 32-digit lowercase hex MD5 of up to length bytes starting at offset. Reading
     * stops early at end of file, so length 262144 on a 100-byte file hashes just those 100 bytes.
     * It returns null on any exception, and both streams are closed in finally.
     */
    public static String md5OfFileRange(long offset, long length, String filePath) {
        String md5Value = null;
        DigestInputStream digestInp = null;
        FileInputStream fin = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            fin = new FileInputStream(filePath);
            digestInp = new DigestInputStream(fin, messagedigest);
            digestInp.skip(offset);
            byte[] buffer = new byte[65536];
            while (length > 0L) {
                // Each read asks for min(length, 65536) bytes, so the last read never goes past
                // the requested range.
                int nread = digestInp.read(buffer, 0, length < 65536L ? (int) length : 65536);
                if (nread <= 0) {
                    break;
                }
                length -= nread;
            }
            // Signum 1 makes BigInteger treat the digest as unsigned, and toString(16) drops
            // leading zeros; a digest starting with byte 0x0f gives 31 digits, which the loop
            // below pads back to 32.
            md5Value = new BigInteger(1, digestInp.getMessageDigest().digest()).toString(16);
            // 对齐MD5值长度
            while (md5Value.length() < 32) {
                md5Value = "0" + md5Value;
            }
        } catch (Exception e) {
        } finally {
            FileSizeFormatter.closeQuietly(digestInp);
            FileSizeFormatter.closeQuietly(fin);
        }
        return md5Value;
    }

    /**
     * Makes an API path: ">" separators become "/", an empty string becomes the root, and a
     * leading "/" is added when missing; "a>b" becomes "/a/b". Trailing slashes are left in place,
     * so callers follow with trimTrailingSlash.
     */
    public static String normalizePath(String path) {
        String normalized = path.replace(">", "/");
        if (normalized.length() == 0) {
            return "/";
        }
        if (normalized.charAt(0) != '/') {
            normalized = "/".concat(normalized);
        }
        return normalized;
    }

    /**
     * Builds a new client for HTTP/1.1 with UTF-8 content, a thread-safe connection manager
     * registering http on 80 and https on 443, and 30-second connect and read timeouts. If setup
     * throws, a plain DefaultHttpClient with library defaults is returned instead.
     */
    public static HttpClient createHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            // The timeouts are written into the same params object given to the client below, so
            // they still reach it even though the connection manager was built first.
            HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);

            // Requests go to the hosts the ApiHosts setting names.
            return ApiHosts.follow(new DefaultHttpClient(ccm, params));
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Only records the directory; loadConfig and saveConfig build "<cacheDir>/Pcs.cfg" from it, so
     * this must run before either.
     */
    @Override
    public final void setCacheDir(String session, String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /* 成功时返回用户ID */
    @Override
    public final String login(String userData) {
        // Exchanges an authorization code for tokens, then calls the "uinfo" method to learn the
        // account name that becomes the key for both token maps. It returns null on any exception,
        // a null response map, an OAuth "error" entry, a missing access_token or a missing
        // baidu_name. On success the tokens are stored and the whole config is saved.
        String baiduId = null;
        String accessToken = null;
        String refreshToken = null;

        try {
            String uri = "https://openapi.baidu.com"
                    + HttpUtils.buildQuery(
                    "/oauth/2.0/token",
                    new Object[] { "grant_type", "authorization_code",
                            "code", userData, "client_id", "YOUR_CLIENT_ID",
                            "client_secret", "YOUR_CLIENT_SECRET",
                            "redirect_uri", "http://localhost" }, false);
            Map retMap;
            HttpClient client;
            {
                HttpGet get = new HttpGet(uri);
                client = createHttpClient();
                HttpResponse resp = client.execute(get);
                retMap = HttpUtils.parseResponse(resp);
            }
            // HttpUtils.parseResponse can yield null, which is treated as a failed login.
            if (retMap == null) {
                return null;
            }

            if (retMap.containsKey("error")) {
                return null;
            }

            accessToken = (String) retMap.get("access_token");
            if (accessToken == null) {
                return null;
            }
            // A refresh token is optional; it is only stored further down when it is non-empty.
            refreshToken = (String) retMap.get("refresh_token");

            {
                ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
                nvps.add(new BasicNameValuePair("method", "uinfo"));
                nvps.add(new BasicNameValuePair("access_token", accessToken));
                uri = "https://pan.baidu.com/rest/2.0/xpan/nas?"
                        + encodeParams(nvps);
                HttpGet get = new HttpGet(uri);
                createHttpClient();

                // The user-info request goes through the same client that made the token exchange.
                HttpResponse resp = client.execute(get);
                retMap = HttpUtils.parseResponse(resp);
            }

            if (retMap == null) {
                return null;
            }
            baiduId = (String) retMap.get("baidu_name");

            if (baiduId == null) {
                return baiduId;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The access token is stored raw here, without the "auth_code:" prefix that
        // refreshAccessToken adds; resolveAccessToken accepts both forms.
        synchronized (accessTokens) {
            accessTokens.put(baiduId, accessToken);
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            synchronized (refreshTokens) {
                refreshTokens.put(baiduId, refreshToken);
            }
        }
        // saveConfig rewrites the whole file, so every account in memory is persisted, not just
        // this one.
        saveConfig();

        return baiduId;
    }

    /**
     * Returns the cached access token for the account without contacting the server when one
     * exists. Only when none is cached does it use the refresh token to fetch a new one. The new
     * token is cached with the "auth_code:" prefix, but the raw value is returned. It returns null
     * when no refresh token is known, the server reports an error, or the request throws.
     */
    public final String refreshAccessToken(String baiduId) {
        String accessToken;
        synchronized (accessTokens) {
            accessToken = (String) accessTokens.get(baiduId);
        }
        if (accessToken != null) {
            return accessToken;
        }
        String refreshToken;
        synchronized (refreshTokens) {
            refreshToken = (String) refreshTokens.get(baiduId);
        }
        try {
            if (refreshToken != null) {
                String uri = "https://openapi.baidu.com"
                        + HttpUtils.buildQuery(
                        "/oauth/2.0/token",
                        new Object[] { "grant_type", "refresh_token",
                                "refresh_token", refreshToken, "client_id", "YOUR_CLIENT_ID",
                                "client_secret", "YOUR_CLIENT_SECRET" }, false);
                HttpGet get = new HttpGet(uri);
                HttpResponse resp = createHttpClient().execute(get);
                Map retMap = HttpUtils.parseResponse(resp);
                // The entity is consumed after parsing so the connection can be released.
                if (resp.getEntity() != null) {
                    resp.getEntity().consumeContent();
                }
                if (isSuccess(retMap)) {
                    String newAccessToken = (String) retMap.get("access_token");
                    if (newAccessToken != null) {
                        synchronized (accessTokens) {
                            accessTokens.put(baiduId, "auth_code:".concat(newAccessToken));
                        }
                        String newRefreshToken = (String) retMap.get("refresh_token");
                        // The stored refresh token is replaced only when the server sends back a
                        // different one.
                        if (newRefreshToken != null && !newRefreshToken.equals(refreshToken)) {
                            synchronized (refreshTokens) {
                                refreshTokens.put(baiduId, newRefreshToken);
                            }
                        }
                        saveConfig();
                        return newAccessToken;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void invalidate(String baiduId, String scope) {

        if (refreshTokens.size() == 0) {
            loadConfig();
        }

        synchronized (accessTokens) {
            accessTokens.remove(baiduId);
        }
        synchronized (refreshTokens) {
            refreshTokens.remove(baiduId);
        }
        saveConfig();
    }

    @Override
    public final boolean hasToken(String baiduId, String scope) {
        return refreshAccessToken(baiduId) != null;
    }

    @Override
    public final String getAuthorizeUrl() {
        String uri = "https://openapi.baidu.com"
                + HttpUtils.buildQuery(
                "/oauth/2.0/authorize",
                new Object[] { "response_type", "code", "client_id",
                        "YOUR_CLIENT_ID",
                        "redirect_uri", "http://localhost", "display",
                        "mobile", "scope", "basic netdisk",
                        //获取二维码，扫码
                        "qrcode", CommonUtils.useQrCode() ? "1" : "0" },
                true);
        return uri;
    }

    @Override
    public final boolean isDirectory(String baiduId, String scope, String path) {
        ExtrasHolder info = getFileInfo(baiduId, scope, path, false);
        if (info == null) {
            return false;
        }
        return info.isDirectory;
    }

    @Override
    public final boolean exists(String baiduId, String scope, String path, boolean caseSensive) {
        // The root counts as present without any request; for other paths, any getFileInfo
        // failure, network errors included, reports the path as absent.
        if (path.equals("/")) {
            return true;
        }

        ExtrasHolder info = getFileInfo(baiduId, scope, path, caseSensive);
        if (info == null) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean rename(String baiduId, String scope, String oldpath, String newpath) {
        return performOperation(baiduId, "rename", oldpath,
                newpath);
    }

    @Override
    public final boolean createEmptyFile(String baiduId, String scope, String path, boolean claimAsDir) {
        if (path.equals("/")) {
            return true;
        }

        String accessToken = refreshAccessToken(baiduId);

        if (accessToken == null) {
            return false;
        }

        if (!claimAsDir) {
            FileWriter outp = null;
            File tmpFile = null;
            InputStream inp = null;
            UploadStream out = null;

            try {
                String tempDir = App.instance.getCacheDir()
                        .getPath();
                tmpFile = new File(tempDir,
                        "pcs_create_file_empty_file");
                // The temp file has a fixed name in the app cache directory, so concurrent calls
                // share and overwrite the same file.
                if (tmpFile.exists() || tmpFile.createNewFile()) {
                    outp = new FileWriter(tmpFile);
                    // One byte is written so the temp file's length is non-zero; uploadStream
                    // sends zero-length sources back to this method, so an empty temp file would
                    // loop between the two.
                    outp.write(" ");
                    outp.flush();
                    OperationResult uploadRet = uploadStream(baiduId, scope,
                            FileSystem.fromPath(tmpFile.getPath()), path, null);
                    // A result that is both successful and completed means precreate finished the
                    // file and no data upload is needed.
                    if (uploadRet.success && uploadRet.completed) {
                        return true;
                    } else if (uploadRet.success) {
                        // 文件尚不存在
                        // upload 1 byte to make sure the file is created
                        out = openUploadStream(
                                baiduId,
                                scope,
                                path,
                                tmpFile.length(),
                                false,
                                (String) uploadRet.uploadId,
                                (String[]) uploadRet.blockList);
                        inp = new FileInputStream(tmpFile);
                        byte[] buf = new byte[10];
                        int len = inp.read(buf);
                        if (len < 1)
                            return false;
                        out.write(buf, 0, len);
                        out.flush();
                        try {
                            // A failure while closing the upload stream is reported as failure to
                            // create the file.
                            out.close();
                        } catch (IOException e) {
                            return false;
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
            } finally {
                FileSizeFormatter.closeQuietly(outp);
                FileSizeFormatter.closeQuietly(inp);
                FileSizeFormatter.closeQuietly(out);
            }

        } else {

            // create a directory
            String sourcePath = normalizePath(path);
            // A trailing slash is removed so the directory is created under its plain path.
            sourcePath = trimTrailingSlash(sourcePath);

            String remotePath = createRemoteFile(sourcePath, accessToken,
                    0, true, "", Collections.EMPTY_LIST);

            // Success is judged only by whether the server echoed a path back.
            return remotePath != null;

        }
        return false;
    }

    @Override
    public final boolean deleteFile(String baiduId, String scope, String path) {
        try {
            if (refreshTokens.size() == 0) {
                loadConfig();
            }

            path = trimTrailingSlash(path);
            String accessToken = refreshAccessToken(baiduId);
            if (accessToken == null) {
                return false;
            }

            // 名称为 xxx.pcs 的文件按离线下载任务处理，取消对应任务
            if (path.endsWith(".pcs")) {
                String fileName = PathUtils.getFileName(path);
                if (fileName != null) {
                    int dotIndex = fileName.lastIndexOf('.');
                    // A dot at index 0 (a file named just ".pcs") has no task id, so that path
                    // falls through to a normal delete.
                    if (dotIndex > 0) {
                        String taskId = fileName.substring(0, dotIndex);
                        String requestId = cancelTask(baiduId, taskId);
                        return !TextUtils.isEmpty(requestId);
                    }
                }
            }


            String sourcePath = normalizePath(path);

            JSONArray jbArray = new JSONArray();
            jbArray.put(sourcePath);

            return performFileOp(accessToken, "delete", jbArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public final boolean copyFile(String baiduId, String scope, String oldpath, String newpath) {
        return performOperation(baiduId, "copy", oldpath, newpath);

    }

    @Override
    public final boolean move(String baiduId, String scope, String oldpath, String newpath) {
        return performOperation(baiduId, "move", oldpath, newpath);
    }

    @Override
    public final long getFreeSpace(String baiduId, String scope, String path) {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        String accessToken = refreshAccessToken(baiduId);
        if (accessToken != null) {
            ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("method", "quota"));
            nvps.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));

            String url = "https://pan.baidu.com/api/quota?"
                    + encodeParams(nvps);

            HttpGet get = new HttpGet(url);
            get.addHeader("User-Agent", "pan.baidu.com");
            HttpResponse resp = executeRequest(get);
            Map ret;
            try {
                ret = HttpUtils.parseResponse(resp);
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            if (isSuccess(ret)) {
                return ((Long) ret.get("total"))
                        - ((Long) ret.get("used"));
            }
        }
        return -1;
    }

    @Override
    public final ExtrasHolder getFileInfo(String baiduId, String scope, String path, boolean caseSensive) {
        ExtrasHolder fileItem = new ExtrasHolder();
        fileItem.path = path;

        String fileName = null;
        // The name is the last segment after trimming one trailing slash, so "/a/b/" gives "b";
        // the root gets a null name.
        if (!path.equals("/")) {
            String fixedPath = trimTrailingSlash(path);
            int index = fixedPath.lastIndexOf('/');
            if (index >= 0)
                fileName = fixedPath.substring(index + 1);
        }
        fileItem.name = fileName;

        // These fixed folders never reach the server, so their size stays 0 and they carry no
        // dlink.
        if (path.equals("/") || path.equals("/files")
                || path.equals("/pictures") || path.equals("/music")
                || path.equals("/videos") || path.equals("/documents")
                || path.equals("/apps") || path.equals("/others")) {
            fileItem.isDirectory = true;
            return fileItem;
        }

        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        String accessToken = refreshAccessToken(baiduId);
        if (accessToken != null) {
            String fsId = (String) fsIds.get(path);

            if (TextUtils.isEmpty(fsId)) {
                // 尝试重新获取一下
                fsId = "";
                String fileName2 = null;
                if (!path.equals("/")) {
                    String sourcePath2 = trimTrailingSlash(path);
                    int index2 = sourcePath2.lastIndexOf('/');
                    if (index2 >= 0)
                        fileName2 = sourcePath2.substring(index2 + 1);
                }

                if (!TextUtils.isEmpty(fileName2)) {
                    // 尝试查找文件所在目录
                    String dirPath = null;
                    if (!path.equals("/")) {
                        // The parent folder keeps its trailing slash: "/a/b.txt" searches in
                        // "/a/", and "/b.txt" searches in "/".
                        String fixedPath = trimTrailingSlash(path);
                        int index = fixedPath.lastIndexOf('/');
                        if (index >= 0)
                            dirPath = fixedPath.substring(0, index + 1);
                    }

                    if (!TextUtils.isEmpty(dirPath)) {
                        // 查找文件
                        String accessToken2 = refreshAccessToken(baiduId);
                        if (!TextUtils.isEmpty(accessToken2)) {
                            String pcsUri = "https://pan.baidu.com";
                            pcsUri += "/rest/2.0/xpan";
                            pcsUri += HttpUtils.buildQuery("/file",
                                    new Object[] { "method",
                                            "search", "access_token",
                                            resolveAccessToken(accessToken2), "key",
                                            fileName2, "dir", dirPath }, false);
                            HttpGet get = new HttpGet(pcsUri);
                            HttpClient client = createHttpClient();

                            try {
                                HttpResponse response = client.execute(get);
                                if (response != null) {
                                    Map map = HttpUtils.parseResponse(response);
                                    if (isSuccess(map)) {
                                        if (map.containsKey("list")) {
                                            Object listData = map.get("list");
                                            org.json.simple.JSONArray items = (org.json.simple.JSONArray) listData;
                                            for (Object item : items) {
                                                if (item instanceof org.json.simple.JSONObject) {
                                                    org.json.simple.JSONObject contentItem = (org.json.simple.JSONObject) item;
                                                    String contentPath = (String) contentItem
                                                            .get("path");
                                                    // Matching is exact string equality with the path as
                                                    // passed in, so a hit needs the server's form: a
                                                    // leading slash and no trailing slash.
                                                    if (path.equals(contentPath)) {
                                                        Long fsIdData = (Long) contentItem.get("fs_id");
                                                        fsId = String.valueOf(fsIdData);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Only a found id is cached, so a failed search is tried again on the next call.
                if (!TextUtils.isEmpty(fsId)) {
                    fsIds.put(path, fsId);
                }
            }

            if (!TextUtils.isEmpty(fsId)) {
                String pcsUri = "https://pan.baidu.com";
                pcsUri += "/rest/2.0/xpan";
                pcsUri += HttpUtils.buildQuery("/multimedia",
                        new Object[] { "method",
                                "filemetas", "access_token",
                                resolveAccessToken(accessToken), "dlink", 1, "thumbs", 1,
                                "fsids", StringJoinUtils.concat("[", fsId, "]") }, false);

                HttpGet get = new HttpGet(pcsUri);
                HttpClient client = createHttpClient();

                try {
                    HttpResponse response = client.execute(get);
                    if (response != null) {
                        Map retMap = HttpUtils.parseResponse(response);
                        if (isSuccess(retMap)) {
                            if (retMap.containsKey("list")) {
                                Object listData = retMap.get("list");
                                org.json.simple.JSONArray list = (org.json.simple.JSONArray) listData;
                                // Only one fs_id was requested, so the first list entry is the
                                // file itself.
                                org.json.simple.JSONObject item0 = (org.json.simple.JSONObject) list.get(0);
                                long isDir = (Long) item0.get("isdir");
                                fileItem.isDirectory = isDir == 1;
                                fileItem.size = (Long) item0.get("size");
                                fileItem.putExtra("dlink", item0.get("dlink"));
                                // server_mtime is in seconds and is converted to milliseconds;
                                // 1600000000 becomes 1600000000000.
                                fileItem.lastModified = (Long) item0.get("server_mtime") * 1000L;

                                return fileItem;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    @Override
    public final Map listFiles(String baiduId, String session, String path, MixedHelper mixedHelper,
                               TypeValueMap options) throws DriveException {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        HashMap<String, ExtrasHolder> remoteFiles = null;

        String fixedPath = trimTrailingSlash(path);

        String accessToken = refreshAccessToken(baiduId);
        if (accessToken == null) {
            throw new DriveException("token is null",
                    DriveException.ERROR.ERR_AUTH_FAILED);
        }

        boolean enableMultiPage = false;
        int currentPage = 0;
        int pageSize = 10000;

        // Paging needs both "limit" and "offset". offset is sent directly as the start index, so
        // limit 100 with offset 200 requests items 200 to 299. A limit of 0 or less still sends
        // those values but leaves paging off, and without the keys a single request asks for up to
        // 10000 items from 0.
        if (options != null && options.containsKey("limit")
                && options.containsKey("offset")) {
            pageSize = (Integer) options.get("limit");
            currentPage = (Integer) options.get("offset");
            if (pageSize > 0) {
                enableMultiPage = true;
            }
        }

        long start = currentPage;
        long limit = pageSize;

        String sourcePath = normalizePath(fixedPath);
        sourcePath = trimTrailingSlash(sourcePath);

        String order = "name";
        String directory = "0";
        String startValue = String.valueOf(start);

        String limitValue = String.valueOf(limit);

        // request
        ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("method", "list"));
        nvps.add(new BasicNameValuePair("dir", sourcePath));
        nvps.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
        nvps.add(new BasicNameValuePair("order", order));

        if (startValue != null) {
            nvps.add(new BasicNameValuePair("start", startValue));
        }
        if (limitValue != null) {
            nvps.add(new BasicNameValuePair("limit", limitValue));
        }
        nvps.add(new BasicNameValuePair("web", "1"));
        nvps.add(new BasicNameValuePair("folder", directory));

        String pcsUri = "https://pan.baidu.com";
        pcsUri += "/rest/2.0/xpan/file?" + encodeParams(nvps);

        HttpGet get = new HttpGet(pcsUri);
        HttpResponse response = executeRequest(get);


        // A parse failure leaves ret null, and the method then returns null instead of throwing.
        Map ret = null;
        try {
            ret = HttpUtils.parseResponse(response);
        } catch (Exception e) {

        }

        if (ret != null) {
            // An error payload under "RESULT" that parses and carries error_code becomes a
            // PcsFileSystemException with that code; otherwise the method goes on and returns null
            // when no "list" is present.
            if (ret.get("ERROR") != null) {
                Map apiErrorMap;
                JSONParser parser = new JSONParser();
                apiErrorMap = null;
                try {
                    apiErrorMap = (Map) parser
                            .parse(ret.get("RESULT").toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (apiErrorMap != null) {
                    Object errorCodeObj = apiErrorMap.get("error_code");
                    if (errorCodeObj != null) {
                        PcsFileSystemException exception;
                        {
                            int errorCode = CommonUtils.parseIntSafe(errorCodeObj);
                            exception = new PcsFileSystemException(errorCode);
                        }
                        throw exception;
                    }
                }
            }
        }

        Object listObject = ret == null ? null : ret.get("list");
        HashMap<String, FileProperties> pageItems = null;
        if (listObject != null) {
            pageItems = new HashMap<String, FileProperties>();
            if (listObject instanceof org.json.simple.JSONArray) {
                org.json.simple.JSONArray jsonList = (org.json.simple.JSONArray) listObject;
                for (Object item : jsonList) {
                    FileProperties props;
                    try {
                        Map<String, Object> map = (Map<String, Object>) item;
                        props = new FileProperties();
                        props.fsId = "";
                        props.path = null;
                        props.isDir = 0;
                        props.mtime = 0;
                        props.size = 0;
                        {
                            String fullPath = (String) map.get("path");
                            props.path = fullPath;
                        }
                        {
                            String filename = (String) map.get("server_filename");
                            props.fileName = filename;
                        }
                        {
                            // fs_id is turned into text by concatenation, so a missing id becomes
                            // the string "null".
                            String fileId = "" + map.get("fs_id");
                            props.fsId = fileId;
                        }
                        {
                            Object temp0 = map.get("size");
                            // size must parse as a long; if it does not, the whole entry is
                            // discarded by the catch below.
                            long fileSize = Long.parseLong("" + temp0);
                            props.size = fileSize;
                        }
                        {
                            // isdir 可能是数字或字符串，无法解析时为 -1
                            int isDir = -1;
                            try {
                                Object isDirObj = map.get("isdir");
                                if (isDirObj != null) {
                                    if (isDirObj instanceof Number) {
                                        isDir = ((Number) isDirObj).intValue();
                                    } else if (isDirObj instanceof String) {
                                        isDir = Integer.parseInt((String) isDirObj);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            props.isDir = isDir;
                        }
                        {
                            // The time falls back to local_mtime when server_mtime is absent, and
                            // is parsed as int seconds; a failed parse drops the entry.
                            Object modifiedTime = map.get("server_mtime");
                            if (modifiedTime == null) {
                                modifiedTime = map.get("local_mtime");
                            }
                            int fileTimestamp = Integer.parseInt("" + modifiedTime);
                            props.mtime = fileTimestamp;
                        }

                        {
                            String md5 = (String) map.get("md5");
                        }

                        // The fs_id is cached by path so later getFileInfo calls can skip the
                        // search request.
                        this.fsIds.put(props.path, props.fsId);

                        {
                            // 缩略图链接
                            String thumbUrl = null;
                            Object thumbs = map.get("thumbs");
                            if (thumbs != null) {
                                if (thumbs instanceof org.json.simple.JSONObject) {
                                    // Only the "url2" variant of the thumbnail set is kept.
                                    thumbUrl = (String) ((org.json.simple.JSONObject) thumbs).get("url2");
                                    this.thumbUrls.put(props.path, thumbUrl);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        props = null;
                    }

                    if (props != null) {
                        pageItems.put(props.path, props);
                    }
                }
            }

            // The cast requires options to be a HashMap at runtime. loadFinished is true when
            // fewer entries than the limit survived parsing; for example 37 items for limit 100
            // means the last page.
            if (options != null && enableMultiPage) {
                HashMap hashMap = (HashMap) options;
                // Entries are counted after parsing and after keying by path, so dropped or
                // duplicate entries also make the page look short.
                hashMap.put("loadFinished", pageItems.size() < pageSize);
            }
        }

        if (pageItems != null) {
            remoteFiles = new HashMap<String, ExtrasHolder>();
            for (Map.Entry<String, FileProperties> prop : pageItems.entrySet()) {
                String propKey = prop.getKey();
                FileProperties propValue = prop.getValue();
                ExtrasHolder info = new ExtrasHolder();
                info.path = propValue.path;
                info.name = propValue.fileName;
                // Multiplying by 1000L widens to long before the product is formed, so seconds
                // like 1600000000 do not overflow an int.
                info.lastModified = propValue.mtime * 1000L;
                info.listable = true;
                info.readable = true;
                info.hidden = info.name.startsWith(".");
                // An isdir that could not be read (-1) is treated as a file.
                info.isDirectory = propValue.isDir == 1;
                info.size = propValue.size;
                info.state = 0;
                info.putExtra("public_share_link", "");
                remoteFiles.put(propKey, info);
            }
        }
        return remoteFiles;
    }

    public final OperationResult uploadStream(String baiduId, String scope, DataBuffer fraction,
                                              String targetFile, InputStream inp) {
        if (fraction.length() == 0) {
            // 上传空文件时，使用 createEmptyFile 创建
            if (createEmptyFile(baiduId, scope, targetFile, false)) {
                OperationResult res = new OperationResult(2);
                res.success = true;
                res.completed = true;
                return res;
            }
            return OperationResult.failure();
        }

        try {
            String sourcePath1 = normalizePath(targetFile);
            targetFile = trimTrailingSlash(sourcePath1);

            String accessToken = refreshAccessToken(baiduId);
            if (accessToken == null) {
                return OperationResult.failure();
            }

            OperationResult opret = uploadSlices(accessToken, fraction,
                    targetFile, inp);
            return opret;
        } catch (Exception e) {
            return OperationResult.failure();
        }

    }


    public final UploadStream openUploadStream(String baiduId, String scope, String filePath, long size,
                                                     boolean append, String uploadId, String[] list) {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        try {
            String sourcePath = normalizePath(filePath);

            // The existence check runs before the token lookup and can itself trigger a token
            // refresh.
            boolean existed = exists(baiduId, scope, filePath, true);
            boolean renamed;
            String tempFile;
            if (existed) {
                // The suffix is a random int that may be negative, for example "/a.txt-12345".
                tempFile = filePath + random.nextInt();
                renamed = performOperation(baiduId, "rename", filePath, tempFile);
            } else {
                renamed = false;
                tempFile = null;
            }

            String accessToken = refreshAccessToken(baiduId);
            if (accessToken != null) {
                String targetPath = trimTrailingSlash(sourcePath);

                final UploadStream outStream = new UploadStream();
                UploadSession flowLimiter = new UploadSession();

                try {
                    // The session is connected to the output stream before the thread starts, so
                    // bytes the caller writes can reach the thread.
                    flowLimiter.connect(outStream);
                } catch (IOException e) {
                    return null;
                }

                Thread uploadThread = new PcsUploadThread(this, size, flowLimiter, targetPath, accessToken,
                        sourcePath, uploadId, list, append, outStream, existed, renamed, baiduId, scope,
                        tempFile, filePath);
                // The stream keeps references to the thread and the session that serve it.
                outStream.thread = uploadThread;
                outStream.session = flowLimiter;

                uploadThread.start();

                if (size == 0) {
                    // 确保进行一次写入，否则从来就没有执行创建
                    outStream.write(' ');
                }
                return outStream;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final void loadConfig() {
        // Reads Pcs.cfg lines of the form id#####access#####refresh and replaces both maps with
        // their contents; a missing file clears both maps. The maps are only swapped after the
        // whole file is read, so a malformed line with fewer than three parts throws inside the
        // loop and leaves the current maps unchanged.
        Map<String, String> accessTokens0 = new HashMap<String, String>();
        Map<String, String> refreshTokens0 = new HashMap<String, String>();
        try {
            File file = new File(cacheDir + "/Pcs.cfg");
            if (file.exists()) {
                FileInputStream fin = new FileInputStream(file);
                DataInputStream datain = new DataInputStream(fin);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(datain));
                String line;
                while ((line = reader.readLine()) != null) {
                    String aa[] = line.split("#####");
                    accessTokens0.put(aa[0], aa[1]);
                    refreshTokens0.put(aa[0], aa[2]);
                }
                // Closing the DataInputStream also closes the FileInputStream under it.
                datain.close();
            }
            // The maps are replaced one at a time, each under its own lock.
            synchronized (accessTokens) {
                accessTokens.clear();
                accessTokens.putAll(accessTokens0);
            }
            synchronized (refreshTokens) {
                refreshTokens.clear();
                refreshTokens.putAll(refreshTokens0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void saveConfig() {
        // Rewrites Pcs.cfg from accessTokens only, one line per account joined with "#####" to
        // match the split in loadConfig; an account that has a refresh token but no access token
        // is not written. Exceptions are swallowed.
        synchronized (accessTokens) {
            File file = new File(cacheDir + "/Pcs.cfg");
            file.delete();
            try {
                FileWriter fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                Iterator itr = accessTokens.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry) itr.next();
                    String keys = (String) entry.getKey();
                    bw.write(keys + "#####"
                            + (String) entry.getValue()
                            + "#####"
                            + (String) refreshTokens.get(keys)
                            + "\r\n");
                }
                bw.flush();
                bw.close();
            } catch (Exception ex) {
            }
        }
    }

    public final OperationResult uploadSlices(String accessToken, DataBuffer ds,
                                              String targetFile, InputStream inp) {
        final ArrayList<String> md5List = new ArrayList<String>();
        long bytesWritten = 0;

        long fileSize = ds.length();
        String filePath = null;
        filePath = ds.getPath();

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        {
            // precreate
            params.add(new BasicNameValuePair("method", "precreate"));
            params.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
            // The URL with method and token is built first; the list is then cleared and reused
            // for the form body.
            String uri = "https://pan.baidu.com" + "/rest/2.0/xpan/file?" + encodeParams(params);

            params.clear();
            params.add(new BasicNameValuePair("path", targetFile));
            params.add(new BasicNameValuePair("isdir", ds.isDirectory() ? "1" : "0"));
            params.add(new BasicNameValuePair("rtype", "3"));

            String sourceUri = ds.getPath();
            boolean assumeFullWholeFile = sourceUri != null && sourceUri.startsWith("pcsres://");

            if (assumeFullWholeFile) {
                params.add(new BasicNameValuePair("content-length",
                        StringHelpers.prefixedLong(fileSize, "")));
                params.add(new BasicNameValuePair("content-md5",
                        String.valueOf(ds.getProperty("content-md5"))));
                params.add(new BasicNameValuePair("slice-md5",
                        String.valueOf(ds.getProperty("slice-md5"))));
                params.add(new BasicNameValuePair("content-crc32",
                        String.valueOf(ds.getProperty("content-crc32"))));
            } else {
                // 上传本地文件

                // 自动初始化上传
                params.add(new BasicNameValuePair("autoinit", "1"));
                // 文件大小
                params.add(new BasicNameValuePair("size", String
                        .valueOf(fileSize)));
                // With an input stream, only the per-slice hashes are computed (from the stream);
                // the whole-file and first-256KB hashes are read from the local file only when no
                // stream is given.
                if (inp == null) {
                    // 整文件的 MD5
                    params.add(new BasicNameValuePair("content-md5", md5OfFileRange(ZERO,
                            fileSize, filePath)));
                    // 首部 256KB 的 MD5
                    params.add(new BasicNameValuePair(
                            "slice-md5",
                            md5OfFileRange(0L, 262144L, filePath)));
                }
            }

            String md5Value = null;

            MessageDigest messagedigest = null;

            try {
                messagedigest = MessageDigest.getInstance("MD5");
            } catch (Exception e) {
                return OperationResult.failure();
            }

            DigestInputStream digestInp = null;
            if (inp != null) {
                digestInp = new DigestInputStream(inp, messagedigest);
            }
            try {

                // 按 4MB 切片计算每个切片的 MD5 (block_list)
                do {
                    // 4194304 is 4 × 1024 × 1024 bytes, the slice size behind block_list.
                    long nleft = 4194304L;
                    // The last slice is the remainder: for 5000000 bytes the second pass has
                    // bytesWritten 4194304 and nleft 805696. When nothing is left the loop ends,
                    // so a zero-length source gets an empty block list.
                    nleft = fileSize - bytesWritten < nleft ? fileSize
                            - bytesWritten : nleft;
                    if (nleft <= 0) {
                        break;
                    }

                    if (inp != null) {

                        try {
                            byte[] buffer = new byte[65536];
                            while (nleft > ZERO) {
                                int nread = digestInp.read(buffer, 0,
                                        nleft < buffer.length ? (int) nleft
                                                : buffer.length);
                                if (nread <= 0) {
                                    break;
                                }
                                nleft -= nread;
                            }
                            // digest() also resets the MessageDigest, so each slice's hash starts
                            // fresh even though the stream hashes everything it reads.
                            md5Value = new BigInteger(1,
                                    digestInp.getMessageDigest().digest())
                            .toString(16);

                            // 对齐MD5值长度
                            while (md5Value.length() < 32) {
                                md5Value = "0" + md5Value;
                            }
                        } catch (final Exception e) {
                            // A failed slice hash is recorded as null and appears as "null" inside
                            // block_list.
                            md5Value = null;
                        }

                    } else {
                        // 从本地文件读取该切片计算 MD5
                        md5Value = md5OfFileRange(bytesWritten, nleft,
                                filePath);
                    }

                    // The count advances by the planned slice length even if the stream ended
                    // early, so the number of slices depends only on fileSize.
                    bytesWritten += nleft;
                    md5List.add(md5Value);
                } while (true);
                {
                    // The JSON array is built by hand: every entry but the last gets a trailing
                    // comma, so two hashes give ["a","b"] and no hashes give [].
                    String jbArray = "[";

                    int i = 0;
                    for (; i < md5List.size() - 1; i++) {
                        jbArray += "\"" + md5List.get(i) + "\",";
                    }
                    for (; i < md5List.size(); i++) {
                        jbArray += "\"" + md5List.get(i) + "\"";
                    }
                    jbArray += "]";
                    String block_list = jbArray;
                    params.add(new BasicNameValuePair("block_list", block_list));
                }

            } finally {
                FileSizeFormatter.closeQuietly(digestInp);
            }

            UrlEncodedFormEntity httpentity;
            try {
                httpentity = new UrlEncodedFormEntity(params, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Logger2.log(e.getMessage());
                // An encoding failure here returns null rather than a failure result.
                return null;
            }

            HttpPost post = new HttpPost(uri);
            post.setEntity(httpentity);
            HttpResponse resp = executeRequest(post);

            {
                // 解析一下返回结果

                Map retObj;
                try {
                    retObj = HttpUtils.parseResponse(resp);
                } catch (IOException e) {
                    return OperationResult.failure();
                }

                Object error = retObj.get("errno");

                if (error instanceof Long) {
                    long errno = (Long) error;

                    OperationResult result = null;
                    // errno 2 and errno 0 both yield a result built from the response map; a
                    // non-numeric or missing errno falls through to failure.
                    if (2 == errno) {
                        result = OperationResult.fromMap(retObj);
                    } else if (0 == errno) {
                        result = OperationResult.fromMap(retObj);
                    } else {
                        result = OperationResult.failure();
                    }
                    return result;
                }
                return OperationResult.failure();
            }
        }
    }



    @Override
    public final InputStream openThumbnail(String baiduId, String scope, String path) {
        InputStream retStream = null;

        try {
            // 缩略图地址
            String thumbUrl = (String) thumbUrls.get(path);
            if (thumbUrl == null) {
                return null;
            }

            HttpGet get = new HttpGet(thumbUrl);
            HttpClient client = createHttpClient();
            try {
                HttpResponse response = client.execute(get);

                if (response != null) {
                    retStream = response.getEntity().getContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // ignore
        }
        return retStream;
    }

    @Override
    public final InputStream openReadStream(String baiduId, String scope, String path, long offset) {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }

        InputStream retStream = null;
        try {

            ExtrasHolder info = getFileInfo(baiduId, scope, path, false);
            if (info != null) {
                String dlink = (String) info.getExtra("dlink");
                String accessToken = refreshAccessToken(baiduId);
                retStream = openDownload(offset, dlink, resolveAccessToken(accessToken));
            }

        } catch (Exception e) {
            e.printStackTrace();
            retStream = null;
        }

        return retStream;
    }

    @Override
    public final OutputStream openWriteStream(String poolId, String scope, String filePath, long fileSize) {
        return null;
    }

    @Override
    public final boolean isRandomAccessible() {
        return true;
    }

    /**
     * 从操作POST返回的结果中得到一个Boolean的结果
     *
     */
    public final boolean performOperation(String baiduId, String op,
                                          String srcPath, String dstPath) {
        // Gets a token, builds the filelist JSON from the two paths, and hands both to
        // performFileOp; a missing token or any exception, including a JSON failure, yields false.
        try {
            String accessToken = refreshAccessToken(baiduId);
            if (accessToken == null) {
                return false;
            }

            // 格式化操作起始结束路径
            String contentJsonData = buildOperandJson(srcPath, dstPath);

            return performFileOp(accessToken, op, contentJsonData);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean performFileOp(String accessToken,
                                       String operation, String contentJsonData) {
        ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("method", "filemanager"));
        nvps.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
        nvps.add(new BasicNameValuePair("opera", operation));

        String pcsUri = "https://pan.baidu.com" + "/rest/2.0/xpan/file?" + encodeParams(nvps);

        HttpPost post = new HttpPost(pcsUri);
        nvps.clear();
        nvps.add(new BasicNameValuePair("filelist", contentJsonData));
        nvps.add(new BasicNameValuePair("async", "1"));

        try {
            post.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        post.addHeader("User-Agent", "pan.baidu.com");
        HttpResponse response = executeRequest(post);

        Map ret = null;
        try {
            ret = HttpUtils.parseResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (!isSuccess(ret)) {
            return false;
        }

        return 0L == ((Long) ret.get("errno")).longValue();
    }

    @Override
    public final String createShareLink(String host, String baiduId, String path) {
        String sharePath = normalizePath(path);
        sharePath = trimTrailingSlash(sharePath);

        String accessToken = refreshAccessToken(host);
        if (accessToken == null) {
            return null;
        }

        // 创建分享链接
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "create"));
        params.add(new BasicNameValuePair("type", "public"));
        params.add(new BasicNameValuePair("path", sharePath));
        params.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
        String url = "https://pan.baidu.com" + "/rest/2.0/xpan/share?" + encodeParams(params);

        HttpPost post = new HttpPost(url);
        HttpResponse response = executeRequest(post);
        Map retMap;
        try {
            retMap = HttpUtils.parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (!isSuccess(retMap)) {
            return null;
        }

        Object items = retMap.get("list");
        if (items instanceof org.json.simple.JSONArray) {
            org.json.simple.JSONArray jList = (org.json.simple.JSONArray) items;
            for (Object item : jList) {

                // 写入缓存文件
                try {

                    // The file name is the hashCode of the normalized, slash-trimmed path;
                    // deleteShareLink rebuilds the name from the path, so both must hash the same
                    // string.
                    int shareCode = sharePath.hashCode();
                    String shareInfoFileName = PathUtils.getSubDirPath(new File(AppPaths.dataDir), ".shares", true);
                    if (shareInfoFileName == null) {
                        shareInfoFileName = PathUtils.getSubDirPath(App.instance.getCacheDir(), ".shares", false);
                    }

                    shareInfoFileName += "/" + shareCode + ".share.info";

                    FileOutputStream outp = new FileOutputStream(
                            shareInfoFileName);
                    String shareLink = "link:" + (String) item + "\n";
                    outp.write(shareLink.getBytes());
                    String shareTime = "ctime:" + System.currentTimeMillis();
                    outp.write(shareTime.getBytes());
                    outp.flush();
                    outp.close();
                } catch (Exception e) {
                    return null;
                }
                // Only the first list entry is used.
                return (String) item;
            }
        }

        return null;
    }

    @Override
    public final boolean deleteShareLink(String host, String baiduId, String path) {
        String sharePath = normalizePath(path);
        int shareCode = sharePath.hashCode();
        String shareInfoFileName = PathUtils.getSubDirPath(new File(AppPaths.dataDir), ".shares", true);
        if (shareInfoFileName == null) {
            shareInfoFileName = PathUtils.getSubDirPath(App.instance.getCacheDir(), ".shares", false);
        }
        shareInfoFileName += "/" + shareCode + ".share.info";

        new File(shareInfoFileName).delete();
        return true;
    }

    /**
     * Cancels a cloud download task and returns its request_id. It throws PcsFileSystemException
     * when parsing fails (wrapping the cause's message), when success carries no request_id
     * (UNKNOWN_ERROR), or when the server reports an error, carrying its error_code.
     */
    public final String cancelTask(String baiduId, String taskId) throws DriveException {
        if (refreshTokens.size() == 0) {
            loadConfig();
        }
        String accessToken = refreshAccessToken(baiduId);

        ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));
        nvps.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
        nvps.add(new BasicNameValuePair("method", "cancel_task"));
        nvps.add(new BasicNameValuePair("task_id", taskId));

        String pcsUri = "https://pan.baidu.com" + "/rest/2.0/xpan/services/cloud_dl?"
                + encodeParams(nvps);

        HttpPost methodPost = new HttpPost(pcsUri);
        Map retMap = null;
        {

            HttpResponse response = executeRequest(methodPost);

            try {
                retMap = HttpUtils.parseResponse(response);
            } catch (Exception e) {
                throw new PcsFileSystemException(e);
            }
            if (isSuccess(retMap)) {
                Object data = retMap.get("request_id");
                if (data == null) {
                    throw new PcsFileSystemException(PcsFileSystemException.UNKNOWN_ERROR);
                }

                return data.toString();
            }
        }
        {
            Map remoteApiErrorMessage = null;

            {
                String errorJsonString = String.valueOf(retMap.get("RESULT"));
                JSONParser parser = new JSONParser();
                // An empty map is set first so that a failed parse still leaves a map for the
                // error_code lookup below.
                remoteApiErrorMessage = new HashMap();
                try {
                    remoteApiErrorMessage = (Map) parser
                            .parse(errorJsonString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            PcsFileSystemException exc = new PcsFileSystemException();
            {
                int bdErrorCode = CommonUtils.parseIntSafe(remoteApiErrorMessage.get("error_code"));
                exc.errorCode = bdErrorCode;
                throw exc;
            }

        }
    }

    /**
     * Every constructor uses the ERR_NOT_LOG_IN category; errorCode holds the server's numeric
     * code, or -1 when none is known.
     */
    public static class PcsFileSystemException extends DriveException {
        public final static int UNKNOWN_ERROR = -1;

        private static final long serialVersionUID = 1L;
        public int errorCode = UNKNOWN_ERROR;

        /**
         * Only the throwable's message is kept, and errorCode stays -1.
         */
        public PcsFileSystemException(Throwable throwable) {
            super(throwable.getMessage(),
                    DriveException.ERROR.ERR_NOT_LOG_IN);
        }

        @Override
        public String toString() {
            // With the default code and an empty message this gives "error_code: -1, error_msg:".
            return "error_code: " + errorCode + ", error_msg:"
                    + getMessage();
        }

        public PcsFileSystemException(int errno) {
            super("", DriveException.ERROR.ERR_NOT_LOG_IN);
            this.errorCode = errno;
        }

        public PcsFileSystemException() {
            super("",
                    DriveException.ERROR.ERR_NOT_LOG_IN);
        }

    }

    /**
     * Each call uses a fresh client from createHttpClient; an exception is printed and turned into
     * a null response, which callers then pass to HttpUtils.parseResponse.
     */
    public final HttpResponse executeRequest(HttpRequestBase httpRequest) {
        HttpResponse response = null;
        HttpClient httpClient = createHttpClient();

        try {
            response = httpClient.execute(httpRequest);
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Success here only means the parsed map has no "ERROR" entry; errno is not checked, so
     * callers such as performFileOp check it themselves.
     */
    public final boolean isSuccess(Map retMap) {
        if (retMap.get("ERROR") != null) {

            Map remoteApiErrorMessage = null;

            {
                String errorJsonString = String.valueOf(retMap.get("RESULT"));
                JSONParser parser = new JSONParser();
                remoteApiErrorMessage = null;
                try {
                    remoteApiErrorMessage = (Map) parser
                            .parse(errorJsonString);
                } catch (Exception e) {

                }

                if (remoteApiErrorMessage != null) {

                    Object remoteFileSystemErrorCodes = remoteApiErrorMessage
                            .get("error_code");

                    if (remoteFileSystemErrorCodes != null) {

                        int bdErrorCode = CommonUtils.parseIntSafe(remoteFileSystemErrorCodes);
                        String bdErrorMessage = String.valueOf(remoteApiErrorMessage
                                .get("error_msg"));

                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String createRemoteFile(String destPath,
                                         String accessToken, final long contentLength,
                                         final boolean isdir, final String uploadId, List<String> slices) {
        try {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            {
                // create
                params.add(new BasicNameValuePair("method", "create"));
                params.add(new BasicNameValuePair("access_token", resolveAccessToken(accessToken)));

                String uri = "https://pan.baidu.com" + "/rest/2.0/xpan/file?"
                        + encodeParams(params);

                params.clear();

                params.add(new BasicNameValuePair("path", destPath));
                params.add(new BasicNameValuePair("isdir", isdir ? "1" : "0"));

                params.add(new BasicNameValuePair("size", String.valueOf(contentLength)));
                // 提供 precreate 返回的 uploadid
                params.add(new BasicNameValuePair("uploadid", uploadId));
                params.add(new BasicNameValuePair("rtype", "3"));

                String block_list = "[";
                int i = 0;
                for (; i < slices.size() - 1; i++) {
                    block_list += "\"" + slices.get(i) + "\",";
                }
                for (; i < slices.size(); i++) {
                    block_list += "\"" + slices.get(i) + "\"";
                }
                block_list += "]";
                // block_list
                params.add(new BasicNameValuePair("block_list", block_list));

                HttpPost post = null;
                UrlEncodedFormEntity httpentity;

                try {
                    httpentity = new UrlEncodedFormEntity(params, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // The RuntimeException is caught by the outer catch, so the method returns
                    // null.
                    throw new RuntimeException(e.getMessage());
                }

                post = new HttpPost(uri);
                post.setEntity(httpentity);
                HttpResponse resp = executeRequest(post);

                // 解析一下返回结果
                Map retMap = HttpUtils.parseResponse(resp);
                Object error = retMap.get("errno");
                // A missing or non-numeric errno is accepted as success, as long as a path is
                // present in the response.
                if (!(error instanceof Long) || 0L == ((Long) error).longValue()) {
                    Object pathObj = retMap.get("path");
                    if (pathObj != null) {
                        return (String) pathObj;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
