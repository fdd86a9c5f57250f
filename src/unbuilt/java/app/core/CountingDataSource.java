/*
 * Wraps another StreamDataSource and forwards calls to it, while counting bytes read and recording
 * the URI and headers from the latest open. bytesRead keeps growing across opens and is never
 * reset here. getUri and getResponseHeaders query upstream directly instead of returning the
 * recorded fields.
 */
package app.core;

import android.net.Uri;

import androidx.media3.datasource.AssetDataSource$AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource$ContentDataSourceException;
import androidx.media3.datasource.FileDataSource$FileDataSourceException;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource$RawResourceDataSourceException;

import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements StreamDataSource {
    public final StreamDataSource upstream;
    public long bytesRead;
    public Uri currentUri;
    public Map responseHeaders;

    public CountingDataSource(StreamDataSource upstream) {
        // getClass() throws NullPointerException here, so a null upstream fails at construction
        // rather than on first use.
        upstream.getClass();
        this.upstream = upstream;
        currentUri = Uri.EMPTY;
        responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public void close() throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException {
        upstream.close();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void addTransferObserver(TransferObserver listener) {
        listener.getClass();
        upstream.addTransferObserver(listener);
    }

    @Override
    public long open(SourceSpec dataSpec) {
        currentUri = dataSpec.uri;
        // Headers are cleared before opening, so the previous source's values never persist if the
        // new open throws before the finally block updates them.
        responseHeaders = Collections.EMPTY_MAP;
        StreamDataSource upstream = this.upstream;
        try {
            return upstream.open(dataSpec);
        } finally {
            // Record the resolved URI and headers even when opening fails
            Uri uri = upstream.getUri();
            // A null upstream URI keeps the requested URI from dataSpec as the recorded value.
            if (uri != null) {
                currentUri = uri;
            }
            responseHeaders = upstream.getResponseHeaders();
        }
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int size = upstream.read(target, offset, length);
        // -1 marks end of input and is not added. Example: reads returning 4096, 100, then -1
        // leave bytesRead at 4196.
        if (size != -1) {
            bytesRead += (long) size;
        }
        return size;
    }
}
