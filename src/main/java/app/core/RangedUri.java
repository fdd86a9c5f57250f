/*
 * Holds a reference URI with a start offset and a length, plus a lazily cached hash; a length of
 * -1 marks a range with no known end. attemptMerge joins two ranges of the same resolved URI that
 * meet end to start. equals and hashCode use the three data fields.
 */
package app.core;

public final class RangedUri {
    public final long length;
    public int hashCache;
    public final String referenceUri;
    public final long start;

    public RangedUri(String str, long j, long j2) {
        this.referenceUri = str == null ? "" : str;
        this.start = j;
        this.length = j2;
    }

    public final RangedUri attemptMerge(RangedUri rangedUri, String str) {
        String resolve = androidx.media3.common.util.UriUtil.resolve(str, this.referenceUri);
        if (rangedUri != null) {
            long j = rangedUri.length;
            if (resolve.equals(androidx.media3.common.util.UriUtil.resolve(str, rangedUri.referenceUri))) {
                long j2 = -1;
                // Both URIs are resolved against str first. For example, this range at 0 with
                // length 100 and the other at 100 with length 50 merge to start 0, length 150, and
                // an other length of -1 gives a result length of -1. Either order merges; gaps,
                // overlaps, different URIs or a null argument give null.
                if (this.length != -1 && this.start + this.length == rangedUri.start) {
                    return new RangedUri(resolve, this.start, j != -1 ? this.length + j : j2);
                }
                if (j != -1 && rangedUri.start + j == this.start) {
                    return new RangedUri(resolve, rangedUri.start, this.length != -1 ? j + this.length : j2);
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RangedUri rangedUri = (RangedUri) obj;
        return this.start == rangedUri.start && this.length == rangedUri.length && this.referenceUri.equals(rangedUri.referenceUri);
    }

    @Override
    public final int hashCode() {
        // 0 doubles as not yet computed, so a real hash of 0 is recomputed on every call. start
        // and length are truncated to int.
        if (this.hashCache == 0) {
            int hashCode = ((((527 + ((int) this.start)) * 31) + ((int) this.length)) * 31) + this.referenceUri.hashCode();
            this.hashCache = hashCode;
            return hashCode;
        }
        return this.hashCache;
    }

    @Override
    public final String toString() {
        String str = this.referenceUri;
        long j = this.start;
        return new StringBuilder("RangedUri(referenceUri=").append(str).append(", start=").append(j).append(", length=").append(this.length).append(")").toString();
    }
}
