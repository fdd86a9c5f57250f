/*
 * Maps each listed UploadSessionStartError constant's ordinal to a fixed case number from 1 to 4,
 * so a switch can branch on a plain int.
 */
package app.core;

import com.dropbox.core.v2.files.UploadSessionStartError;

public abstract class DropboxErrorSwitchMap {
    /**
     * Sized from the enum when the class loads; constants not assigned below keep the default 0.
     */
    public static final int[] $SwitchMap$com$dropbox$core$v2$files$UploadSessionStartError = new int[UploadSessionStartError.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the library at run time
        // skips only its own slot.
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionStartError[UploadSessionStartError.CONCURRENT_SESSION_DATA_NOT_ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionStartError[UploadSessionStartError.CONCURRENT_SESSION_CLOSE_NOT_ALLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionStartError[UploadSessionStartError.PAYLOAD_TOO_LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionStartError[UploadSessionStartError.CONTENT_HASH_MISMATCH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
