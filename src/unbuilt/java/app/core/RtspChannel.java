/*
 * Carries text messages over a socket. open must be called first: it stores the socket, creates a
 * MessageSender on the output stream and has a MoveCallback loader run a MessageReceiver on the
 * input stream, reporting to a ReceiverCallback. send joins header lines with
 * RtspMessageFormat.LINE_SEPARATOR, encodes them as UTF-8 and posts the bytes to the sender's
 * handler. close shuts down the sender, the loader and the socket in that order, and it runs only
 * once.
 */
package app.core;

import android.os.Handler;

import com.google.common.collect.ImmutableList;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RtspChannel implements Closeable {
    /**
     * Volatile so other threads see a completed close. It is set in the finally block, so a close
     * that throws still marks the channel closed and is not repeated.
     */
    public volatile boolean closed;
    public final PlayerSource client;
    public final MoveCallback loader;
    public final Map pendingRequests;
    public MessageSender sender;
    public Socket socket;
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public RtspChannel(PlayerSource client) {
        this.client = client;
        this.loader = new MoveCallback("ExoPlayer:RtspMessageChannel:ReceiverLoader", 1);
        // Wrapped with synchronizedMap so that single calls such as put and remove from different
        // threads do not corrupt the map.
        this.pendingRequests = Collections.synchronizedMap(new HashMap());
    }

    public final void open(Socket socket) throws IOException {
        this.socket = socket;
        OutputStream outputStream = socket.getOutputStream();
        this.sender = new MessageSender(this, outputStream);
        InputStream inputStream = socket.getInputStream();
        MessageReceiver receiver = new MessageReceiver(this, inputStream);
        ReceiverCallback receiverCallback = new ReceiverCallback(this);
        this.loader.startLoading(receiver, receiverCallback, 0);
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        try {
            MessageSender messageSender = this.sender;
            if (messageSender != null) {
                messageSender.close();
            }
            this.loader.release(null);
            Socket socket = this.socket;
            if (socket != null) {
                socket.close();
            }
        } finally {
            this.closed = true;
        }
    }

    public final void send(ImmutableList requestHeaders) {
        // Calling send before open fails here with a NullPointerException, because sender is still
        // null.
        this.sender.getClass();
        MessageSender messageSender = this.sender;
        messageSender.getClass();
        String separator = RtspMessageFormat.LINE_SEPARATOR;
        String messageString = new LineJoiner(separator).join(requestHeaders);
        byte[] bytes = messageString.getBytes(UTF8);
        ((Handler) messageSender.handler).post(new SendTask(messageSender, bytes, requestHeaders));
    }
}
