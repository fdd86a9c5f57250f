package app.core;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A small HTTP server: a thread accepts connections (TaskRunnable case 11) and a SessionHandler
 * answers each with serve(). Subclasses (SubtitleFileServer) decide what a request returns.
 */
public abstract class HttpServer {
    /** File extension to MIME type. */
    public static final Hashtable MIME_TYPES = new Hashtable();

    static {
        String[][] types = {
                {"htm", "text/html"}, {"html", "text/html"}, {"txt", "text/plain"}, {"srt", "text/plain"},
                {"vtt", "text/vtt"}, {"ass", "text/plain"}, {"ssa", "text/plain"}, {"xml", "text/xml"},
                {"css", "text/css"}, {"js", "application/javascript"}, {"json", "application/json"},
                {"gif", "image/gif"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
                {"webp", "image/webp"}, {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"flac", "audio/flac"},
                {"ogg", "audio/ogg"}, {"wav", "audio/wav"}, {"mp4", "video/mp4"}, {"m4v", "video/mp4"},
                {"mkv", "video/x-matroska"}, {"webm", "video/webm"}, {"avi", "video/x-msvideo"},
                {"mov", "video/quicktime"}, {"ts", "video/mp2t"}, {"m3u8", "application/vnd.apple.mpegurl"},
                {"pdf", "application/pdf"}, {"zip", "application/zip"}};
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    public final int port;
    public final ServerSocket serverSocket;
    public final Thread thread;
    public volatile boolean stopped;
    /** Served to the cast device over the secure scheme. */
    public boolean secure;

    protected HttpServer(int port) throws IOException {
        this.port = port;
        this.serverSocket = new ServerSocket(port);
        this.thread = new Thread(new TaskRunnable(this, 11), "HttpServer:" + port);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** The answer to one request; header keys are lower case, parms are the decoded query. */
    public abstract VariantHolder2 serve(String uri, String method, Properties header, Properties parms, Properties files);

    public void stop() {
        this.stopped = true;
        try {
            this.serverSocket.close();
            this.thread.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
