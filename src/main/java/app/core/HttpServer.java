package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import fi.iki.elonen.NanoHTTPD;

/**
 * A small HTTP server over NanoHTTPD: a thread accepts connections (TaskRunnable case 11), each
 * goes to a SessionHandler, and NanoHTTPD reads its requests and writes the answers of serve().
 * Subclasses (SubtitleFileServer) decide what a request returns.
 */
public abstract class HttpServer extends NanoHTTPD {
    /** File extension to MIME type. */
    public static final Hashtable MIME_TYPES = new Hashtable(mimeTypes());

    public final int port;
    public final ServerSocket serverSocket;
    public final Thread thread;
    public volatile boolean stopped;
    /** Served to the cast device over the secure scheme. */
    public boolean secure;

    protected HttpServer(int port) throws IOException {
        super(port);
        this.port = port;
        this.serverSocket = new ServerSocket(port);
        this.thread = new Thread(new TaskRunnable(this, 11), "HttpServer:" + port);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** The answer to one request; header keys are lower case, parms are the decoded query. */
    public abstract VariantHolder2 serve(String uri, String method, Properties header, Properties parms, Properties files);

    /** Runs the requests of one accepted connection on their own thread. */
    public void handle(Socket socket) throws IOException {
        socket.setSoTimeout(SOCKET_READ_TIMEOUT);
        asyncRunner.exec(createClientHandler(socket, socket.getInputStream()));
    }

    /** NanoHTTPD's request, asked of serve() above; the answer is status, MIME type, body and headers. */
    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {
        VariantHolder2 answer = serve(uri, method.name(), properties(headers), properties(parms), properties(files));
        final String status = (String) answer.first;
        Properties fields = (Properties) answer.fourth;
        String length = fields.getProperty("Content-Length");
        Response response = newFixedLengthResponse(new Response.IStatus() {
            @Override
            public String getDescription() {
                return status;
            }

            @Override
            public int getRequestStatus() {
                return Integer.parseInt(status.substring(0, 3));
            }
        }, (String) answer.second, (InputStream) answer.third, length == null ? -1 : Long.parseLong(length));
        for (String name : fields.stringPropertyNames()) {
            if (!name.equals("Content-Length")) {
                response.addHeader(name, fields.getProperty(name));
            }
        }
        return response;
    }

    private static Properties properties(Map<String, String> values) {
        Properties properties = new Properties();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        return properties;
    }

    @Override
    public void stop() {
        this.stopped = true;
        try {
            this.serverSocket.close();
            this.thread.join();
        } catch (IOException | InterruptedException ignored) {
        }
        asyncRunner.closeAll();
    }
}
