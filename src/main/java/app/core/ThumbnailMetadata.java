/*
 * Immutable metadata entry that holds one presentation timestamp; equals and hashCode both depend
 * only on that value, so entries with equal timestamps compare equal and hash alike.
 */
package app.core;

/** Metadata associated with a thumbnail. */
public final class ThumbnailMetadata implements androidx.media3.common.Metadata.Entry {

    /** The presentation timestamp of the frame, in microseconds. */
    public final long presentationTimeUs;

    @Override
    public final int hashCode() {
        // Mixes the timestamp's hash into a seed of 17 with a multiplier of 31.
        int result = 17;
        result = 31 * result + com.google.common.primitives.Longs.hashCode(presentationTimeUs);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so only another ThumbnailMetadata can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        return this.presentationTimeUs == other.presentationTimeUs;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }
}
