/*
 * Value key with final fields combining an upload session cursor, commit info and an optional
 * content hash. equals and hashCode both cover all three fields, so equal keys hash alike.
 */
package app.core;

import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.UploadSessionCursor;
import java.util.Arrays;

public final class ResourceKey {
    public final String contentHash;
    public final CommitInfo options;
    public final UploadSessionCursor resourceType;

    public ResourceKey(UploadSessionCursor resourceType, CommitInfo options, String contentHash) {
        super();
        this.resourceType = resourceType;
        this.options = options;
        if (contentHash != null) {
            // A null hash skips both checks. A 63- or 65-character hash is logged and rejected,
            // and throwing null surfaces as NullPointerException.
            if (contentHash.length() < 64) {
                ErrorLogger.log("String 'contentHash' is shorter than 64");
                throw null;
            }
            if (contentHash.length() > 64) {
                ErrorLogger.log("String 'contentHash' is longer than 64");
                throw null;
            }
        }
        this.contentHash = contentHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && obj.getClass().equals(ResourceKey.class)) {
            ResourceKey resourceKey = (ResourceKey) obj;
            return (resourceType == resourceKey.resourceType || resourceType.equals(resourceKey.resourceType)) &&
                   (options == resourceKey.options || options.equals(resourceKey.options)) &&
                   (contentHash == resourceKey.contentHash || ((contentHash != null) && contentHash.equals(resourceKey.contentHash)));
        }
        return false;
    }

    @Override
    public final String toString() {
        return "ResourceKey[resourceType=" + resourceType + ", options=" + options + ", contentHash=" + contentHash + "]";
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{resourceType, options, contentHash});
    }
}
