package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpRequestBase;

/** A download's content that gives its connection back when closed. */
public final class HttpResponseStream extends FilterInputStream {
    private final HttpRequestBase request;

    public HttpResponseStream(InputStream in, HttpRequestBase request) {
        super(in);
        this.request = request;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            request.releaseConnection();
        }
    }
}
