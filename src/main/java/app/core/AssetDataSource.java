/*
 * Reads an app asset as a media data source. open turns the URI path into an asset name, opens the
 * asset, skips to the requested position and records how many bytes may still be read. read hands
 * out bytes within that limit, and close releases the stream. The transferInitializing,
 * transferStarted, bytesTransferred and transferEnded calls inherited from BaseDataSource follow
 * this open, read, close order.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assets;
    /**
     * Set only after open succeeds, so close reports transferEnded only for an open that
     * completed.
     */
    public boolean opened;
    public Uri uri;
    public InputStream inputStream;
    /**
     * Bytes left to read, or -1 when the length is unknown; read counts this value down.
     */
    public long bytesRemaining;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            Uri uri = dataSpec.uri;
            long position = dataSpec.position;
            this.uri = uri;
            String uriPath = uri.getPath();
            uriPath.getClass();
            String strippedPath;
            // "/android_asset/" is 15 characters long, so "/android_asset/clips/a.mp4" becomes
            // "clips/a.mp4". "/a.mp4" becomes "a.mp4", and a path without a leading slash is used
            // as it is.
            if(uriPath.startsWith("/android_asset/")) {
                strippedPath = uriPath.substring(15);
            } else if(uriPath.startsWith("/")) {
                strippedPath = uriPath.substring(1);
            } else {
                strippedPath = uriPath;
            }

            this.transferInitializing(dataSpec);
            this.inputStream = this.assets.open(strippedPath, AssetManager.ACCESS_RANDOM);
            long skipped = this.inputStream.skip(position);
            // If the stream cannot skip all the way to the requested position, open fails with
            // code 2008 instead of reading from the wrong offset.
            if(skipped < position) {
                Throwable cause = null;
                AssetDataSourceException assetEx = new AssetDataSourceException(cause, 2008);
                throw assetEx;
            }

            long length = dataSpec.length;
            if(length != -1L) {
                this.bytesRemaining = length;
            } else {
                // With no length given, available() supplies it. A result equal to
                // Integer.MAX_VALUE is treated as unknown and stored as -1.
                this.bytesRemaining = (long)this.inputStream.available();
                if(this.bytesRemaining == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
        } catch (AssetDataSourceException assetEx) {
            throw assetEx;
        } catch (IOException ioEx) {
            // A missing asset gets code 2005; any other IO failure gets 2000.
            int assetErrorCode = 2000;
            if(ioEx instanceof FileNotFoundException) {
                assetErrorCode = 2005;
            }

            AssetDataSourceException assetEx2 = new AssetDataSourceException((Throwable)ioEx, assetErrorCode);
            throw assetEx2;
        }

        this.opened = true;
        this.transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public final void close() throws AssetDataSourceException {
        this.uri = null;

        try {
            if(this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (IOException closeEx) {
            throw new AssetDataSourceException(closeEx, 2000);
        } finally {
            this.inputStream = null;
            if(this.opened) {
                this.opened = false;
                this.transferEnded();
            }

        }

    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
        // A zero-length request returns 0 before the end check is made. A known remaining count of
        // 0 returns -1, which marks the end of input.
        if(length == 0) {
            return 0;
        } else if(this.bytesRemaining == 0L) {
            return -1;
        } else {
            int count = length;

            try {
                if(this.bytesRemaining != -1L) {
                    // Example: with 100 bytes remaining, a 4096-byte request reads at most 100.
                    // With -1 remaining, the full request is passed through.
                    count = (int)Math.min(this.bytesRemaining, (long)length);
                }

                count = this.inputStream.read(buffer, offset, count);
            } catch (IOException readEx) {
                throw new AssetDataSourceException(readEx, 2000);
            }

            // At the end of the stream, -1 is returned without changing the remaining count or
            // reporting any bytes.
            if(count == -1) {
                return -1;
            } else {
                if(this.bytesRemaining != -1L) {
                    this.bytesRemaining -= (long)count;
                }

                this.bytesTransferred(count);
                return count;
            }
        }
    }
}
