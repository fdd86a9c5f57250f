package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File size and file content helpers.
 */
public final class FileSizeFormatter {

    /** Asked between reads whether the caller gave up. */
    public interface ProgressListener {
        boolean isCancelled();
    }

    private FileSizeFormatter() {
    }

    /**
     * Reads path once and feeds every digest that results holds; stops early when listener says
     * the run was cancelled.
     */
    public static void computeDigests(String path, ProgressListener listener, DigestResults results) throws IOException {
        ChecksumDigest md5 = (ChecksumDigest) results.md5.element;
        ChecksumDigest sha1 = (ChecksumDigest) results.sha1.element;
        ChecksumDigest sha256 = (ChecksumDigest) results.sha256.element;
        byte[] buffer = new byte[65536];
        try (InputStream in = new FileInputStream(path)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (listener != null && listener.isCancelled()) {
                    return;
                }
                if (md5 != null) {
                    md5.update(buffer, count);
                }
                if (sha1 != null) {
                    sha1.update(buffer, count);
                }
                if (sha256 != null) {
                    sha256.update(buffer, count);
                }
            }
        }
    }
}
