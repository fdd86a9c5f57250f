package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media server for casting serves local files by range. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleFileServerTest {

    private static HttpURLConnection get(SubtitleFileServer server, String path, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + path).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static String body(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(in.readAllBytes());
    }

    @Test
    public void servesRangesRefusesParentsAndMissingFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main window starts it on the first free port from 43609 (other programs on this
        // machine may hold those): here it takes any free port.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SubtitleFileServer server = new SubtitleFileServer(port, false);
        File video = new File(app.getFilesDir(), "a.mp4");
        Files.write(video.toPath(), "0123456789abcdef".getBytes());

        HttpURLConnection partial = get(server, video.getPath(), "bytes=10-");
        assertEquals(206, partial.getResponseCode());
        assertEquals("bytes 10-15/16", partial.getHeaderField("Content-Range"));
        assertEquals("bytes", partial.getHeaderField("Accept-Ranges"));
        assertEquals("video/mp4", partial.getContentType());
        assertEquals("abcdef", body(partial));

        HttpURLConnection whole = get(server, video.getPath(), null);
        assertEquals(200, whole.getResponseCode());
        assertEquals("0123456789abcdef", body(whole));

        HttpURLConnection parent = get(server, app.getFilesDir().getPath() + "/../files/a.mp4", null);
        assertEquals(403, parent.getResponseCode());
        assertEquals("FORBIDDEN: Won't serve ../ for security reasons.", body(parent));

        HttpURLConnection missing = get(server, video.getPath() + ".gone", null);
        assertEquals(404, missing.getResponseCode());
        assertEquals("Error 404, file not found.", body(missing));
        server.stop();
    }
}
