package app.core;

import android.util.Base64;
import com.vallenix.fileprovider.FileInfo;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** WebDAV (Sardine) clients kept per server key; closed once the app shuts them down. Files are read over HTTP. */
public final class MediaLookup {
    public static final HashMap clients = new HashMap();
    public static boolean closed;

    /** Size of a file on a WebDAV server (webdav:// = http, webdavs:// = https); null when it cannot be reached. */
    public static FileInfo getInfo(String path, String account) {
        try {
            HttpURLConnection connection = open(path, account);
            connection.setRequestMethod("HEAD");
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                return new FileInfo(path, connection.getContentLengthLong(), connection.getLastModified(), false);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's bytes from offset on (a Range request). */
    public static InputStream openStream(String path, long offset, String account) throws IOException {
        HttpURLConnection connection = open(path, account);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        if (connection.getResponseCode() / 100 != 2) {
            connection.disconnect();
            return null;
        }
        InputStream in = connection.getInputStream();
        if (offset > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
            ProviderFileAccess.skip(in, offset);
        }
        return in;
    }

    /** account "user:password" wins over the user info of the path. */
    private static HttpURLConnection open(String path, String account) throws IOException {
        String url = path.startsWith("webdavs://") ? "https://" + path.substring(10)
                : path.startsWith("webdav://") ? "http://" + path.substring(9) : path;
        URL target = new URL(url);
        String userInfo = account != null ? account : target.getUserInfo();
        HttpURLConnection connection = (HttpURLConnection) new URL(target.getProtocol(), target.getHost(), target.getPort(), target.getFile()).openConnection();
        if (userInfo != null) {
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(android.net.Uri.decode(userInfo).getBytes(), Base64.NO_WRAP));
        }
        return connection;
    }
}
