package app.core;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A download's byte stream that closes its response body with it (kind 2: a drive's file). */
public final class ResponseStream extends FilterInputStream {
    private final Closeable body;
    public final int kind;

    public ResponseStream(InputStream in, Closeable body, int kind) {
        super(in);
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void close() throws IOException {
        super.close();
        body.close();
    }
}
