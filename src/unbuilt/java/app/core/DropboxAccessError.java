/*
 * Holds an auth access error as a tag plus the payload some tags carry. OTHER_INSTANCE is one
 * shared instance tagged OTHER with no payload. equals compares tags first, then only the payload
 * that tag uses. hashCode combines the tag and both payload fields, and toString serialises
 * through StoneSerializers.ACCESS_ERROR.
 */
package app.core;

import com.dropbox.core.v2.auth.AccessError$Tag;
import com.dropbox.core.v2.auth.InvalidAccountTypeError;
import com.dropbox.core.v2.auth.PaperAccessError;

import java.util.Arrays;

public final class DropboxAccessError {
    public static final DropboxAccessError OTHER_INSTANCE;
    public AccessError$Tag tag;
    public InvalidAccountTypeError invalidAccountTypeError;
    public PaperAccessError paperAccessError;

    static {
        DropboxAccessError instance = new DropboxAccessError();
        // Only the tag is set, and both payload fields stay null.
        instance.tag = AccessError$Tag.OTHER;
        OTHER_INSTANCE = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof DropboxAccessError) {
            DropboxAccessError other = (DropboxAccessError) obj;
            if (tag != other.tag) {
                return false;
            }
            switch (tag) {
                case INVALID_ACCOUNT_TYPE:
                    // Payloads match when they are the same reference or equal, and a match leaves
                    // the switch to return true.
                    if (invalidAccountTypeError != other.invalidAccountTypeError
                            && !invalidAccountTypeError.equals(other.invalidAccountTypeError)) {
                        return false;
                    }
                    break;
                case PAPER_ACCESS_DENIED:
                    return (paperAccessError == other.paperAccessError || paperAccessError.equals(other.paperAccessError));
                case OTHER:
                    break;
                default:
                    // Tags with no case here compare unequal even when both sides share them.
                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{tag, invalidAccountTypeError, paperAccessError});
    }

    @Override
    public final String toString() {
        return StoneSerializers.ACCESS_ERROR.serialize(this, false);
    }
}
