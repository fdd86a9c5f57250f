// Stand-in for cronet's Java URL request (org.chromium.net, not served): one callback step of a
// request, run on the callback executor (kind 12 onReadCompleted, 13 onSucceeded).
package app.core;

import org.chromium.net.UrlResponseInfo;

import java.nio.ByteBuffer;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final UrlRequestTask.AsyncCallback dispatcher;
    public final UrlResponseInfo info;
    public final ByteBuffer buffer;

    public CallbackRunnable(int kind, UrlRequestTask.AsyncCallback dispatcher, UrlResponseInfo info, ByteBuffer buffer) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.info = info;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        if (kind == 12) {
            dispatcher.callback.onReadCompleted(dispatcher.request, info, buffer);
        } else {
            dispatcher.callback.onSucceeded(dispatcher.request, info);
        }
    }
}
