package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HttpConnectionFactoryTest {

    /** Repeated header names are all sent (added, not set), on a direct connection with the fixed timeouts. */
    @Test
    public void sendsEveryHeaderToTheServer() throws Exception {
        List<String> seen = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) seen.add(line);
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            t.start();
            HttpURLConnection c = HttpConnectionFactory.DEFAULT.openConnection(Arrays.asList(
                    new HttpHeader("X-Tag", "a"), new HttpHeader("X-Tag", "b"), new HttpHeader("Range", "bytes=0-")),
                    "http://127.0.0.1:" + server.getLocalPort() + "/f", false);
            assertEquals(20000, c.getConnectTimeout());
            assertEquals(120000, c.getReadTimeout());
            assertEquals(200, c.getResponseCode());
            t.join(5000);
        }
        assertTrue(seen.contains("X-Tag: a"));
        assertTrue(seen.contains("X-Tag: b"));
        assertTrue(seen.contains("Range: bytes=0-"));
    }
}
