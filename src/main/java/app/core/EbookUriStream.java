/*
 * Opens the stream for an ebook given as a Uri. When the inherited filePath is set, the file is
 * read straight from disk. Otherwise it falls back to the Uri-based opening in UriSource.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.github.solvolix.help.book.EbookType;

import java.io.FileInputStream;
import java.io.InputStream;

public final class EbookUriStream extends UriSource {
    public EbookType ebookType;

    public EbookUriStream(Uri uri) {
        super(uri);
    }

    @Override
    public final InputStream openStream(Context context) {
        try {
            if (((String) filePath) != null) {
                return new FileInputStream((String) filePath);
            }
            return super.openStream(context);
        } catch (Throwable thrown) {
            // The throw only satisfies the compiler, because sneakyThrow always throws, so checked
            // errors such as a missing file leave this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
