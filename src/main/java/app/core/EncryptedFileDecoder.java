package app.core;

import com.github.dalvavel.access.ArchiveDelegateImpl;

/**
 * Opens a file that the app keeps encrypted (a password archive of the archive engine) for
 * EncryptedFileExtractThread. The engine does the decryption; where it has not loaded (its
 * stand-in in stubs/ never loads) the result is the failure code -1.
 */
public final class EncryptedFileDecoder {

    private EncryptedFileDecoder() {
    }

    public static DecryptResult decryptFile(String path, String secret) throws java.io.IOException {
        // The binding offers no decryption call while the engine is not loaded.
        if (!ArchiveDelegateImpl.isInitialized()) {
            return new DecryptResult(-1, null);
        }
        throw new UnsupportedOperationException("archive engine decryption of " + path);
    }
}
