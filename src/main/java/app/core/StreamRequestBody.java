package app.core;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/** An upload's body read from a stream: size bytes (-1: until the stream ends) of the file at path. */
public final class StreamRequestBody extends RequestBody {
    public final String path;
    public final long size;
    public final InputStream in;
    public final int kind;

    public StreamRequestBody(String path, long size, InputStream in, int kind) {
        this.path = path;
        this.size = size;
        this.in = in;
        this.kind = kind;
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public long contentLength() {
        return size;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeAll(Okio.source(in));
    }
}
