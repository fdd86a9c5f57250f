package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/** One connection of an HttpServer (target): reads the request, asks serve() and writes the answer. */
public final class SessionHandler implements Runnable {
    public final Object target;
    public final Socket socket;

    public SessionHandler(Object target, Socket socket) {
        this.target = target;
        this.socket = socket;
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        try (Socket s = this.socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            String requestLine = in.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                send(s.getOutputStream(), new VariantHolder2("400 Bad Request", "text/plain", "Bad request", 4));
                return;
            }
            String method = parts[0];
            String uri = parts[1];
            Properties parms = new Properties();
            int query = uri.indexOf('?');
            if (query >= 0) {
                for (String pair : uri.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        parms.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                uri = uri.substring(0, query);
            }
            Properties header = new Properties();
            String line;
            while ((line = in.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    header.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            VariantHolder2 response = ((HttpServer) this.target).serve(uri, method, header, parms, new Properties());
            send(s.getOutputStream(), response != null ? response : new VariantHolder2("500 Internal Server Error", "text/plain", "No response", 4));
        } catch (IOException ignored) {
        }
    }

    /** Writes status, headers and body (response: first status, second MIME type, third body stream, fourth headers). */
    private static void send(OutputStream out, VariantHolder2 response) throws IOException {
        SimpleDateFormat date = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder head = new StringBuilder("HTTP/1.0 ").append(response.first).append("\r\n");
        if (response.second != null) {
            head.append("Content-Type: ").append(response.second).append("\r\n");
        }
        head.append("Date: ").append(date.format(new Date())).append("\r\n");
        if (response.fourth instanceof Properties) {
            for (Map.Entry<Object, Object> entry : ((Properties) response.fourth).entrySet()) {
                head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
            }
        }
        head.append("\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        if (response.third instanceof InputStream) {
            try (InputStream body = (InputStream) response.third) {
                byte[] buffer = new byte[16384];
                int count;
                while ((count = body.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        }
        out.flush();
    }
}
