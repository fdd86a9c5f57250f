package app.core;

import android.net.Uri;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

/** Opens a uri the player cannot read as a file (UriResolver.delegate: the content resolver). */
public interface UriDelegate {
    ReadableByteChannel open(Uri uri) throws IOException;
}
