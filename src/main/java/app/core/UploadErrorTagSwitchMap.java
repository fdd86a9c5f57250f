/*
 * Builds, once at class initialization, a table from Dropbox UploadSessionFinishError tags to
 * fixed case numbers. Switch statements over a tag can then branch on these numbers instead of on
 * the tag ordinals of whichever library build is loaded at run time.
 */
package app.core;

import com.dropbox.core.v2.files.UploadSessionFinishError;

public abstract class UploadErrorTagSwitchMap {
    /**
     * Indexed by tag ordinal and sized to the tag count at run time. LOOKUP_FAILED maps to 1 and
     * so on through OTHER at 11, and any tag not listed keeps the default 0.
     */
    public static final int[] $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag = new int[UploadSessionFinishError.Tag.values().length];

    static {
        // Each assignment sits in its own try, so a tag missing from the runtime library raises
        // NoSuchFieldError for that entry alone. That entry is skipped while the remaining ones
        // are still filled.
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.LOOKUP_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.PATH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.PROPERTIES_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.TOO_MANY_SHARED_FOLDER_TARGETS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.TOO_MANY_WRITE_OPERATIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.CONCURRENT_SESSION_DATA_NOT_ALLOWED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.CONCURRENT_SESSION_NOT_CLOSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.CONCURRENT_SESSION_MISSING_DATA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.PAYLOAD_TOO_LARGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.CONTENT_HASH_MISMATCH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dropbox$core$v2$files$UploadSessionFinishError$Tag[UploadSessionFinishError.Tag.OTHER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
