/*
 * Gives MediaScannerConnection a completion listener that ignores the scanned path and the
 * resulting Uri.
 */
package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        //no-op
    }
}
