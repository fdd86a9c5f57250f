/*
 * Holds a file lookup error as a tag, with a path string only for MALFORMED_PATH. The static block
 * uses create to build one shared instance for each other tag. equals compares tags, then the path
 * when the tag is MALFORMED_PATH. hashCode mixes the tag and the path, and toString serialises
 * through StoneSerializers.LOOKUP_ERROR.
 */
package app.core;

import com.dropbox.core.v2.files.LookupError$Tag;

import java.util.Arrays;

public final class DropboxLookupError {
    public static final DropboxLookupError NOT_FOUND_ERROR;
    public static final DropboxLookupError NOT_FILE_ERROR;
    public static final DropboxLookupError NOT_FOLDER_ERROR;
    public static final DropboxLookupError RESTRICTED_CONTENT_ERROR;
    public static final DropboxLookupError UNSUPPORTED_CONTENT_TYPE_ERROR;
    public static final DropboxLookupError LOCKED_ERROR;
    public static final DropboxLookupError OTHER_ERROR;
    public String malformedPath;
    public LookupError$Tag tag;

    static {
        NOT_FOUND_ERROR = create(LookupError$Tag.NOT_FOUND);
        NOT_FILE_ERROR = create(LookupError$Tag.NOT_FILE);
        NOT_FOLDER_ERROR = create(LookupError$Tag.NOT_FOLDER);
        RESTRICTED_CONTENT_ERROR = create(LookupError$Tag.RESTRICTED_CONTENT);
        UNSUPPORTED_CONTENT_TYPE_ERROR = create(LookupError$Tag.UNSUPPORTED_CONTENT_TYPE);
        LOCKED_ERROR = create(LookupError$Tag.LOCKED);
        OTHER_ERROR = create(LookupError$Tag.OTHER);
    }

    /**
     * Sets only the tag, and malformedPath stays null.
     */
    public static DropboxLookupError create(LookupError$Tag tag) {
        DropboxLookupError instance = new DropboxLookupError();
        instance.tag = tag;
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof DropboxLookupError) {
            DropboxLookupError other = (DropboxLookupError) obj;
            if (tag != other.tag) {
                return false;
            }
            switch (tag) {
                case MALFORMED_PATH:
                    // Compares paths null-safely, so both null or equal strings pass. With no
                    // break, a match falls into the cases below and returns true.
                    if (!(malformedPath == other.malformedPath || (malformedPath != null && malformedPath.equals(other.malformedPath)))) {
                        return false;
                    }
                case NOT_FOUND:
                case NOT_FILE:
                case NOT_FOLDER:
                case RESTRICTED_CONTENT:
                case UNSUPPORTED_CONTENT_TYPE:
                case LOCKED:
                case OTHER:
                    return true;
                // Tags not listed compare unequal even when both sides share them.
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{tag, malformedPath});
    }

    @Override
    public final String toString() {
        return StoneSerializers.LOOKUP_ERROR.serialize(this, false);
    }
}
