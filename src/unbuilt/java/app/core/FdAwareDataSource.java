/*
 * Wraps an upstream data source and sends "fd"-scheme URIs to an FdDataSource instead. open
 * chooses the target and records the choice in fdOpened. read, getUri, getResponseHeaders,
 * addTransferListener and close then all use that same target. open must therefore be called
 * before the other methods. A transfer listener added before an fd open goes to upstream.
 */
package app.core;

import android.net.Uri;

import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.FileDataSource.FileDataSourceException;
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException;

import java.util.Collections;
import java.util.Map;

public final class FdAwareDataSource implements StreamDataSource {
    public final UpstreamDataSource upstream;
    public final FdDataSource fdSource;
    /**
     * Set only by open: true when the URI scheme is "fd". It decides where every later call is routed.
     */
    public boolean fdOpened;

    public FdAwareDataSource(UpstreamDataSource upstream) {
        this.upstream = upstream;
        this.fdSource = new FdDataSource(false, 1);
    }

    @Override
    public final long open(DataRequest request) {
        boolean isFd;
        // Compares the exact scheme string, so a URI with no scheme (null) goes to upstream.
        if ("fd".equals(request.uri.getScheme())) {
            isFd = true;
            this.fdOpened = isFd;
        } else {
            isFd = false;
            this.fdOpened = isFd;
        }

        return isFd ? this.fdSource.open(request) : this.upstream.open(request);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        return this.fdOpened ? this.fdSource.read(buffer, offset, length) : this.upstream.read(buffer, offset, length);
    }

    @Override
    public final Uri getUri() {
        return this.fdOpened ? this.fdSource.uri : this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        // File descriptor sources carry no response headers.
        if (this.fdOpened) {
            return Collections.EMPTY_MAP;
        }

        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void addTransferListener(TransferObserver observer) {
        if (this.fdOpened) {
            this.fdSource.addTransferListener(observer);
        } else {
            this.upstream.addTransferListener(observer);
        }
    }

    @Override
    public final void close() throws AssetDataSourceException, ContentDataSourceException,
            FileDataSourceException, HttpDataSourceException, RawResourceDataSourceException {
        if (this.fdOpened) {
            this.fdSource.close();
        } else {
            this.upstream.close();
        }
    }
}
